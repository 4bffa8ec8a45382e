/*
 * Hosts three policy lists in a ViewPager under a sliding tab strip. The page shown first is
 * chosen by the "type" argument. mFragments and mTitles are parallel by position, and
 * MyPagerAdapter reads both of them.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy;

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
import com.whr.lib.baseui.impl.NeedLogin;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.ui.minetab.customerpolicy.allpolicy.AllPolicyFragment;
import com.galdabex.policyuser.ui.minetab.customerpolicy.overdumonth.OverDuMonthFragment;
import com.galdabex.policyuser.ui.minetab.customerpolicy.overdupolicy.OverDuPolicyFragment;

import java.util.ArrayList;

/**
 * 客户保单
 * */
@NeedLogin(true)
public class CustomPolicyFragment extends BaseMvpFragment<CustomPresenter> implements CustomContract.View {

    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_ine)
    View viewTabIne;
    Unbinder unbinder;

    private int mType;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private AllPolicyFragment allPolicyFragment;
    private OverDuPolicyFragment overDuPolicyFragment;
    private OverDuMonthFragment overDuMonthFragment;
    private MyPagerAdapter pagerAdapter;
    /**
     * The index order matches mFragments: 0 is all policies, 1 is renewals within 7 days, 2 is
     * renewals within 30 days.
     */
    private final String[] mTitles = {"全部保单","续保(7天内)","续保(30天内)"};

    /**
     * Stores the tab index under "type", the key that handleBundle reads back.
     */
    public static CustomPolicyFragment newInstence(int type){
        CustomPolicyFragment customPolicyFragment = new CustomPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        customPolicyFragment.setArguments(bundle);
        return customPolicyFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        if (!bundle.containsKey("type")){
            showToast("数据有误");
        }
        // When the key is absent, getInt returns 0, so the pager opens on the first tab after the
        // toast.
        mType = bundle.getInt("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_policy;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("保单");

        allPolicyFragment = new AllPolicyFragment();
        overDuPolicyFragment = new OverDuPolicyFragment();
        overDuMonthFragment = new OverDuMonthFragment();
        // The order these are added in sets their tab positions, and it must match mTitles.
        mFragments.add(allPolicyFragment);
        mFragments.add(overDuPolicyFragment);
        mFragments.add(overDuMonthFragment);

        // The child fragment manager makes this fragment the owner of the pages.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is bound after the pager has its adapter, and the titles are passed
        // explicitly.
        stl.setViewPager(viewPager,mTitles);

        // Types 0, 1 and 2 select the tab with the same index; for example, type 2 opens the
        // 30-day tab. Any other value leaves the pager on its default page.
        if (mType == 0){
            viewPager.setCurrentItem(0);
        }else if (mType == 1){
            viewPager.setCurrentItem(1);
        }else if(mType == 2){
            viewPager.setCurrentItem(2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root view that the base class created; onDestroyView releases it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The page count comes from mFragments, while titles come from mTitles by the same index. Both
     * must therefore have at least as many entries as there are pages.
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
            // Returns the instance built in initView rather than creating a new one for the
            // position.
            return mFragments.get(position);
        }
    }

}
