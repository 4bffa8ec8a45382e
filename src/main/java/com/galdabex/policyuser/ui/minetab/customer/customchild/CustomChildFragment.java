/*
 * Shows one tab of the customer list, filtered by a status type given at creation, with a letter
 * side bar for jumping. When logged in it loads through the presenter; otherwise it shows the
 * empty view. It reloads on tab-change, added-customer, login and logout events. The loaded users
 * are copied into userList, sorted and handed to the adapter, which shares that list, so a row
 * position is the same index in both.
 */
package com.galdabex.policyuser.ui.minetab.customer.customchild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.event.AddCustomer;
import com.galdabex.policyuser.event.LoginOutSuccess;
import com.galdabex.policyuser.event.LoginSuccess;
import com.galdabex.policyuser.event.TabChage;
import com.galdabex.policyuser.ui.minetab.customer.addcustomer.AddCustomFragment;
import com.galdabex.policyuser.ui.minetab.customer.usercard.UserCardFragment;
import com.galdabex.policyuser.widget.IosDialog;
import com.galdabex.policyuser.widget.LoadingButton;
import com.galdabex.policyuser.widget.slidbar.HintSideBar;
import com.galdabex.policyuser.widget.slidbar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1。获取客户列表
 * 2。删除客户
 * 3。跳转到添加客户
 * 4。点击跳到客户卡片页
 */

public class CustomChildFragment extends BaseMvpFragment<CustomChildPresenter> implements CustomChildContract.View, SideBar.OnChooseLetterChangedListener, CustomChildAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    Unbinder unbinder;
    @BindView(R.id.lbtn_login)
    LoadingButton lbtnLogin;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private LinearLayoutManager manager;
    /**
     * Owned here and passed by reference to the adapter, so positions from adapter callbacks index
     * into it directly.
     */
    private List<CustomBean.User> userList;
    private CustomChildAdapter adapter;
    private IosDialog deleteUserDilog;
    /**
     * Sent to the server as a string on every list request.
     */
    private int mStatusType;

    public static CustomChildFragment newInstence(int statusType) {
        CustomChildFragment childFragment = new CustomChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("StatusType", statusType);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing key only shows a toast; getInt then returns 0, so the tab loads as status type
        // 0.
        if (!bundle.containsKey("StatusType")) {
            showToast("数据有误!");
        }
        mStatusType = bundle.getInt("StatusType");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_child;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        hintSideBar.setOnChooseLetterChangedListener(this);
        manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        userList = new ArrayList<>();
        adapter = new CustomChildAdapter(mActivity);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // When logged out the list is not requested; setUnLoginView shows the empty state instead.
        if (UiCoreHelper.getProxy().isLogin()) {
            mPresenter.requestCustomerList("gate.user.customerList", "", String.valueOf(mStatusType));
        } else {
            setUnLoginView();
        }

    }


    @Override
    public void onChooseLetter(String s) {
        // Only the first character of the chosen letter is matched, and -1 means no user has that
        // head letter, so the list stays where it is.
        int position = adapter.getFirstPositionByChar(s.charAt(0));
        if (position != -1) {
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onNoChooseLetter() {

    }

    /**
     * Handles both login states: when logged out it hides the list and side bar, and when logged
     * in it shows them and reloads if the presenter exists.
     */
    public void setUnLoginView() {
        if (!UiCoreHelper.getProxy().isLogin()) {
            rlEmptyview.setVisibility(View.VISIBLE);
            lbtnLogin.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            hintSideBar.setVisibility(View.GONE);
        } else {
            rlEmptyview.setVisibility(View.GONE);
            lbtnLogin.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            hintSideBar.setVisibility(View.VISIBLE);
            if (mPresenter != null) {
                mPresenter.requestCustomerList("gate.user.customerList", "", String.valueOf(mStatusType));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views are bound.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    /**
     * 点击条目跳转客户资料卡片
     *
     * @param itemView
     * @param position
     */
    @Override
    public void onItemClick(View itemView, int position) {
        // The customer card is added through the parent fragment's manager into the activity's
        // FCID container.
        String customerId = userList.get(position).getCustomerId();
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), UserCardFragment.newInstence(customerId), BaseActivity.FCID);
    }

    /**
     * 点击改变客户状态
     *
     * @param view
     * @param position
     */
    @Override
    public void onOnsubcribClik(View view, final int position) {

        int currentLevel = userList.get(position).getLevel();
        // Toggles the level: 0 asks for "1", and any other value asks for "0"; userList changes
        // only when the request succeeds.
        if (currentLevel == 0) {
            mPresenter.requestMdfUserLevel("gate.user.mdfCustLevel", userList.get(position).getCustomerId(), "1", position);
        } else {
            mPresenter.requestMdfUserLevel("gate.user.mdfCustLevel", userList.get(position).getCustomerId(), "0", position);
        }
    }

    @Override
    public void requestCustomerListSuccess(CustomBean customBean) {
        LogUtils.e(customBean.toString());
        // An empty list shows the empty view and its button; the adapter's old rows are left in
        // place but hidden.
        if (EmptyUtils.isEmpty(customBean.list)) {
            rlEmptyview.setVisibility(View.VISIBLE);
            lbtnLogin.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            hintSideBar.setVisibility(View.GONE);
        } else {
            rlEmptyview.setVisibility(View.GONE);
            lbtnLogin.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            hintSideBar.setVisibility(View.VISIBLE);
            // Cleared in place, keeping the same list object the adapter already holds.
            if (userList.size() != 0) {
                userList.clear();
            }
            for (int i = 0; i < customBean.list.size(); i++) {
                // Each entry is rebuilt as a User from its name, mobile, id, icon, sex and level.
                CustomBean.User user = new CustomBean.User(customBean.list.get(i).name, customBean.list.get(i).mobile, customBean.list.get(i).customerId, customBean.list.get(i).icon, customBean.list.get(i).sex, customBean.list.get(i).level);
                userList.add(user);
            }
            // Sorted by User's natural ordering, which is the order getFirstPositionByChar scans
            // for side bar jumps.
            Collections.sort(userList);
            adapter.setData(userList);
        }

    }

    @Override
    public void requestCustomerListFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void requestMdfUserLevelSuccess(NullData nullData, String level, int position) {
        // "0" stores level 0, and any other string stores 1, matching the two values
        // onOnsubcribClik sends.
        if (level.equals("0")) {
            userList.get(position).setLevel(0);
        } else {
            userList.get(position).setLevel(1);
        }
        adapter.setData(userList);
    }

    @Override
    public void requestMdfUserLevelFailed(String errMsg) {
        showToast(errMsg);
    }


    @Override
    public void requestDeleteCustomerSuccess(NullData nullData, int position) {
        // The adapter removes from the shared list, so userList stays in step with the screen.
        adapter.deleteData(position);
    }

    @Override
    public void requestDeleterCustomerFailed(String errmsg) {
        showToast(errmsg);
    }

    /**
     * Tab changes and new customers reload the list directly; login and logout go through
     * setUnLoginView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabChange(TabChage event) {
        mPresenter.requestCustomerList("gate.user.customerList", "", String.valueOf(mStatusType));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCustomerSuccess(AddCustomer addCustomer) {
        mPresenter.requestCustomerList("gate.user.customerList", "", String.valueOf(mStatusType));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccess event) {
        setUnLoginView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutSuccess(LoginOutSuccess event) {
        setUnLoginView();
    }

    /**
     * The button shown with the empty view opens the add-customer screen in the activity
     * container.
     */
    @OnClick(R.id.lbtn_login)
    public void onViewClicked() {
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), new AddCustomFragment(), BaseActivity.FCID);

    }
}
