/*
 * Shows one customer's card as three swipeable tabs: customer data, visit records and policy info,
 * each built from the customer id read from the arguments. The header's back icon pops the screen,
 * the second right icon opens the edit page, and the first right icon builds a delete
 * confirmation. Confirming hands the id to the presenter, which reports back through the two
 * contract callbacks. On success the screen posts an event on the EventBus and closes itself after
 * a short delay. ButterKnife binds the header and pager views in onCreateView and releases them in
 * onDestroyView.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard;

import android.os.Bundle;
import android.os.Handler;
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
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.event.AddCustomer;
import com.galdabex.policyuser.ui.minetab.customer.mdfcustomer.MdfCustomFragment;
import com.galdabex.policyuser.ui.minetab.customer.usercard.policyinfo.PolicyInfoFragment;
import com.galdabex.policyuser.ui.minetab.customer.usercard.userinfo.UserDataFragment;
import com.galdabex.policyuser.ui.minetab.customer.usercard.visitrecord.VisitRecordFragment;
import com.galdabex.policyuser.utils.BigToastUtil;
import com.galdabex.policyuser.widget.IosDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户名片
 */

public class UserCardFragment extends BaseMvpFragment<UserCardPresenter> implements UserCardContract.View, View.OnClickListener {
    @BindView(R.id.iv_head_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_head_right_two)
    ImageView ivHeadRightTwo;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.sltab)
    SlidingTabLayout sltab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Page list behind the adapter; its order must match the tab title array set in initView:
     * index 0 is data, 1 is visits and 2 is policies.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private String mCustomerId;
    private UserDataFragment userDataFragment;

    private IosDialog deleteUserDilog;
    Unbinder unbinder;

    public UserCardFragment() {
    }

    /**
     * Stores the id under the key customerId, which handleBundle reads back.
     */
    public static UserCardFragment newInstence(String customerId) {
        UserCardFragment userCardFragment = new UserCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        userCardFragment.setArguments(bundle);
        return userCardFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing key only shows a toast; the id is then read as null and is still passed on to
        // the child pages.
        if (!bundle.containsKey("customerId")) {
            showToast("数据有误");
        }
        mCustomerId = bundle.getString("customerId");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    public void initView(View view) {
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        tvHeaderTitle.setText("客户信息");
        ivHeaderBack.setOnClickListener(this);
        ivHeadRight.setOnClickListener(this);
        ivHeadRightTwo.setOnClickListener(this);
        userDataFragment = UserDataFragment.newInstence(mCustomerId);
        mFragments.add(userDataFragment);
        mFragments.add(VisitRecordFragment.newInstence(mCustomerId));
        mFragments.add(PolicyInfoFragment.newInstence(mCustomerId));
        // Uses the child fragment manager because the pages live inside this fragment's own view.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tab labels come from this array, not from the adapter, whose getPageTitle returns null.
        sltab.setViewPager(viewPager, new String[]{"客户资料", "拜访记录", "保单信息"});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_head_back:
                FragmentUtils.popFragment(getFragmentManager());
                break;
            //编辑客户
            case R.id.iv_head_right_two:
                // Adds the edit page into the activity's FCID container through the parent
                // manager, on top of this card.
                FragmentUtils.addFragment(getFragmentManager(),
                        MdfCustomFragment.newInstence(mCustomerId), BaseActivity.FCID);
                break;
            //删除客户
            case R.id.iv_head_right:
                showDeleteDialog();
                break;
            default:

                break;
        }
    }


    /**
     * 显示删用户的弹框
     */
    private void showDeleteDialog() {

        // Keeps the built dialog in a field so both button listeners can dismiss it; confirming
        // sends the id with the API name gate.user.delCust.
        deleteUserDilog = new IosDialog.DialogBuilder(mActivity)
                .setTitle("提示")
                .setText("您确定删除该客户吗?")
                .setCancelText("取消")
                .setAsureText("确定")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        deleteUserDilog.dismiss();
                        mPresenter.requestDeleteCustomer("gate.user.delCust", mCustomerId);

                    }

                    @Override
                    public void onCancelClick() {
                        deleteUserDilog.dismiss();

                    }
                }).create();
    }

    /**
     * viewPagerAdapter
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
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of creating one; FragmentPagerAdapter calls
            // this only when it has no fragment for that position.
            return mFragments.get(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView, so the inflated root already exists; the unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view hierarchy is no longer held.
        unbinder.unbind();
    }

    @Override
    public void requestDeleteCustomerSuccess(NullData nullData) {
        BigToastUtil.showSuccess(mActivity,"已删除");
        // Posts an AddCustomer event so its subscribers learn that the customer list changed.
        EventBus.getDefault().post(new AddCustomer());
        // Pops after 1500 ms so the success toast shows while this screen is still visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentUtils.popFragment(getFragmentManager());
            }
        },1500);
    }

    @Override
    public void requestDeleterCustomerFailed(String errmsg) {
        // Only a failure toast is shown; the screen stays open.
        BigToastUtil.showFailed(mActivity,errmsg);
    }
}
