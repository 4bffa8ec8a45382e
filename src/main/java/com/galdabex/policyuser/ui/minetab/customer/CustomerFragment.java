/*
 * Shows a two-page customer screen: a sliding tab strip bound to a ViewPager of
 * CustomChildFragment pages, plus a back button, a search entry and an add button. The search and
 * add buttons push SearchFragment or AddCustomFragment into the activity's container. The fragment
 * is registered with EventBus only while its view exists. During that time it returns to page 1
 * whenever an AddCustomer event arrives. When a logged-in user changes pages, it posts TabChage
 * with the selected index.
 */
package com.galdabex.policyuser.ui.minetab.customer;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.event.AddCustomer;
import com.galdabex.policyuser.event.TabChage;
import com.galdabex.policyuser.ui.minetab.customer.addcustomer.AddCustomFragment;
import com.galdabex.policyuser.ui.minetab.customer.customchild.CustomChildFragment;
import com.galdabex.policyuser.ui.minetab.customer.search.SearchFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFragment extends BaseMvpFragment<CustomerPresenter> implements CustomerContract.View {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_search_expanded)
    TextView tvSearchExpanded;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.view_tab_ine)
    View viewTabIne;
    Unbinder unbinder;
    /**
     * Built once in initView; the adapter reads this list for both its page count and its pages.
     */
    private MyPagerAdapter pagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Indexed by page position; its length also sets how many child fragments initView creates.
     */
    private final String[] mTitles = {"重点客户", "普通客户"};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer;
    }

    @Override
    public void initView(View view) {
        // The base class's fake status bar and header are hidden because this layout supplies its
        // own back button and search bar.
        setSwipeBackEnable(true);
        mFakeStatusBar.setVisibility(View.GONE);
        mHeaderView.setVisibility(View.GONE);
        // Alpha 80 out of 255 leaves the search bar background about 31% opaque.
        tvSearchExpanded.getBackground().setAlpha(80);
        // Pages are filled in reverse order, so page 0 holds newInstence(1) and page 1 holds
        // newInstence(0). Titles still come from mTitles[position], so page 0 shows mTitles[0]
        // while holding argument 1.
        for (int i = mTitles.length - 1; i >= 0; i--) {
            mFragments.add(CustomChildFragment.newInstence(i));
        }
        // The child fragment manager keeps the page fragments nested under this fragment's
        // lifecycle.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        stl.setViewPager(viewPager, mTitles);
        // This runs before the listener below is attached, so the initial move to page 1 does not
        // post a TabChage event.
        viewPager.setCurrentItem(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Without a login, page changes only move the pager and no event is posted.
                if (UiCoreHelper.getProxy().isLogin()) {
                    //选中对应位置时发送切换事件
                    EventBus.getDefault().post(new TabChage(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // This must stay paired with the unregister in onDestroyView. Without it, a recreated view
        // would register the same subscriber again, and the destroyed view's pager would keep
        // receiving events.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.iv_head_back, R.id.tv_search_expanded, R.id.fab_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                // Pops this fragment off the manager it was added to.
                FragmentUtils.popFragment(getFragmentManager());
                break;
            case R.id.tv_search_expanded:
                //跳转到搜索
                FragmentUtils.addFragment(getFragmentManager()
                        , new SearchFragment()
                        , BaseActivity.FCID);
                break;
            case R.id.fab_add:
                FragmentUtils.addFragment(getFragmentManager()
                        , new AddCustomFragment()
                        , BaseActivity.FCID);
                break;
        }
    }

    /**
     * 添加客户成功
     *
     * @param addCustomer
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCustomerSuccess(AddCustomer addCustomer) {
        // AddCustomFragment posts AddCustomer after a successful add. MAIN thread mode means this
        // handler runs on the UI thread, where it can touch the ViewPager.
        viewPager.setCurrentItem(1);
    }


    /**
     * Serves the prebuilt fragments from mFragments instead of creating new ones, so getCount is
     * 2, matching the two titles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
