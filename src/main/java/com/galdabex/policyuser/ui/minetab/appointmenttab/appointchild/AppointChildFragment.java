/*
 * Shows one tab of the user's appointment list, filtered by the int type given to newInstence, as
 * a paged list inside RefreshLayout, and lets the user open an appointment, dial its customer,
 * finish a visit or add a visit remark. Each network call goes through AppointChildPresenter,
 * whose success or failure callbacks come back into this fragment. Those callbacks drive the list,
 * the empty view and the paging counter CURRENT. EventBus events for a new appointment, login and
 * logout switch between the list and the empty view with its button. EventBus registration and
 * ButterKnife binding happen in onCreateView and are undone in onDestroyView.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.appointchild;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.AppointListBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.event.AddApponitSuccess;
import com.galdabex.policyuser.event.LoginOutSuccess;
import com.galdabex.policyuser.event.LoginSuccess;
import com.galdabex.policyuser.ui.minetab.appointmenttab.addappointment.AddAppointFragment;
import com.galdabex.policyuser.ui.minetab.appointmenttab.appointdetail.AppointDetailFragment;
import com.galdabex.policyuser.utils.BigToastUtil;
import com.galdabex.policyuser.widget.IosDialog;
import com.galdabex.policyuser.widget.LoadingButton;
import com.galdabex.policyuser.widget.VisitRemarksDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's menu listener, the refresh layout's error-retry listener and its
 * refresh/load-more listener, so all list interaction lands in this one object.
 */
