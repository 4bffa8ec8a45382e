/*
 * This activity shows three guide pages in a ViewPager, and each page is built by
 * GuideFragment.newInstence from its index. The fragments are created once in initView and kept in
 * a list that the adapter serves. The activity closes itself when stopped, but only once the
 * "isFirst" preference reads 1. The ButterKnife binding made in initView is released in onDestroy.
 */
package com.galdabex.policyuser.appstart.appguide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseMvpActivity;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.appstart.appguide.guide.GuideFragment;

import java.util.ArrayList;

/**
 * First-run guide: three GuideFragment pages; the last one goes on to AppStartActivity and
 * records that the guide was seen.
 */
public class AppGuideActivty extends BaseMvpActivity<AppGuidePresenter> implements AppGuideContract.View {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_guide;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        setSwipeBackEnable(false);
        // The pages get indices 0, 1 and 2, and the adapter's count follows the list size, so
        // adding pages means only changing this loop.
        for (int i = 0; i < 3; i++) {
            mFragments.add(GuideFragment.newInstence(i));
        }
        // The adapter hands back the fragments built above rather than creating new ones. Each
        // position therefore always maps to the same instance.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }

    /**
     * onStop runs whenever the activity leaves the screen. While "isFirst" still reads its default
     * 0, the guide stays alive underneath, and Back returns to it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Once the last page has moved on to AppStartActivity the guide is not needed again.
        if (App.getInt("isFirst", 0) == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder is null if initView never ran. The check avoids a NullPointerException when
        // the activity is destroyed early.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
