/*
 * Shows poster themes as a left menu beside a ViewPager that has one PosterChildFragment per
 * theme. initView asks the presenter for the themes. requestPosterThemeSuccess fills the menu
 * adapter and builds one page from each theme key. The menu and pager are kept in step by hand: a
 * menu click moves the pager, and a page change rewrites every row's isSelect flag. A page change
 * also posts PosterTabChage, which PosterChildFragment subscribes to. After a load, themeBeanList
 * is the same themes list that was handed to leftAdapter.setData.
 */
package com.galdabex.policyuser.ui.minetab.study.poster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.PosterThemeBean;
import com.galdabex.policyuser.event.PosterTabChage;
import com.galdabex.policyuser.ui.minetab.study.poster.posterchild.PosterChildFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 海报
 */
public class PosterFragment extends BaseMvpFragment<PosterPresenter> implements PosterContract.View, PosterLeftAdapter.OnLeftMenuClickListener {
    Unbinder unbinder;
    @BindView(R.id.rv_post_left)
    RecyclerView recyclerView;
    /**
     * Filled with child pages only after themes load; until then it has no adapter.
     */
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Reused across loads and passed to MyPagerAdapter, so the adapter reads whatever this list
     * holds.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private PosterLeftAdapter leftAdapter;
    /**
     * Starts empty in initView, so the page-change and menu-click loops do nothing before themes
     * arrive. After a load it is the response's themes list, and its size bounds those loops.
     */
    private List<PosterThemeBean.ThemesBean> themeBeanList;//标题

    @Override
    public int getLayoutId() {
        return R.layout.fragment_poster;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        themeBeanList = new ArrayList<>();
        // Starts the theme load; the result arrives later in requestPosterThemeSuccess or
        // requestPosterThemeFailed.
        mPresenter.requestPosterThemes("gate.poster.themes");
        leftAdapter = new PosterLeftAdapter(mActivity);
        leftAdapter.setLeftClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(leftAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected page's theme gets isSelect 1 and every other theme gets 0, so
                // exactly one row is highlighted; selecting position 2 of 4 themes gives flags
                // 0,0,1,0.
                for (int i = 0; i < themeBeanList.size(); i++) {
                    if (position == i) {
                        leftAdapter.getData().get(i).setIsSelect(1);
                    } else {
                        leftAdapter.getData().get(i).setIsSelect(0);
                    }
                }
                leftAdapter.notifyDataSetChanged();
                // Every PosterChildFragment registered with EventBus receives this and calls
                // autoRefresh.
                EventBus.getDefault().post(new PosterTabChage());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root built by the base class; the Unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void requestPosterThemeSuccess(PosterThemeBean themeBean) {
        leftAdapter.setData(themeBean.getThemes());
        // The first theme starts highlighted, matching the pager's first page, index 0.
        leftAdapter.getData().get(0).setIsSelect(1);
        themeBeanList = themeBean.getThemes();
        // Cleared so that a second load replaces the pages instead of appending a second set.
        mFragments.clear();
        for (int i = 0; i < themeBean.getThemes().size(); i++) {
            mFragments.add(PosterChildFragment.newInstence(themeBean.getThemes().get(i).getKey()));
        }
        // Uses the child FragmentManager, so the page fragments are nested in this fragment rather
        // than in the activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        // Asks every PosterChildFragment already registered with EventBus to refresh.
        EventBus.getDefault().post(new PosterTabChage());
    }

    @Override
    public void requestPosterThemeFailed(String errMsg) {
        // A failure is only logged; the menu and pager stay as they were.
        LogUtils.e(errMsg);
    }

    @Override
    public void onLeftItemClick(int position) {
        // Same flag update as onPageSelected. If the position differs from the current page,
        // setCurrentItem makes ViewPager report onPageSelected, which repeats the update and posts
        // PosterTabChage.
        for (int i = 0; i < themeBeanList.size(); i++) {
            if (position == i) {
                leftAdapter.getData().get(i).setIsSelect(1);
            } else {
                leftAdapter.getData().get(i).setIsSelect(0);
            }
        }
        leftAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position);
    }


    /**
     * ViewPager Adapter
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the list given at construction (mFragments), so getItem and getCount follow that
         * list.
         */
        private List<Fragment> mlist;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mlist) {
            super(fm);
            this.mlist = mlist;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for a page it has not yet created in this
            // FragmentManager; for a page it already created, it reattaches the existing fragment.
            return mlist.get(position);
        }

        public int getCount() {
            return mlist.size();
        }
    }
}
