/*
 * Hosts the policy management screen: two list pages of PolicyChildFragment, one per status type,
 * under a sliding tab strip, plus a button that opens the add-policy page. initView creates one
 * page per entry of mTypes, so titles, types and pages match by index. Each tab switch posts a
 * PolicyTab event for the pages to react to. View binding lives from onCreateView to
 * onDestroyView.
 */
package com.galdabex.policyuser.ui.policytab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.PolicyTab;
import com.galdabex.policyuser.ui.indextab.addpolicy.AddPolicyFragment;
import com.galdabex.policyuser.ui.policytab.policychild.PolicyChildFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 保单管理: one PolicyChildFragment per status type, and the add-policy entry.
 */
public class PolicyFragment extends BaseMvpFragment<PolicyPresenter> implements PolicyContract.View {

    @BindView(R.id.stl_policy)
    SlidingTabLayout stlPolicy;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Type 1 lists the entered policies, type 2 the uploaded photos and their review state
     * (PolicyAdapter shows each type its own way). Same order as mTypes.
     */
    private final String[] mTitles = {"我的保单", "上传记录"};
    /**
     * The type passed to each page, matched to mTitles by index: page 0 gets type 1 (我的保单) and
     * page 1 gets type 2 (上传记录).
     */
    private final int[] mTypes = {1, 2};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_policy_tab;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("保单管理");
        // Pages are built from mTypes while labels come from mTitles, so both arrays must grow
        // together.
        for (int i = 0; i < mTypes.length; i++) {
            mFragments.add(PolicyChildFragment.newInstence(mTypes[i]));
        }
        // With only two pages, the pager's default off-screen limit keeps both alive, so switching
        // does not rebuild them.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        stlPolicy.setViewPager(viewPager, mTitles);
        // Added after the tab strip is linked; it fires on page changes, not when the first page
        // is shown at start.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pages reload their lists on this event (logged-in users only).
                EventBus.getDefault().post(new PolicyTab());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_add_policy)
    public void onViewClicked() {
        // Pushes AddPolicyFragment into the activity's container rather than into this fragment's
        // children, so it stacks as its own page.
        FragmentUtils.addFragment(getFragmentManager(), new AddPolicyFragment(), BaseActivity.FCID);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
