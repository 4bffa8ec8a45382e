/*
 * Shows one appointment and lets the user delete it. A schedule id passed in the arguments Bundle
 * is read into mScheduleId, and initView asks the presenter for that schedule's detail. The
 * presenter calls back into the View methods, which fill the text fields or show messages. The
 * header's right icon opens a confirmation dialog whose confirm button asks the presenter to
 * delete the same id. A successful delete broadcasts an event and closes the screen after a short
 * delay.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.appointdetail;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ScheduleDetail;
import com.galdabex.policyuser.event.AddApponitSuccess;
import com.galdabex.policyuser.utils.BigToastUtil;
import com.galdabex.policyuser.widget.IosDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约详情
 */
public class AppointDetailFragment extends BaseMvpFragment<AppointDetailPresenter> implements AppointDetailContract.View {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id._tv_customer_name)
    TextView TvCustomerName;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.tv_appoint_remarks)
    TextView tvAppointRemarks;
    @BindView(R.id.tv_visit_record)
    TextView tvVisitRecord;
    Unbinder unbinder;

    private IosDialog deleteDialog;

    /**
     * Holds 0 until handleBundle finds a "scheduleId" key, and it is sent to the server as a
     * decimal string.
     */
    private int mScheduleId;

    /**
     * Use this factory rather than the constructor: handleBundle reads the id only from the
     * "scheduleId" argument it stores here.
     */
    public static AppointDetailFragment newInstence(int scheduleId) {
        AppointDetailFragment detailFragment = new AppointDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scheduleId", scheduleId);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // Without the key the method only shows a toast and returns, so mScheduleId keeps its
        // previous value.
        if (!bundle.containsKey("scheduleId")) {
            showToast("数据有误");
            return;
        }
        mScheduleId = bundle.getInt("scheduleId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appoint_detail;
    }

    @Override
    public void initView(View rootView) {
        // The shared header is hidden; the layout's own header views bound above take its place,
        // with the right icon turned into a delete button.
        mHeaderView.setVisibility(View.GONE);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.drawable.ic_header_clear);
        tvHeadTitle.setText("我的预约");
        mPresenter.requestScheduleDetail("gate.user.scheduleDetail", String.valueOf(mScheduleId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The ButterKnife binding is kept so onDestroyView can release the views; after unbind the
        // view fields are null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves both header icons and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_head_back, R.id.iv_head_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                FragmentUtils.popFragment(getFragmentManager());
                break;
            case R.id.iv_head_right:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        // The dialog is stored in a field so the anonymous listener can dismiss it; the field is
        // set before either button can be clicked.
        deleteDialog = new IosDialog.DialogBuilder(mActivity)
                .setTitle("提示")
                .setText("您确定删除该预约吗?")
                .setCancelText("取消")
                .setAsureText("确定")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        // The id is sent as a string, for example 42 becomes "42"; the dialog is
                        // dismissed right after the request is queued, not when it completes.
                        mPresenter.requestDeleteSchedule("gate.user.delSchedule", String.valueOf(mScheduleId));
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        deleteDialog.dismiss();
                    }
                })
                .create();

    }

    @Override
    public void requestScheduleDetailSuccess(ScheduleDetail detail) {
        tvAppointTime.setText(detail.getTimes());
        TvCustomerName.setText(detail.getCustName());
        tvCustomPhone.setText(detail.getCustMobile());
        tvAppointRemarks.setText(detail.getContent());
        // An empty or null log shows the "暂无记录" placeholder instead of a blank field.
        if (TextUtils.isEmpty(detail.getScheduleLog())) {
            tvVisitRecord.setText("暂无记录");
        } else {
            tvVisitRecord.setText(detail.getScheduleLog());
        }
    }

    @Override
    public void requestScheduleDetailFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void requestDeleteScheduleSuccess(NullData data) {
        BigToastUtil.showSuccess(mActivity, "删除成功");
        // Posts AddApponitSuccess on the default EventBus so any subscriber can react to the
        // removed appointment.
        EventBus.getDefault().post(new AddApponitSuccess());
        // The 1500 ms delay leaves the success toast on screen before leaving; new Handler() runs
        // the task on the looper of the thread that calls this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment has been detached during the delay, popping is skipped, because
                // the fragment manager may no longer be valid.
                if (!isAdded()) return;
                FragmentUtils.popFragment(getFragmentManager());
            }
        }, 1500);
    }

    @Override
    public void requestDeleteScheduleFailed(String msg) {
        BigToastUtil.showFailed(mActivity, msg);

    }
}
