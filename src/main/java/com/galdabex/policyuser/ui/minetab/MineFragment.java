/*
 * Shows the "mine" tab, with the user's avatar and nickname, a collection count, a grid of menu
 * entries, sales statistics and the app cache size. The presenter's
 * requestUserCenter("gate.user.main") fills these in through requestUserCenterSuccess or
 * requestUserCenterFailed. It is called when the view is first set up, whenever the fragment back
 * stack becomes empty again, and on each CollectionEvent. Entries open pages added into the
 * BaseActivity.FCID container, so coming back from them empties the back stack and triggers a
 * reload. EventBus registration lasts from onCreateView to onDestroyView, while the back-stack
 * listener is held only between onStart and onStop.
 */
package com.galdabex.policyuser.ui.minetab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.GlideUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.whr.lib.baseui.utils.SizeUtils;
import com.whr.lib.baseui.widget.CropCircleTransformation;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MeUserBean;
import com.galdabex.policyuser.event.CollectionEvent;
import com.galdabex.policyuser.ui.minetab.aboutus.AboutUsFragment;
import com.galdabex.policyuser.ui.minetab.appointmenttab.AppointmentFragment;
import com.galdabex.policyuser.ui.minetab.businesscard.BusniessCardFragment;
import com.galdabex.policyuser.ui.minetab.callus.CallUsFragment;
import com.galdabex.policyuser.ui.minetab.customer.CustomerFragment;
import com.galdabex.policyuser.ui.minetab.customerpolicy.CustomPolicyFragment;
import com.galdabex.policyuser.ui.minetab.feedback.FeedBackFragment;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.minetab.membership.MemberShipFragment;
import com.galdabex.policyuser.ui.minetab.mycollection.MyCollectionFragment;
import com.galdabex.policyuser.ui.minetab.myrenewal.MyRenewalActivity;
import com.galdabex.policyuser.ui.minetab.payment.PaymentFragment;
import com.galdabex.policyuser.ui.minetab.saledpolicy.SaledPolicyFragment;
import com.galdabex.policyuser.ui.minetab.study.StudyFragment;
import com.galdabex.policyuser.ui.minetab.userinfo.MyMeneAdapter;
import com.galdabex.policyuser.ui.minetab.userinfo.UserInfoFragment;
import com.galdabex.policyuser.ui.policytab.PolicyFragment;
import com.galdabex.policyuser.widget.ChangeScrollView;
import com.galdabex.policyuser.widget.DataCleanManager;
import com.galdabex.policyuser.widget.SettingActionView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of the contract, listens to the fragment manager's back stack, and
 * handles taps on the menu grid through the adapter's item listener.
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View, FragmentManager.OnBackStackChangedListener, BaseRvAdapter.OnItemClickListener {

    @BindView(R.id.img_mine_head)
    ImageView imgMineHead;
    @BindView(R.id.tv_login_status)
    TextView tvLoginStatus;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.ll_mine_center)
    LinearLayout llMineCenter;
    @BindView(R.id.rl_my_collection)
    RelativeLayout rlMyCollection;
    @BindView(R.id.ll_custom_total)
    LinearLayout llCustomTotal;
    @BindView(R.id.tv_collection_num)
    TextView tvCollectionNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRvMenu;
    @BindView(R.id.scrollView)
    ChangeScrollView mScrollView;
    @BindView(R.id.iv_policy_manage)
    TextView ivPolicyManage;
    @BindView(R.id.sav_feedback)
    SettingActionView savFeedback;
    @BindView(R.id.sav_call_us)
    SettingActionView savCallUs;
    @BindView(R.id.sav_about_us)
    SettingActionView savAboutUs;
    @BindView(R.id.rl_statistics)
    LinearLayout llStatistics;
    @BindView(R.id.ll_policyweek_add)
    LinearLayout llPolicyweekAdd;
    @BindView(R.id.ll_policymonth_add)
    LinearLayout llPolicymonthAdd;
    @BindView(R.id.ll_week_add)
    LinearLayout llWeekAdd;
    @BindView(R.id.ll_month_add)
    LinearLayout llMonthAdd;
    @BindView(R.id.ll_policy_total)
    LinearLayout llPolicyTotal;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.iv_tatis_one)
    ImageView ivTatisOne;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.tv_customer_total)
    TextView tvCustomerTotal;
    @BindView(R.id.tv_week_add)
    TextView tvWeekAdd;
    @BindView(R.id.tv_month_add)
    TextView tvMonthAdd;
    @BindView(R.id.tv_policy_total)
    TextView tvPolicyTotal;
    @BindView(R.id.tv_policyweek_add)
    TextView tvPolicyweekAdd;
    @BindView(R.id.tv_policymonth_add)
    TextView tvPolicymonthAdd;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.iv_clear_icon)
    ImageView ivClearIcon;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.iv_tatis_two)
    ImageView ivTatisTwo;
    @BindView(R.id.view_two)
    View viewTwo;

    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.view_four)
    View viewFour;
    @BindView(R.id.view_five)
    View viewFive;
    @BindView(R.id.view_six)
    View viewSix;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.view_line4)
    View viewLine4;
    @BindView(R.id.view_line5)
    View viewLine5;
    @BindView(R.id.view_line6)
    View viewLine6;

    /**
     * Nickname from the last successful load, shown as the compact header title.
     */
    private String mNickName;

    /**
     * Feeds the menu grid, and onItemClick reads its current data to resolve a tapped position.
     */
    private MyMeneAdapter myMeneAdapter;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Text of the last computed cache size, left unchanged when computing it throws.
     */
    private String cache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        // The header starts with only its background shown, and the scroll listener reveals the
        // title and avatar later.
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.VISIBLE);
        mHeaderView.setBackgroundResource(R.color.colorPrimary);
        mTvHeaderTitle.setVisibility(View.GONE);
        mIvHeaderAvatar.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        mIvHeaderBack.setVisibility(View.GONE);
        myMeneAdapter = new MyMeneAdapter(mActivity);
        mRvMenu.setVisibility(View.VISIBLE);
        myMeneAdapter.setOnItemClickListener(this);
        mRvMenu.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // Nested scrolling is off so that the four-column grid does not scroll by itself and the
        // ChangeScrollView moves the whole page.
        mRvMenu.setNestedScrollingEnabled(false);
        mRvMenu.setAdapter(myMeneAdapter);
        // The login prompt is shown only when the proxy reports no logged-in user, and the same
        // check runs again after each successful load.
        if (UiCoreHelper.getProxy().isLogin()) {
            tvLoginStatus.setVisibility(View.GONE);
        } else {
            tvLoginStatus.setVisibility(View.VISIBLE);
        }
        initAppChache();
        // The header title and avatar open the profile page, as the name and avatar in the page
        // body do.
        mTvHeaderTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.addFragment(getFragmentManager(), new UserInfoFragment(), BaseActivity.FCID);
            }
        });
        mIvHeaderAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.addFragment(getFragmentManager(), new UserInfoFragment(), BaseActivity.FCID);
            }
        });
        mScrollView.setScrollViewChangeListener(new ChangeScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ChangeScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A positive direction means the content moved down the page. Moving down at or
                // past 120dp shows the header title and avatar, and moving up or not moving at or
                // below 120dp hides them. For example, if dp2px gives 360px, going from 350 to 370
                // shows them, going from 370 to 350 hides them, and moving up from 500 to 400
                // leaves them as they are.
                int direction = y - oldy;
                if (direction > 0) {
                    if (y >= SizeUtils.dp2px(120)) {
                        mTvHeaderTitle.setVisibility(View.VISIBLE);
                        mIvHeaderAvatar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (y <= SizeUtils.dp2px(120)) {
                        mTvHeaderTitle.setVisibility(View.GONE);
                        mIvHeaderAvatar.setVisibility(View.GONE);
                    }
                }
            }
        });
        mPresenter.requestUserCenter("gate.user.main");

    }


    /**
     * 初始化缓存
     */
    private void initAppChache() {
        // If computing the size throws, the stack trace is printed and the previous text is still
        // set, which is null on the first call.
        try {
            cache = DataCleanManager.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvCache.setText(cache);
    }

    /**
     * 清除缓存
     */
    private void clearAppCache() {
        // The text "0K" is taken to mean there is no cache, and it is also the text set after
        // clearing. Any other text clears all cache and resets the text to "0K".
        if (tvCache.getText().toString().equals("0K")) {
            showToast("暂无缓存!");
        } else {
            DataCleanManager.clearAllCache(mActivity);
            tvCache.setText("0K");
            showToast("清除成功!");
        }
    }

    @Override
    public void requestUserCenterSuccess(MeUserBean meUserBean) {

        // The whole bean is logged at error level on each load.
        LogUtils.e(meUserBean.toString());

        if (UiCoreHelper.getProxy().isLogin()) {
            tvLoginStatus.setVisibility(View.GONE);
        } else {
            tvLoginStatus.setVisibility(View.VISIBLE);
        }

        // The same icon is loaded twice with a circle crop, once into the page avatar and once
        // into the header avatar that appears after scrolling.
        GlideUtils.load(mActivity, imgMineHead, meUserBean.getIcon(), new CropCircleTransformation(mActivity));
        mNickName = meUserBean.getNick();
        tvUserName.setText(meUserBean.getNick());
        mTvHeaderTitle.setText(mNickName);
        GlideUtils.load(mActivity, mIvHeaderAvatar, meUserBean.getIcon(), new CropCircleTransformation(mActivity));
        // A count of zero hides the collection badge instead of showing 0.
        if (meUserBean.getCollectProds() == 0) {
            tvCollectionNum.setVisibility(View.GONE);
        } else {
            tvCollectionNum.setVisibility(View.VISIBLE);
            tvCollectionNum.setText(String.valueOf(meUserBean.getCollectProds()));
        }

        // With no menus, both the grid and the iv_policy_manage entry are hidden. Otherwise the
        // adapter gets the new list.
        if (EmptyUtils.isEmpty(meUserBean.getMenus())){
            mRvMenu.setVisibility(View.GONE);
            ivPolicyManage.setVisibility(View.GONE);
        }else {
            myMeneAdapter.setData(meUserBean.getMenus());
            mRvMenu.setVisibility(View.VISIBLE);
            ivPolicyManage.setVisibility(View.VISIBLE);
        }

        // Without sales data the statistics block is hidden. Otherwise the six customer and policy
        // totals are shown, and appending "" turns each into a String so that setText never takes
        // a numeric value as a resource id.
        if (EmptyUtils.isEmpty(meUserBean.getSaleData())){
            llStatistics.setVisibility(View.GONE);
        }else {
            llStatistics.setVisibility(View.VISIBLE);
            tvCustomerTotal.setText(meUserBean.saleData.getCustTotal()+"");
            tvWeekAdd.setText(meUserBean.saleData.getNewCustAdd1WeekTotal()+"");
            tvMonthAdd.setText(meUserBean.saleData.getNewCustAdd1MonthTotal()+"");
            tvPolicyTotal.setText(meUserBean.saleData.getOrderTotal()+"");
            tvPolicyweekAdd.setText(meUserBean.saleData.getNewOrderAdd1WeekTotal()+"");
            tvPolicymonthAdd.setText(meUserBean.saleData.getNewOrderAdd1MonthTotal()+"");
        }



    }

    @Override
    public void requestUserCenterFailed(String errMsg) {
        // Only a toast is shown, and the views keep whatever the last successful load put there.
        showToast(errMsg);
    }

    @Override
    public void onBackStackChanged() {
        // A count of zero means every page opened from here has been popped and this page is
        // visible again. The data is then reloaded, and any cache is cleared without a toast,
        // unlike in clearAppCache.
        int count = getFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            if (mPresenter != null) {
                mPresenter.requestUserCenter("gate.user.main");

                if (!tvCache.getText().toString().equals("0K")){
                    DataCleanManager.clearAllCache(mActivity);
                    tvCache.setText("0K");
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Added here and removed in onStop, so back-stack changes are only handled while this
        // fragment is started, and a pause without a stop adds no second listener.
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //所以在父Activity的onPause()或者onStop()方法中需要移除监听
        getFragmentManager().removeOnBackStackChangedListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and this fragment then registers for events and binds
        // its views on it. Both are undone in onDestroyView, so each view instance is registered
        // only once.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //注册订阅者
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Each entry except cache clearing adds a page on top in the FCID container, and returning to
     * an empty back stack reloads the data through onBackStackChanged. The name, avatar and phone
     * all open the profile page.
     */
    @OnClick({R.id.tv_user_name, R.id.img_mine_head, R.id.tv_user_phone, R.id.tv_login_status, R.id.rl_my_collection, R.id.iv_policy_manage, R.id.sav_feedback, R.id.sav_call_us, R.id.sav_about_us, R.id.rl_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_name:
            case R.id.img_mine_head:
            case R.id.tv_user_phone:
                FragmentUtils.addFragment(getFragmentManager(), new UserInfoFragment(), BaseActivity.FCID);
                break;
            case R.id.tv_login_status:
                FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(), BaseActivity.FCID);
                break;
            case R.id.rl_my_collection://我的收藏
                FragmentUtils.addFragment(getFragmentManager(), new MyCollectionFragment(), BaseActivity.FCID);
                break;
            case R.id.iv_policy_manage:
                FragmentUtils.addFragment(getFragmentManager(), new PolicyFragment(), BaseActivity.FCID);
                break;
            case R.id.sav_feedback:
                FragmentUtils.addFragment(getFragmentManager(), new FeedBackFragment(), BaseActivity.FCID);
                break;
            case R.id.sav_call_us:
                FragmentUtils.addFragment(getFragmentManager(), new CallUsFragment(), BaseActivity.FCID);
                break;
            case R.id.sav_about_us:
                FragmentUtils.addFragment(getFragmentManager(), new AboutUsFragment(), BaseActivity.FCID);
                break;
            case R.id.rl_clear_cache:
                clearAppCache();
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The tapped menu item's key picks the page to open, and a key that matches none of these
        // does nothing.
        String key = myMeneAdapter.getData().get(position).getKey();
        if (key.equals("customer")) {
            FragmentUtils.addFragment(getFragmentManager(), new CustomerFragment(), BaseActivity.FCID);
        } else if (key.equals("insurance")) {
            FragmentUtils.addFragment(getFragmentManager(), CustomPolicyFragment.newInstence(0), BaseActivity.FCID);
        } else if (key.equals("schedule")) {
            FragmentUtils.addFragment(getFragmentManager(), new AppointmentFragment(), BaseActivity.FCID);
        } else if (key.equals("study")) {
            FragmentUtils.addFragment(getFragmentManager(), new StudyFragment(), BaseActivity.FCID);
        } else if (key.equals("signature")) {
            FragmentUtils.addFragment(getFragmentManager(), new BusniessCardFragment(), BaseActivity.FCID);
        } else if (key.equals("organization")) {
            FragmentUtils.addFragment(getFragmentManager(), new MemberShipFragment(), BaseActivity.FCID);
        } else if (key.equals("calculate")) {
            FragmentUtils.addFragment(getFragmentManager(), new PaymentFragment(), BaseActivity.FCID);
        } else if (key.equals("soldorder")) {
            FragmentUtils.addFragment(getFragmentManager(), new SaledPolicyFragment(), BaseActivity.FCID);
        }
        else if(key.equals("rollover")){
            Intent intent = new Intent(mActivity, MyRenewalActivity.class);
            mActivity.startActivity(intent);

        }
    }

    /**
     * Events are delivered on the main thread, so the reload and the view updates that follow can
     * run directly. Any collection change reloads the whole user center, including the collection
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCollection(CollectionEvent collectionEvent) {
        mPresenter.requestUserCenter("gate.user.main");

    }

}
