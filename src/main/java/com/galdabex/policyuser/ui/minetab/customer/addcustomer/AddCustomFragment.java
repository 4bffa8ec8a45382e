/*
 * Collects a new customer's details, with an optional family member row, and submits them through
 * the presenter. On start, the screen requests the relation list, which fills the relation picker
 * and later translates relation text for submission. Commit checks the main fields and every
 * family row in order, stopping at the first gap. It then maps sex text to "1" or "0" and each
 * row's relation text to its String.valueOf(getK()) value. Family rows are serialized with Gson
 * into a JSON string sent alongside the main fields. On success the screen posts AddCustomer and
 * pops itself 1500 ms later.
 */
package com.galdabex.policyuser.ui.minetab.customer.addcustomer;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.impl.NeedLogin;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.AddCustomerBean;
import com.galdabex.policyuser.bean.FamilyBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.RelasBean;
import com.galdabex.policyuser.event.AddCustomer;
import com.galdabex.policyuser.utils.BigToastUtil;
import com.galdabex.policyuser.utils.CodeUtil;
import com.galdabex.policyuser.widget.ClearableEditText;
import com.galdabex.policyuser.widget.LoadingButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NeedLogin(value = true)
public class AddCustomFragment extends BaseMvpFragment<AddCustomPresenter>
        implements AddCustomContract.View,AddCustomerAdapter.OnAddCustomerListener{

    @BindView(R.id.edt_name)
    ClearableEditText edtName;
    @BindView(R.id.edt_mobile)
    ClearableEditText edtMobile;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.edt_age)
    ClearableEditText edtAge;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.lbtn_commit)
    LoadingButton lbtnCommit;
    Unbinder unbinder;

    /**
     * Stays null until requestRelationsSuccess runs; commit with family rows reads its hub list to
     * translate relations.
     */
    private RelasBean mRelasBean;
    private OptionsPickerView sexPickerView;
    private TimePickerView birthPickerView;
    private OptionsPickerView contractPikerView;
    /**
     * Filled in the same order as mRelasBean's hub, so a picker index into this list is also an
     * index into the hub.
     */
    private ArrayList<String> contractList = new ArrayList<>();
    /**
     * Holds the two sex options; showSexPickerView maps the picked index straight into this list.
     */
    private ArrayList<String> sexList = new ArrayList<>();
    private AddCustomerAdapter adapter;
    private AddCustomerBean addCustomerBean;
    /**
     * Decides whether the next click on iv_add_item adds a family row or removes one. It is reset
     * after every click from the adapter's current size.
     */
    private boolean isAddItem = true;
    /**
     * Backing list handed to AddCustomerAdapter; the commit code reads rows through
     * adapter.getData().
     */
    private List<FamilyBean> list;
    /**
     * Rebuilt on every commit: cleared, then filled with the validated and converted rows before
     * JSON serialization.
     */
    private List<FamilyBean> family;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addcustom;
    }

    @Override
    public void initView(View view) {
        list = new ArrayList<>();
        family = new ArrayList<>();
        addCustomerBean = new AddCustomerBean();

        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("添加客户");
        //设置成员列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        adapter = new AddCustomerAdapter(list);
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        //初始化男女
        initSexOptionData();
        //获取用户关系
        mPresenter.requestRelations("gate.base.relas");

         /*姓名输入框监听事件*/
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the trimmed text is non-empty, the field is switched to black; the other
                // two watchers below follow the same rule.
                if (edtName.getText().toString().trim().length() != 0) {
                    edtName.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

        /*电话输入框监听事件*/
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edtMobile.getText().toString().trim().length() != 0) {
                    edtMobile.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

         /*年龄输入框监听事件*/
        edtAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edtAge.getText().toString().trim().length() != 0) {
                    edtAge.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

    }

    /**
     * Index 0 is "男" and index 1 is "女"; commit maps these strings to "1" and "0".
     */
    private void initSexOptionData() {
        sexList.add("男");
        sexList.add("女");
    }


    @Override
    public void selectRelationship(int position) {
        KeyboardUtils.hideSoftInput(mActivity);
        //关系选择器
        showContractPikerView(position);
    }

    @Override
    public void selectSex(int position) {
        KeyboardUtils.hideSoftInput(mActivity);
        //性别选择器
        showSexPickerView(position);
    }

    @OnClick({R.id.lbtn_commit, R.id.ll_birthday, R.id.ll_sex, R.id.iv_add_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lbtn_commit:
                // Every value is trimmed first, so input made only of spaces counts as empty.
                String name = edtName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();
                String age = edtAge.getText().toString().trim();
                String sex = tvSex.getText().toString().trim();
                String birthDate = tvBirthday.getText().toString().trim();
                // Checks run in a fixed order, and each failure shows one toast and breaks out.
                // For example, a blank name and a blank mobile report only the name.
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写用户姓名");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请填写用户手机号");
                    break;
                }
                if (!CodeUtil.isMobileNumber(mobile)) {
                    showToast("请输入正确的手机号");
                    break;
                }
                // The sex and birthday rows are TextViews rather than input fields, so an unset
                // value is recognized by its literal text, not by emptiness.
                if (sex.equals("选择性别")) {
                    showToast("请选择性别");
                    break;
                }
                if (birthDate.equals("选择日期")) {
                    showToast("请选择出生日期");
                    break;
                }
                if (TextUtils.isEmpty(age)) {
                    showToast("请填写年龄");
                    break;
                }

                //数据填写完成并且家庭成员表是0时候，提交数据
                if (adapter.getData().size() == 0) {
                    // Sex text becomes "1" for "男" and "0" for "女". idNum is always sent as "",
                    // and with no family rows the family argument is "" as well.
                    if (sex.equals("男")) {
                        mPresenter.requestAddCustomer("gate.user.newCust"
                                , name, mobile, "1", age, birthDate,"","");
                    } else if (sex.equals("女")) {
                        mPresenter.requestAddCustomer("gate.user.newCust"
                                , name, mobile, "0", age, birthDate,"","");
                    }
                } else if (adapter.getData().size() >= 1) {
                    // Clearing family keeps rows from a previous failed or repeated commit from
                    // being sent twice.
                    if(EmptyUtils.isNotEmpty(family)){
                        family.clear();
                    }
                    //遍历成员表
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        //将关系和性别设置为默认脏数据，避免提交数据空指针
                        if (EmptyUtils.isEmpty(adapter.getData().get(i).getRela())) {
                            // Null or empty relation and sex are replaced with the unset literals
                            // so the equals checks below cannot hit null and reject the row like
                            // an unpicked one.
                            adapter.getData().get(i).setRela("选择关系");
                        }
                        if (EmptyUtils.isEmpty(adapter.getData().get(i).getSex())) {
                            adapter.getData().get(i).setSex("选择性别");
                        }

                        //判断数据状态
                        if (TextUtils.isEmpty(adapter.getData().get(i).getName())) {
                            showToast("请完善家庭成员信息");
                            // return leaves the whole click handler, not just the switch. Rows
                            // earlier in the list have already been converted in place and keep
                            // their converted values.
                            return;
                        }
                        if (adapter.getData().get(i).getRela().equals("选择关系")) {
                            showToast("请完善家庭成员信息");
                            return;
                        }
                        if (adapter.getData().get(i).getSex().equals("选择性别")) {
                            showToast("请完善家庭成员信息");
                            return;
                        }
                        if (TextUtils.isEmpty(adapter.getData().get(i).getAge())) {
                            showToast("请完善家庭成员信息");
                            return;
                        }

                        //遍历家庭成员表，判断性别,并设置对应数据
                        if(adapter.getData().get(i).getSex().equals("男")){
                            adapter.getData().get(i).setSex("1");
                        }else if(adapter.getData().get(i).getSex().equals("女")){
                            adapter.getData().get(i).setSex("0");
                        }
                        //遍历成员关系列表，比对关系名称，获取对应关系代号
                        for (int y = 0; y < mRelasBean.getHub().size(); y++) {
                            if (mRelasBean.getHub().get(y).getV().equals(adapter.getData().get(i).getRela())) {
                                adapter.getData().get(i).setRela(String.valueOf(mRelasBean.hub.get(y).getK()));
                            }
                        }
                        //添加处理过后的数据
                        family.add(adapter.getData().get(i));
                    }

                    //转生json字符串
                    addCustomerBean.setFamily(family);
                    // Only the family list is serialized, producing a JSON array with one object
                    // per validated row.
                    String familyJson = new Gson().toJson(addCustomerBean.getFamily());
                    LogUtils.e("总共添加的成员:" + familyJson);
                    if (sex.equals("男")) {
                        mPresenter.requestAddCustomer("gate.user.newCust"
                                , name, mobile, "1", age, birthDate,"",familyJson);
                    } else if (sex.equals("女")) {
                        mPresenter.requestAddCustomer("gate.user.newCust"
                                , name, mobile, "0", age, birthDate,"",familyJson);
                    }

                }

                break;
            case R.id.ll_birthday:
                //出生日期选择器
                KeyboardUtils.hideSoftInput(mActivity);
                showBirthDayPickerView();
                break;
            case R.id.ll_sex:
                KeyboardUtils.hideSoftInput(mActivity);
                // -1 tells showSexPickerView to update the customer's own sex field rather than a
                // family row.
                showSexPickerView(-1);
                break;
            case R.id.iv_add_item:
                //点击添加成员按钮
                if (isAddItem) {
                    //添加一项
                    adapter.addData(0, new FamilyBean(true));
                } else {
                    //移除一个
                    adapter.removeData(0);
                }
                // The icon and flag follow the resulting size, so they stay consistent even if the
                // adapter changed the list elsewhere.
                if (adapter.getData().size() == 0) {
                    ivAddItem.setImageResource(R.drawable.ic_show_addfamily);
                    isAddItem = true;
                } else {
                    ivAddItem.setImageResource(R.drawable.ic_hide_addfamily);
                    isAddItem = false;
                }
                break;
        }
    }

    /**
     * 显示出生日期选择器
     */
    private void showBirthDayPickerView() {
        // A date picked as 7 March 1985 is shown as "1985/03/07"; commit sends this text unchanged
        // as birthDate.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1940; the range ends at the current
        // time, which rules out future birthdays.
        startDate.set(1940, 0, 1);
        Calendar endDate = Calendar.getInstance();//系统当前时间
        // A new picker is built on every click and replaces the previous reference.
        birthPickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBirthday.setText(format.format(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                .setLabel("", "", "", "", "", "")
                .setTitleText("选择出生日期")
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//完成文字颜色
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))//取消文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();
        birthPickerView.show();
    }


    /**
     * 性别选择器
     */
    private void showSexPickerView(final int position) {
        // 条件选择器
        sexPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // position -1 targets the customer's sex field. Any other value updates the text
                // of the row view at that child index and that row's FamilyBean, so the screen and
                // the submitted data match.
                if (position == -1) {
                    tvSex.setText(sexList.get(options1));
                } else {
                    TextView itemTvSex = mRecyclerView.getChildAt(position).findViewById(R.id.tv_family_sex);
                    itemTvSex.setText(sexList.get(options1));
                    //设置add系列中的性别
                    adapter.getData().get(position).setSex(sexList.get(options1));
                }
            }
        }).setTitleText("性别") // 标题
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//完成文字颜色
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))//取消文字颜色
                .build();
        sexPickerView.setPicker(sexList);//一级选择器
        sexPickerView.show();
    }

    /**
     * 联系人关系选择器
     */
    private void showContractPikerView(final int position) {
        // 条件选择器
        contractPikerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Writes the picked relation text to both the row view and its FamilyBean. Commit
                // later maps this text to its String.valueOf(getK()) value through mRelasBean.
                TextView itemTvContract = mRecyclerView.getChildAt(position).findViewById(R.id.tv_relationship);
                itemTvContract.setText(contractList.get(options1));
                adapter.getData().get(position).setRela(contractList.get(options1));

            }
        }).setTitleText("选择关系") // 标题
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//完成文字颜色
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))//取消文字颜色
                .build();
        // If relations have not loaded yet, contractList is empty and the picker has nothing to
        // offer.
        contractPikerView.setPicker(contractList);//一级选择器
        contractPikerView.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is released in onDestroyView, so bound views are not used after
        // the view is gone.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void requestRelationsSuccess(RelasBean relasBean) {
        //成员关系成功
        mRelasBean = relasBean;
        // Each entry's getV() text is appended in hub order, keeping picker indices aligned with
        // hub indices.
        for (int i = 0; i < relasBean.getHub().size(); i++) {
            contractList.add(relasBean.hub.get(i).getV());
        }
    }

    @Override
    public void requestRelationsFailed(String errMsg) {
        //失败
        showToast(errMsg);
    }

    @Override
    public void requestAddCustomerSuccess(NullData nullData) {
        //添加客户成功
        BigToastUtil.showSuccess(mActivity, "添加成功!");
        // CustomerFragment subscribes to this event and switches its pager to page 1.
        EventBus.getDefault().post(new AddCustomer());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed pop is skipped if the fragment is no longer attached when the 1500
                // ms have passed, for example because the user already left the screen.
                if (!isAdded()) return;
                FragmentUtils.popFragment(getFragmentManager());
            }
        }, 1500);
    }

    @Override
    public void requestAddCustomerFailed(String errMsg) {
        BigToastUtil.showFailed(mActivity, errMsg);
    }

}
