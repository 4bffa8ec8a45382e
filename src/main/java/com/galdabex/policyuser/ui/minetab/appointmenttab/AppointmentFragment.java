/*
 * Hosts the appointment screen: a custom header with back and add buttons over a sliding tab strip
 * and a ViewPager of four list pages. initView hides the base header and the fake status bar. It
 * then creates one AppointChildFragment per title with its tab index and hands them to
 * MyPagerAdapter, which takes its count and titles from mFragments and mTitles. The back button
 * pops this fragment, and the right button pushes AddAppointFragment into BaseActivity.FCID.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab;

import android.os.Bundle;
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
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.ui.minetab.appointmenttab.addappointment.AddAppointFragment;
import com.galdabex.policyuser.ui.minetab.appointmenttab.appointchild.AppointChildFragment;

import java.util.ArrayList;

/**
 * 我的预约
 */
public class AppointmentFragment extends BaseMvpFragment<AppointmentPresenter> implements AppointmentContract.View {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.sltab)
    SlidingTabLayout sltab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private MyPagerAdapter pagerAdapter;

    /**
     * Filled in initView in the order of mTitles, so index i in both lists holds the same page;
     * the adapter relies on that.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Four tab titles, indexed 0 to 3. Each index is passed to its child fragment, so reordering
     * changes the index each tab's fragment receives.
     */
    private final String[] mTitles = {
            "今日预约", "未来7天", "未来30天", "历史预约"
    };

    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_appointment;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);//禁止滑动关闭
        // The base header and fake status bar are hidden because this layout has its own header,
        // bound in the fields above.
        mHeaderView.setVisibility(View.GONE);
        mFakeStatusBar.setVisibility(View.GONE);
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("预约");
        ivHeadRight.setVisibility(View.VISIBLE);

        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(AppointChildFragment.newInstence(i));
        }

        //==========适配器
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // sltab is attached after the adapter is set, and it is given the same four titles that
        // the adapter counts.
        viewPager.setAdapter(pagerAdapter);
        sltab.setViewPager(viewPager, mTitles);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_head_back, R.id.iv_head_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                //返回上一级
                FragmentUtils.popFragment(getFragmentManager());
                break;
            case R.id.iv_head_right:
                //跳转到添加预约
                FragmentUtils.addFragment(getFragmentManager(),new AddAppointFragment(), BaseActivity.FCID);
                break;
        }
    }


    /**
     * Serves the pre-built fragments by position through the child fragment manager, so the pages
     * belong to this fragment rather than to the activity.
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