public class AppointChildFragment extends BaseMvpFragment<AppointChildPresenter> implements AppointChildContract.View,
        AppiontChildAdapter.OnMenuClickListener, RefreshLayout.OnStatusErrorClickListener,
        OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Sent as pageSize with every list request; a returned page of exactly this many rows is what
     * requestAppointListSuccess reports as full.
     */
    private static final int LIMIT = 10; //每页条数
    /**
     * Number of the last page merged into the list: reset to 1 by onRefresh and incremented only
     * when a load-more page arrives, so the next load-more asks for CURRENT + 1.
     */
    private int CURRENT = 1; //当前页数
    private IosDialog mCallPhoneDialog;
    private VisitRemarksDialog remarksDialog;

    /**
     * Read from the arguments in handleBundle and sent as the type filter of every list request.
     */
    private int mType; //点击的type类型

    private AppiontChildAdapter adapter;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lbtn_login)
    LoadingButton lbtnLogin;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;


    /**
     * The type is stored under the key "type", which handleBundle reads back.
     */
    public static AppointChildFragment newInstence(int type) {
        AppointChildFragment appointChildFragment = new AppointChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        appointChildFragment.setArguments(bundle);
        return appointChildFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing key only shows a toast; execution goes on and Bundle.getInt then returns 0, so
        // mType becomes 0.
        if (!bundle.containsKey("type")) {
            showToast("数据有误");
        }
        mType = bundle.getInt("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appoint_child;
    }

    @Override
    public void initView(View rootView) {
        // Swipe-back and the base header are turned off for this child page; navigation from it
        // goes through the parent fragment's manager.
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        adapter = new AppiontChildAdapter();
        adapter.setmOnItemClickLitener(this);
        refreshLayout.init(true, new LinearLayoutManager(mActivity), adapter);
        refreshLayout.getRecyclerView().setHasFixedSize(true);
        // Registering this fragment routes pull-to-refresh, load-more and error-view retry clicks
        // to onRefresh, onLoadMore and onStatusErrorViewReplyClick.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnStatusErrorClick(this);

        // No request is sent while logged out; the login prompt is shown instead.
        if (UiCoreHelper.getProxy().isLogin()) { //登陆
            refreshLayout.autoRefresh();
        } else { //未登陆
            setUnLoginView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with unregister in onDestroyView, so the subscriber methods below only receive
        // events while the view exists.
        EventBus.getDefault().register(this);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes adapter.getData(), so it must lie within the current data list.
        int scheduleId = adapter.getData().get(position).getId();
        // The detail page opens in the parent fragment's FragmentManager into the
        // BaseActivity.FCID container, so this fragment must be nested in a parent fragment.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), AppointDetailFragment.newInstence(scheduleId),
                BaseActivity.FCID);
    }

    @Override
    public void onTelePhoneClick(View view, int position) {
        String phone = adapter.getData().get(position).getCustMobile();
        showCallPhoneDialog(phone);
    }

    private void showCallPhoneDialog(final String phone) {
        // The dialog is kept in mCallPhoneDialog so its own button callbacks can dismiss it.
        mCallPhoneDialog = new IosDialog.DialogBuilder(mActivity)
                .setText("确定打电话给客户吗？")
                .setCancelText("取消")
                .setAsureText("确定")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        mCallPhoneDialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user; a phone value p becomes the URI tel:p.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick() {
                        mCallPhoneDialog.dismiss();
                    }
                })
                .create();

    }


    @Override
    public void onVisitClick(View view, int position) { //拜访客户
        final int scheduleId = adapter.getData().get(position).getId();
        if (adapter.getData().get(position).getStatus() == 1) { //如果已经是已拜访点，操作则是完成拜访，否则是添加拜访备注
            // On success requestFinishScheduleSuccess clears and reloads the list, so the changed
            // status shows up.
            mPresenter.requestFinishSchedule("gate.user.finishSchedule",
                    String.valueOf(scheduleId));
        } else {
            showDialog(scheduleId);
        }
    }

    @SuppressLint("WrongConstant")
    private void showDialog(final int scheduleId) {
        // Both branches build a fresh dialog so its listener captures the current scheduleId; when
        // one already exists it is dismissed first so only one is on screen.
        if (remarksDialog == null) {
            remarksDialog = new VisitRemarksDialog(mActivity)
                    .setDialogClickListener(new VisitRemarksDialog.onDialogClickListener() {
                        @Override
                        public void onPositiveClick(String content) {
                            // Empty text keeps the dialog open with a toast and sends nothing; for
                            // non-empty text the dialog is closed only by
                            // requestScheduleLogSuccess or requestScheduleLogFailed.
                            if (TextUtils.isEmpty(content)) {
                                showToast("内容不能为空!");
                                return;
                            } else {
                                mPresenter.requestNewScheduleLog("gate.user.newScheduleLog"
                                        , String.valueOf(scheduleId), content);
                            }
                        }

                        @Override
                        public void onDissListener() {

                        }
                    });
            remarksDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            remarksDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The dialog is shown against the ll_visit view.
            remarksDialog.show(findView(R.id.ll_visit));
        } else {
            remarksDialog.dismiss();
            remarksDialog = new VisitRemarksDialog(mActivity)
                    .setDialogClickListener(new VisitRemarksDialog.onDialogClickListener() {
                        @Override
                        public void onPositiveClick(String content) {
                            if (TextUtils.isEmpty(content)) {
                                showToast("内容不能为空!");
                                return;
                            } else {
                                mPresenter.requestNewScheduleLog("gate.user.newScheduleLog"
                                        , String.valueOf(scheduleId), content);
                            }
                        }

                        @Override
                        public void onDissListener() {

                        }
                    });
            remarksDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            remarksDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            remarksDialog.show(findView(R.id.ll_visit));
        }
    }

    @Override
    public void requestAppointListSuccess(AppointListBean appointListBean) {
        LogUtils.e(appointListBean.getList() == null ? 0 : appointListBean.getList().size());
        // isRefreshing tells a page-1 result, which replaces the rows, from a load-more result,
        // which appends them and advances CURRENT.
        if (refreshLayout.isRefreshing()) {
            // setData replaces the rows, so an empty page-1 result empties the list.
            adapter.setData(appointListBean.getList());
            if (EmptyUtils.isEmpty(adapter.getData()) && EmptyUtils.isEmpty(appointListBean.getList())) { //数据为空
                rlEmptyview.setVisibility(View.VISIBLE);
                lbtnLogin.setText("+添加预约");
                lbtnLogin.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            rlEmptyview.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            adapter.addData(appointListBean.getList());
            // Advanced only after an appended page arrives; a failed load-more leaves it, so a
            // retry asks for the same page again.
            CURRENT++;
        }
        // With LIMIT 10, a 10-row page passes true, while a 7-row page or a null list passes
        // false.
        refreshLayout.setComplete(appointListBean.getList() != null && appointListBean.getList().size() == LIMIT);
    }

    @Override
    public void requestApponitListFailed(String errMsg) {
        // The message goes to the error view, whose retry click lands in
        // onStatusErrorViewReplyClick.
        refreshLayout.setFailure();
        refreshLayout.showStatusErrorView(errMsg);
    }

    @Override
    public void requestFinishScheduleSuccess(NullData nullData) {
        BigToastUtil.showSuccess(mActivity, "拜访完成");
        // Clearing before autoRefresh drops the old rows so the reloaded page 1 is the only data
        // shown.
        adapter.clear();
        refreshLayout.autoRefresh();
    }

    @Override
    public void requestFinishScheduleFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void requestScheduleLogSuccess(NullData nullData) {
        BigToastUtil.showSuccess(mActivity, "添加拜访记录成功");
        // The log request is sent only from the remarks dialog's positive click, so remarksDialog
        // is set when this runs; it is closed on both success and failure.
        remarksDialog.dismiss();
        adapter.clear();
        refreshLayout.autoRefresh();
    }

    @Override
    public void requestScheduleLogFailed(String errMsg) {
        remarksDialog.dismiss();
        BigToastUtil.showFailed(mActivity, errMsg);
    }

    @Override
    public void onRefresh() { //刷新
        // Reset before the request, so a retry after a failed refresh also sees CURRENT == 1.
        CURRENT = 1;
        if (mPresenter != null) {
            // Skipped while mPresenter is null; values go as strings, e.g. type 2, page 1 and size
            // 10 become "2", "1" and "10".
            mPresenter.requestAppiontList("gate.user.scheduleList", String.valueOf(mType), String.valueOf(CURRENT)
                    , String.valueOf(LIMIT));
        }
    }

    @Override
    public void onLoadMore() { //加载更多
        if (mPresenter != null) {
            // CURRENT is left unchanged here and advanced by requestAppointListSuccess once the
            // page arrives; with CURRENT 1 this asks for page 2, and success makes CURRENT 2.
            mPresenter.requestAppiontList("gate.user.scheduleList", String.valueOf(mType), String.valueOf(CURRENT + 1)
                    , String.valueOf(LIMIT));
        }
    }

    @Override
    public void onStatusErrorViewReplyClick() {
        // CURRENT == 1 means no load-more page has succeeded since the last refresh, so the whole
        // list is reloaded; otherwise the next page is asked for again.
        if (CURRENT == 1) {
            refreshLayout.autoRefresh();
        } else {
            onLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addScheduleSucess(AddApponitSuccess success) {
        // Runs on the main thread after an AddApponitSuccess post and drops the current rows
        // before reloading.
        adapter.clear();
        // A refresh that brings rows keeps the empty view, so the list is shown again first.
        rlEmptyview.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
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
     * 显示add no login view
     */
    public void setUnLoginView() {
        if (!UiCoreHelper.getProxy().isLogin()) { //退出登陆
            // lbtnLogin is shared with the empty-list case in requestAppointListSuccess, which
            // gives it the add text; here it gets the login text instead.
            rlEmptyview.setVisibility(View.VISIBLE);
            lbtnLogin.setVisibility(View.VISIBLE);
            lbtnLogin.setText("去登录");
            refreshLayout.setVisibility(View.GONE);
        } else {
            rlEmptyview.setVisibility(View.GONE);
            lbtnLogin.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Logging in reloads page 1 so the list matches the new session.
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Whatever text the button shows, a click opens AddAppointFragment.
     */
    @OnClick(R.id.lbtn_login)
    public void onViewClicked() {
        // Opened through the parent fragment's FragmentManager, like the detail page.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(), new AddAppointFragment(),
                BaseActivity.FCID);
    }
}
