/*
 * Shows renewal records for one status as a row of date tabs over a ViewPager of child pages. The
 * status arrives in the arguments bundle, and initView asks the presenter for the renewal data.
 * The success callback turns each returned date entry into a tab title and a child page, then
 * builds the pager. Two listeners keep the segment tab bar and the pager on the same index. A
 * RenewalChange event repeats the same request so the tabs and pages are rebuilt.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.lose;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MyRenewalBean;
import com.galdabex.policyuser.event.RenewalChange;
import com.galdabex.policyuser.ui.minetab.myrenewal.renewalchild.RenewalChildFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type Lose fragment.
 */
public class LoseFragment extends BaseMvpFragment<LosePresenter> implements LoseContract.View {


    /**
     * Both views are filled by ButterKnife in onCreateView and can only be used from then until
     * onDestroyView.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.segTablayout)
    SegmentTabLayout segTablayout;
    Unbinder unbinder;
    private MyPagerAdapter pagerAdapter;
    /**
     * Status read from the arguments; it is sent as a string in every request and passed to each
     * child page.
     */
    private int mStatus;
    /**
     * mTitles and mFragments run in parallel: index i of each belongs to the same date entry, and
     * the adapter reads both by position.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the tab to open first; if no date matches the selected one, it keeps the value from
     * an earlier load, which is 0 at first.
     */
    private int mCurruntTag;

    /**
     * Instantiates a new Lose fragment.
     *
     * @param status the status
     * @return the lose fragment
     */
    public static LoseFragment newInstence(int status) {
        // Stores the status under the same "status" key that handleBundle reads.
        LoseFragment renewalFragment = new LoseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        renewalFragment.setArguments(bundle);
        return renewalFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        mStatus = bundle.getInt("status");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lose;
    }

    @Override
    public void initView(View view) {
        // Hides the base header bar and its line, turns off swipe-back, then starts the first
        // load; the request is skipped when no presenter is set.
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        setSwipeBackEnable(false);
        if (mPresenter != null) {
            mPresenter.requestMyRenewal("gate.saleContractDay.app.renewal", String.valueOf(mStatus));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after super.onCreateView because that call returns the root view in which
        // the bound views are looked up.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views must not be used after this.
        unbinder.unbind();
    }

    /**
     * Init view pager.
     *
     * @param titles       the titles
     * @param currentTag   the tab to select initially
     */
    public void initViewPager(String[] titles, int currentTag) {
        // The pages live in the child fragment manager, inside this fragment; a new adapter is
        // made on each load, so the pager reads count and pages from the current lists.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());


        viewPager.setAdapter(pagerAdapter);

        segTablayout.setTabData(titles);
        // Tapping a tab moves the pager, and the page listener below moves the tab on a swipe, so
        // both stay on the same index.
        segTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                segTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // If currentTag differs from the page already shown, onPageSelected fires and moves the
        // tab bar to it as well.
        viewPager.setCurrentItem(currentTag);
    }

    @Override
    public void requestMyRenwalSuccess(MyRenewalBean myRenewalBean) {
        // Drops the pages from an earlier load so a refresh doesn't append to them.
        if (mFragments.size() != 0) {
            mFragments.clear();
        }
        // Example: three showDates with values A, B and C and a showDate value of B give the
        // titles A, B and C, three child pages built from their keys, and mCurruntTag 1. Tabs are
        // matched by value, not by key.
        mTitles = new String[myRenewalBean.list.showDates.size()];
        for (int i = 0; i < myRenewalBean.list.showDates.size(); i++) {
            mTitles[i] = myRenewalBean.list.showDates.get(i).value;
            mFragments.add(RenewalChildFragment.newInstence(mStatus, myRenewalBean.list.showDates.get(i).key));
            if (myRenewalBean.list.showDate.value.equals(myRenewalBean.list.showDates.get(i).value)) {
                mCurruntTag = i;
            }


        }
        initViewPager(mTitles, mCurruntTag);
    }

    @Override
    public void requestMyRenwalFailed(String errMsg) {
        showToast(errMsg);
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
        public CharSequence getPageTitle(int position) {
            // Reads the parallel mTitles array, whose length equals mFragments.size() after each
            // load.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment for this item id is already
            // attached.
            return mFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Pages are found again by their date key, so a reload with other dates adds new pages.
            return String.valueOf(mFragments.get(position).getArguments().getString("key")).hashCode();
        }
    }

    /**
     * Runs on the main thread because the reload ends in view changes; it sends the same request
     * as initView with the same status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabChanged(RenewalChange renewalChange) {
        mPresenter.requestMyRenewal("gate.saleContractDay.app.renewal", String.valueOf(mStatus));
    }
}
