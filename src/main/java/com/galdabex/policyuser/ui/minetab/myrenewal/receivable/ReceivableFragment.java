/*
 * Shows renewal records for one status as date tabs over a ViewPager of child pages. The status
 * arrives in the arguments bundle, and initView asks the presenter for the renewal data. The
 * success callback turns each returned date entry into a tab title and a child page, picks the tab
 * matching the selected date, and then builds the pager. Two listeners keep the segment tab bar
 * and the pager on the same index.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.receivable;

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
import com.whr.lib.baseui.utils.EmptyUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MyRenewalBean;
import com.galdabex.policyuser.ui.minetab.myrenewal.renewalchild.RenewalChildFragment;

import java.util.ArrayList;

/**
 * The type Receivable fragment.
 */
public class ReceivableFragment extends BaseMvpFragment<ReceivablePresenter> implements ReceivableContract.View {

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
    private int mStatus;
    /**
     * mTitles and mFragments run in parallel: index i of each belongs to the same date entry.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the tab to open first; if no date matches, it keeps the value from an earlier load,
     * which is 0 at first.
     */
    private int mCurruntTag;

    /**
     * Instantiates a new Receivable fragment.
     *
     * @param status the status
     * @return the receivable fragment
     */
    public static ReceivableFragment newInstence(int status) {
        ReceivableFragment renewalFragment = new ReceivableFragment();
        Bundle bundle = new Bundle();
        // Uses the same "status" key that handleBundle reads.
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
        return R.layout.fragment_receivable;
    }

    @Override
    public void initView(View view) {
        // Hides the base header and its line, turns off swipe-back, and then sends the first
        // request if a presenter is set.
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
        // Binding comes after super.onCreateView because that call returns the root view the bound
        // views are found in.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; the bound views must not be used after this.
        unbinder.unbind();
    }

    /**
     * Init view pager.
     *
     * @param titles       the titles
     * @param currentTag   the tab to select initially
     */
    public void initViewPager(String[] titles, int currentTag) {
        // A new adapter in the child fragment manager on each load makes the pager read the
        // current lists.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        segTablayout.setTabData(titles);
        segTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Swiping moves the tab bar; each call of initViewPager adds one more such listener to the
        // pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // If currentTag differs from the page shown, onPageSelected also moves the tab bar.
        viewPager.setCurrentItem(currentTag);
    }

    @Override
    public void requestMyRenwalSuccess(MyRenewalBean myRenewalBean) {
        // Clears the pages from an earlier load so a refresh doesn't append to them.
        if (!EmptyUtils.isEmpty(mFragments)) {
            mFragments.clear();
        }
        // Example: values A, B and C with a showDate value of B give titles A, B and C, three
        // pages built from their keys, and mCurruntTag 1.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // With no getItemId override, FragmentPagerAdapter identifies pages by position, so a
            // page already attached at that index is reused instead of this instance.
            return mFragments.get(position);
        }
    }
}
