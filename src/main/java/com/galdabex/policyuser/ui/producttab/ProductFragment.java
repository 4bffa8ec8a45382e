/*
 * Builds a tabbed pager of product categories. initView asks the presenter for the category list,
 * and the success callback turns each category into a child page keyed by its code, with its name
 * as the tab label. The titles and fragment lists are shared with the inner pager adapter and
 * refilled on each success. A MenuEvent received over EventBus switches to the tab whose code
 * matches the event key.
 */
package com.galdabex.policyuser.ui.producttab;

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
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.ProductTitlesBean;
import com.galdabex.policyuser.event.MenuEvent;
import com.galdabex.policyuser.ui.producttab.productchild.ProductChildFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductFragment extends BaseMvpFragment<ProductPresenter> implements ProductContract.View {
    @BindView(R.id.stl_product)
    SlidingTabLayout stlProduct;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Parallel to titles: the fragment at index i shows the category at index i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<ProductTitlesBean.ProductCategoryVOsBean> titles = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;

    private ProductTitlesBean mProductTitlesBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mFakeStatusBar.setVisibility(View.GONE);
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);


        // The request starts as soon as the view is built; tabs appear only once it succeeds.
        mPresenter.requestProductTitles("gate.product.oneCategory");


    }

    @Override
    public void requestProductTitlesSuccess(ProductTitlesBean titlesBean) {
        mProductTitlesBean = titlesBean;
        // Both lists are cleared before refilling, so a repeated response does not duplicate tabs.
        titles.clear();
        titles.addAll(titlesBean.productCategoryVOs);

        mFragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            mFragments.add(ProductChildFragment.newInstence(titles.get(i).code));
        }
        // The adapter is built on the child fragment manager, so the pages are nested in this
        // fragment, and a new adapter replaces any earlier one.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        stlProduct.setViewPager(viewPager);

    }

    @Override
    public void requestProductTitlesFailed(String errMsg) {
        showToast(errMsg);
    }


    /**
     * The count, titles and pages all come from the shared lists, so they stay in step as long as
     * both lists are filled together.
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
            return titles.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(MenuEvent menuEvent) {
        String key = menuEvent.getKey();

        // Loops over titles but reads codes from mProductTitlesBean; both hold the same categories
        // after a success. Before the first success titles is empty and the event does nothing; if
        // several codes match, the last one wins.
        for (int i = 0; i < titles.size(); i++) {
            if (mProductTitlesBean.productCategoryVOs.get(i).code.equals(key)) {
                viewPager.setCurrentItem(i);
            }
        }
    }
}
