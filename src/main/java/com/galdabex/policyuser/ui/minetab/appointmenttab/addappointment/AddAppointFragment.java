/*
 * Builds a new appointment from a customer, a date, a half-hour time slot, free text and a
 * reminder flag, then sends it through the presenter. The customer comes either from the
 * newInstence arguments, which lock the choice, or from a SelectUser event received while the view
 * exists; SelectUserFragment is opened from the customer row to pick one. The date and time
 * pickers write mDate and mTime. Commit checks the customer, date, time and content in that order,
 * and success posts AddApponitSuccess and pops back. The fragment is registered on EventBus only
 * while its view exists.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.addappointment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.impl.NeedLogin;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.URLconstant;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.event.AddApponitSuccess;
import com.galdabex.policyuser.event.SelectUser;
import com.galdabex.policyuser.ui.minetab.appointmenttab.selectuser.SelectUserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 新建预约: customer (given by the caller, or picked), date, time, content and reminder.
 */
@NeedLogin(true)
public class AddAppointFragment extends BaseMvpFragment<AddAppointPresenter> implements AddAppointContract.View {

    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_mobile)
    TextView tvCustomerMobile;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.cb_notify)
    CheckBox cbNotify;
    Unbinder unbinder;

    /**
     * Null or empty means no customer has been chosen, and commit is refused until one is set.
     */
    private String mCustId;
    private String mCustName;
    private String mCustMobile;
    /**
     * True when the caller fixed the customer; the picker is then not offered.
     */
    private boolean mPreset;
    /**
     * The yyyy-MM-dd text from the date picker, sent as it is.
     */
    private String mDate;
    /**
     * One of the timeList entries, such as "14:30".
     */
    private String mTime;
    /**
     * Filled in initView with 28 entries: the 14 hours from 8 to 21, each with a :00 and a :30
     * slot.
     */
    private ArrayList<String> timeList = new ArrayList<>();

    /**
     * Passing a customer id presets the customer. A null or empty id leaves it to be picked,
     * because initView sets mPreset only for a non-empty id.
     */
    public static AddAppointFragment newInstence(String custId, String custName, String custMobile) {
        AddAppointFragment fragment = new AddAppointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("custId", custId);
        bundle.putString("custName", custName);
        bundle.putString("custMobile", custMobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // The keys match the ones written by newInstence; a missing key gives null.
        mCustId = bundle.getString("custId");
        mCustName = bundle.getString("custName");
        mCustMobile = bundle.getString("custMobile");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_appoint;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("新建预约");
        // Decided from the id alone, so the name and mobile are shown as given even when they are
        // empty.
        mPreset = !TextUtils.isEmpty(mCustId);
        if (mPreset) {
            showCustomer();
        }
        // Half-hour slots from 08:00 to 21:30.
        for (int hour = 8; hour < 22; hour++) {
            // %02d pads single digits, so the list starts 08:00, 08:30 and ends 21:30.
            timeList.add(String.format(Locale.CHINA, "%02d:00", hour));
            timeList.add(String.format(Locale.CHINA, "%02d:30", hour));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so selectUser runs only while the
        // form exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void showCustomer() {
        tvCustomerName.setText(mCustName);
        // Turns black once a customer is set, as the date and time rows do once chosen.
        tvCustomerName.setTextColor(Color.BLACK);
        tvCustomerMobile.setText(mCustMobile);
    }

    @OnClick({R.id.ll_customer, R.id.ll_date, R.id.ll_time, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_customer:
                // When the customer is preset, taps on this row are ignored.
                if (!mPreset) {
                    // Opens the customer chooser; the selectUser handler below fills the customer
                    // when a SelectUser event arrives.
                    FragmentUtils.addFragment(getFragmentManager(), new SelectUserFragment(), BaseActivity.FCID);
                }
                break;
            case R.id.ll_date:
                showDatePickerView();
                break;
            case R.id.ll_time:
                showTimePickerView();
                break;
            case R.id.tv_commit:
                // Each missing value shows its own toast and stops the commit at the first gap.
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(mCustId)) {
                    showToast("请选择客户");
                    return;
                }
                if (TextUtils.isEmpty(mDate)) {
                    showToast("请选择预约日期");
                    return;
                }
                if (TextUtils.isEmpty(mTime)) {
                    showToast("请选择预约时间");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写预约内容");
                    return;
                }
                // The reminder is sent as 1 when the box is checked and 0 otherwise.
                mPresenter.requestAddAppontment(URLconstant.NEWSCHEDULE, mCustId, mDate, mTime, content,
                        cbNotify.isChecked() ? 1 : 0);
                break;
        }
    }

    /**
     * Dates from today to a year ahead, sent as yyyy-MM-dd.
     */
    private void showDatePickerView() {
        // Final so the listener can use it; the pattern pads single-digit months and days with a
        // leading 0.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from now to one year after now, so days before today cannot be picked.
        endDate.add(Calendar.YEAR, 1);
        TimePickerView datePickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mDate = format.format(date);
                tvDate.setText(mDate);
                tvDate.setTextColor(Color.BLACK);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setTitleText("选择预约日期")
                .setDividerColor(Color.DKGRAY)
                .setDate(Calendar.getInstance())
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))
                .setRangDate(startDate, endDate)
                .build();
        datePickerView.show();
    }

    private void showTimePickerView() {
        OptionsPickerView<String> timePickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is used. Its index maps straight into timeList, so 0 is
                // 08:00 and 27 is 21:30.
                mTime = timeList.get(options1);
                tvTime.setText(mTime);
                tvTime.setTextColor(Color.BLACK);
            }
        }).setTitleText("选择预约时间")
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))
                .build();
        // The picker shows the same list the listener indexes, which keeps the positions aligned.
        timePickerView.setPicker(timeList);
        timePickerView.show();
    }

    /**
     * Delivered on the main thread because the handler updates text views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectUser(SelectUser selectUser) {
        // Overwrites any earlier choice, so the last selection wins.
        mCustId = selectUser.getCustomerId();
        mCustName = selectUser.getName();
        mCustMobile = selectUser.getMobile();
        showCustomer();
    }

    @Override
    public void addAppointmentSuccess(NullData nullData) {
        showToast("添加成功");
        // Posted so other screens can react to the new appointment before this one pops.
        EventBus.getDefault().post(new AddApponitSuccess());
        FragmentUtils.popFragment(getFragmentManager());
    }

    @Override
    public void addAppointmentFailed(String errmsg) {
        showToast(errmsg);
    }
}
