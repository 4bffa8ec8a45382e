/*
 * Hosts the four bottom tabs and the fragment area above them. A tab click, a MenuEvent or a
 * StartToPolicy event each take the same path. The tab's fragment is created on first use,
 * changePageSelect repaints the tab bar, and switchFragment swaps the visible fragment. The
 * previous fragment is hidden rather than removed, so each tab keeps its state. fragment_now is
 * the shared state every switch depends on. Back presses pop the fragment back stack; with an
 * empty stack, a second press within two seconds closes the activity.
 */
package com.galdabex.policyuser.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.event.CollectionEvent;
import com.galdabex.policyuser.event.MenuEvent;
import com.galdabex.policyuser.event.StartToPolicy;
import com.galdabex.policyuser.ui.indextab.IndexFragment;
import com.galdabex.policyuser.ui.minetab.MineFragment;
import com.galdabex.policyuser.ui.minetab.study.StudyFragment;
import com.galdabex.policyuser.ui.producttab.ProductFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {


    @BindView(R.id.iv_maintab_index)
    ImageView ivMaintabIndex;
    @BindView(R.id.tv_maintab_index)
    TextView tvMaintabIndex;
    @BindView(R.id.ll_maintab_index)
    LinearLayout llMaintabIndex;
    @BindView(R.id.iv_maintab_product)
    ImageView ivMaintabProduct;
    @BindView(R.id.tv_maintab_product)
    TextView tvMaintabProduct;
    @BindView(R.id.ll_maintab_product)
    LinearLayout llMaintabProduct;
    @BindView(R.id.iv_maintab_policy)
    ImageView ivMaintabPolicy;
    @BindView(R.id.tv_maintab_policy)
    TextView tvMaintabPolicy;
    @BindView(R.id.ll_maintab_policy)
    LinearLayout llMaintabPolicy;
    @BindView(R.id.iv_maintab_mine)
    ImageView ivMaintabMine;
    @BindView(R.id.tv_maintab_mine)
    TextView tvMaintabMine;
    @BindView(R.id.ll_maintab_mine)
    LinearLayout llMaintabMine;
    @BindView(R.id.fragmentcontent)
    FrameLayout fragmentcontent;

    /**
     * Holds the bindings made in initView.
     */
    Unbinder unbinder;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long mExitTime;


    /**
     * Tab fragments are created lazily and then kept for the life of the activity, so returning to
     * a tab reuses the same instance.
     */
    private IndexFragment indexFragment;
    private ProductFragment productFragment;
    private MineFragment mineFragment;
    private StudyFragment studyFragment;

    /**
     * 首页
     */
    public static final int MAINTAB_INDEX = 0;
    /**
     * The four constants 0 to 3 are the only positions changePageSelect acts on.
     */
    public static final int MAINTAB_PRODUCT = 1;
    /**
     * 政策
     */
    public static final int MAINTAB_POLICY = 2;
    /**
     * 我的
     */
    public static final int MAINTAB_MINE = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(View contentView) {
        // Views must be bound before initMainTab, because it recolours the tab views right away.
        unbinder = ButterKnife.bind(this, contentView);
        setSwipeBackEnable(false);
        initMainTab();
    }

    private void initMainTab() {
        // The activity always opens on the index tab.
        changePageSelect(MAINTAB_INDEX);
        changePageFragment(R.id.ll_maintab_index);
    }


    /**
     * Gives the chosen tab its pressed icon and black text, and the other three their normal icons
     * and color_999 text. A position outside 0 to 3 changes nothing.
     */
    public void changePageSelect(int position) {
        if (position == MAINTAB_INDEX) {

            ivMaintabIndex.setImageResource(R.drawable.ic_maintab_index_press);
            tvMaintabIndex.setTextColor(getResources().getColor(R.color.black));

            ivMaintabProduct.setImageResource(R.drawable.ic_maintab_product_normal);
            tvMaintabProduct.setTextColor(getResources().getColor(R.color.color_999));


            ivMaintabPolicy.setImageResource(R.drawable.ic_maintab_policy_normal);
            tvMaintabPolicy.setTextColor(getResources().getColor(R.color.color_999));

            ivMaintabMine.setImageResource(R.drawable.ic_maintab_me_normal);
            tvMaintabMine.setTextColor(getResources().getColor(R.color.color_999));

        } else if (position == MAINTAB_PRODUCT) {

            ivMaintabIndex.setImageResource(R.drawable.ic_maintab_index_normal);
            tvMaintabIndex.setTextColor(getResources().getColor(R.color.color_999));

            ivMaintabProduct.setImageResource(R.drawable.ic_maintab_product_press);
            tvMaintabProduct.setTextColor(getResources().getColor(R.color.black));


            ivMaintabPolicy.setImageResource(R.drawable.ic_maintab_policy_normal);
            tvMaintabPolicy.setTextColor(getResources().getColor(R.color.color_999));

            ivMaintabMine.setImageResource(R.drawable.ic_maintab_me_normal);
            tvMaintabMine.setTextColor(getResources().getColor(R.color.color_999));


        } else if (position == MAINTAB_POLICY) {

            ivMaintabIndex.setImageResource(R.drawable.ic_maintab_index_normal);
            tvMaintabIndex.setTextColor(getResources().getColor(R.color.color_999));

            ivMaintabProduct.setImageResource(R.drawable.ic_maintab_product_normal);
            tvMaintabProduct.setTextColor(getResources().getColor(R.color.color_999));


            ivMaintabPolicy.setImageResource(R.drawable.ic_maintab_policy_press);
            tvMaintabPolicy.setTextColor(getResources().getColor(R.color.black));

            ivMaintabMine.setImageResource(R.drawable.ic_maintab_me_normal);
            tvMaintabMine.setTextColor(getResources().getColor(R.color.color_999));

        } else if (position == MAINTAB_MINE) {
            ivMaintabIndex.setImageResource(R.drawable.ic_maintab_index_normal);
            tvMaintabIndex.setTextColor(getResources().getColor(R.color.color_999));

            ivMaintabProduct.setImageResource(R.drawable.ic_maintab_product_normal);
            tvMaintabProduct.setTextColor(getResources().getColor(R.color.color_999));


            ivMaintabPolicy.setImageResource(R.drawable.ic_maintab_policy_normal);
            tvMaintabPolicy.setTextColor(getResources().getColor(R.color.color_999));

            ivMaintabMine.setImageResource(R.drawable.ic_maintab_me_press);
            tvMaintabMine.setTextColor(getResources().getColor(R.color.black));

        }

    }


    /**
     * Accepts both the container id and the icon id of each tab; any other id is ignored and
     * nothing changes.
     */
    public void changePageFragment(int id) {
        switch (id) {
            case R.id.ll_maintab_index:
            case R.id.iv_maintab_index:
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                }
                changePageSelect(MAINTAB_INDEX);
                switchFragment(fragment_now, indexFragment);
                break;
            case R.id.ll_maintab_product:
            case R.id.iv_maintab_product:
                if (productFragment == null) {
                    productFragment = new ProductFragment();
                }
                changePageSelect(MAINTAB_PRODUCT);
                switchFragment(fragment_now, productFragment);
                break;

            case R.id.ll_maintab_policy:
            case R.id.iv_maintab_policy:
                // The policy tab shows StudyFragment.
                if (studyFragment == null) {
                    studyFragment = new StudyFragment();
                }

                changePageSelect(MAINTAB_POLICY);
                switchFragment(fragment_now, studyFragment);
                break;


            case R.id.ll_maintab_mine:
            case R.id.iv_maintab_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }

                // This runs on every entry to the mine tab, including when the fragment already
                // exists.
                changePageSelect(MAINTAB_MINE);
                switchFragment(fragment_now, mineFragment);
                //进入到我的界面,自己发事件

                EventBus.getDefault().post(new CollectionEvent());
                break;


        }
    }

    /**
     * The fragment currently shown in fragmentcontent, null until the first switch. switchFragment
     * treats it as the one to hide and then replaces it.
     */
    private Fragment fragment_now = null;

    /**
     * There are three cases. A new fragment that is already added is shown and the old one hidden.
     * A first fragment with nothing before it is added and shown. Otherwise the old fragment is
     * hidden and the new one added. A null new fragment leaves everything unchanged, including
     * fragment_now.
     */
    public void switchFragment(Fragment fragment_old, Fragment fragment_new) {
        if (fragment_new != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment_new.isAdded()) {
                transaction.hide(fragment_old).show(fragment_new).commit();
            } else {
                if (fragment_old == null) {
                    transaction.add(R.id.fragmentcontent, fragment_new).show(fragment_new).commit();
                } else {
                    // This path uses commitAllowingStateLoss, so it does not throw if it runs
                    // after the activity state was saved; the plain commit calls above do throw in
                    // that case.
                    transaction.hide(fragment_old).add(R.id.fragmentcontent, fragment_new).show(fragment_new).commitAllowingStateLoss();
                }
            }
            fragment_now = fragment_new;
        }
    }


    public static void startActivity(Context cxt) {
        Intent it = new Intent(cxt, MainActivity.class);
        // NEW_TASK lets this start from a non-activity context. CLEAR_TASK removes every activity
        // already in the task, so MainActivity becomes its only one.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cxt.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bracket the activity's life; the
        // @Subscribe methods below receive events only in between.
        EventBus.getDefault().register(MainActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(MainActivity.this);
    }

    /**
     * Runs on the main thread because it changes views and commits fragment transactions. It
     * repeats the product-tab path of changePageFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startToProduct(MenuEvent menuEvent) {
        if (productFragment == null) {
            productFragment = new ProductFragment();
        }
        changePageSelect(MAINTAB_PRODUCT);
        switchFragment(fragment_now, productFragment);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startToPolicy(StartToPolicy startToPolicy) {
        if (studyFragment == null) {
            studyFragment = new StudyFragment();
        }
        changePageSelect(MAINTAB_POLICY);
        switchFragment(fragment_now, studyFragment);

    }


    /**
     * 双击退出程序
     */
    @Override
    public void onBackPressed() {
        // Worked case: with mExitTime at 0, a press at 10000 ms gives a gap of at least 2000, so
        // the toast shows and mExitTime becomes 10000. A press at 11500 gives a gap of 1500, under
        // 2000, so the activity finishes. super.onBackPressed is never called.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            long nowTime = System.currentTimeMillis();
            if ((nowTime - mExitTime) >= 2000) {
                mExitTime = nowTime;
                showToast("再按一次，退出程序");
            } else {
                finish();
                return;
            }
        } else {
            // With entries on the back stack, back pops one entry instead of starting the exit
            // countdown.
            getSupportFragmentManager().popBackStack();
        }

    }

    @OnClick({R.id.ll_maintab_index, R.id.ll_maintab_product, R.id.ll_maintab_policy, R.id.ll_maintab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_maintab_index:
            case R.id.ll_maintab_product:
            case R.id.ll_maintab_policy:
            case R.id.ll_maintab_mine:
                // Each of the four tab containers goes through changePageFragment with its own id.
                changePageFragment(view.getId());
                break;

        }
    }


}
