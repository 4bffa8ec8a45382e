/*
 * Shows one renewal status as a segment bar over an inner ViewPager, with one child page per date
 * returned by the server. The status comes from the arguments set in newInstence and read in
 * handleBundle, and initView then asks the presenter for that status's dates. On success, the
 * fragment rebuilds mFragments and mTitles, picks the page whose label matches the server's
 * current date, and calls initViewPager. That method installs a fresh adapter and keeps the
 * segment bar and pager in step. A RenewalChange event repeats the request.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.income;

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

public class IncomeFragment extends BaseMvpFragment<IncomePresenter> implements IncomeContract.View {

    @BindView(R.id.segTablayout)
    SegmentTabLayout segTablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Null until the first successful load. The adapter's getPageTitle reads it.
     */
    private String[] mTitles;
    /**
     * Index of the page whose label equals the server's selected date. It keeps its previous value
     * when no label matches.
     */
    private int mCurruntTag;
    private int mStatus;


    /**
     * Stores the status in the arguments bundle under "status", where handleBundle reads it back.
     */
    public static IncomeFragment newInstence(int status) {
        IncomeFragment incomeFragment = new IncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        incomeFragment.setArguments(bundle);
        return incomeFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // getInt returns 0 if the key is absent.
        mStatus = bundle.getInt("status");

    }

    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    public void initView(View view) {
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        setSwipeBackEnable(false);
        // The request is skipped when no presenter is present.
        if (mPresenter != null) {
            mPresenter.requestMyRenewal("gate.saleContractDay.app.renewal", String.valueOf(mStatus));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the root view the base class inflated. unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void initViewPager(String[] titles,int currentTag) {
        // Uses the child fragment manager because these pages are nested inside this fragment.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // Gives the segment bar the same labels as the pages, so tab position i maps to page i.
        segTablayout.setTabData(titles);
        // Tab taps move the pager, and the page listener below moves the tab back, so both stay on
        // the same index whichever one the user touches.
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

        // Opens on the chosen date. For example, with dates A, B, C and the server's current date
        // B, currentTag is 1.
        viewPager.setCurrentItem(currentTag);
    }


    /**
     * Serves child pages from mFragments, which requestMyRenwalSuccess replaces on each load.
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

        @Override
        public long getItemId(int position) {
            // Pages are found again by their date key, so a reload with other dates adds new pages.
            return String.valueOf(mFragments.get(position).getArguments().getString("key")).hashCode();
        }
    }

    @Override
    public void requestMyRenwalSuccess(MyRenewalBean myRenewalBean) {
        // Empties the old pages so that a reload does not append new ones after them.
        if(mFragments.size()!=0){
            mFragments.clear();
        }
        // Creates one title per date. The loop below keeps mTitles and mFragments aligned by
        // index.
        mTitles = new String[myRenewalBean.list.showDates.size()];
        for (int i = 0; i < myRenewalBean.list.showDates.size(); i++) {
            mTitles[i] = myRenewalBean.list.showDates.get(i).value;
            // Each child page gets this fragment's status and the date's key.
            mFragments.add(RenewalChildFragment.newInstence(mStatus,myRenewalBean.list.showDates.get(i).key));
            // Finds the current date by comparing labels, not keys. If several labels match, the
            // last one wins.
            if (myRenewalBean.list.showDate.value.equals(myRenewalBean.list.showDates.get(i).value)){
                mCurruntTag = i;
            }
        }
        initViewPager(mTitles,mCurruntTag);

    }
    @Override
    public void requestMyRenwalFailed(String errMsg) {
        showToast(errMsg);
    }


    /**
     * Runs on the main thread, so it may touch views. It reloads the dates for the same status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabChanged(RenewalChange renewalChange) {
        mPresenter.requestMyRenewal("gate.saleContractDay.app.renewal", String.valueOf(mStatus));
    }
}
