/*
 * Shows a swipeable study area of three pages (posters, articles and viewpoints) under a sliding
 * tab strip. initView builds the three page fragments once and hands them to a pager adapter
 * backed by the child fragment manager. It then links the tab strip to the pager, taking the
 * titles from mTitles by index. View binding is made in onCreateView and released in
 * onDestroyView. The header back arrow is shown or hidden by the container id the fragment was
 * added to.
 */
package com.galdabex.policyuser.ui.minetab.study;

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
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.ui.minetab.study.article.ArticleFragment;
import com.galdabex.policyuser.ui.minetab.study.focus.FocusFragment;
import com.galdabex.policyuser.ui.minetab.study.poster.PosterFragment;

import java.util.ArrayList;

/**
 * 学习: posters, articles and viewpoints as tabs. Shown as a main tab and, from the mine page,
 * as a pushed page that has a back button.
 */
public class StudyFragment extends BaseMvpFragment<StudyPresenter> implements StudyContract.View {

    @BindView(R.id.stl_study)
    SlidingTabLayout stlStudy;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Same order as mFragments.
     */
    private final String[] mTitles = {"海报", "文章", "观点"};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mTvHeaderTitle.setText("学习");
        // Only a page pushed into the activity's container can go back; as a main tab it can't.
        mIvHeaderBack.setVisibility(getId() == BaseActivity.FCID ? View.VISIBLE : View.GONE);

        mFragments.add(new PosterFragment());
        mFragments.add(new ArticleFragment());
        mFragments.add(new FocusFragment());
        // A limit equal to the page count (3) keeps every other page alive while one is shown, so
        // switching tabs does not rebuild a page.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // The child manager nests the pages in this fragment, so they are saved and destroyed
        // along with it.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        stlStudy.setViewPager(viewPager, mTitles);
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

    /**
     * Hands out the instances built in initView; FragmentPagerAdapter calls getItem only for a
     * position it has no fragment for yet.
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
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
