/*
 * Edit form for an existing customer and their family members, built on an MVP presenter.
 * handleBundle takes the customer id, and initView wires the family RecyclerView to the shared
 * list. initView then asks for the relation options and, when the id is non-empty, for the
 * customer's details. Those two responses fill the relation picker, the form and the family rows.
 * On commit the fields are validated and sex labels become "1"/"0". Relation labels become the
 * keys from the relations response, so that response must have arrived before a commit with family
 * rows. Success posts an AddCustomer event and pops the fragment after 1.5 seconds.
 */
package com.galdabex.policyuser.ui.minetab.customer.mdfcustomer;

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
import com.google.gson.Gson;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.AddCustomerBean;
import com.galdabex.policyuser.bean.CustomerDetailBean;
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

public class MdfCustomFragment extends BaseMvpFragment<MdfCustomPresenter> implements MdfCustomContract.View,MdfCustomerAdapter.OnAddCustomerListener {
    @BindView(R.id.edt_name)
    ClearableEditText edtName;
    @BindView(R.id.edt_mobile)
    ClearableEditText edtMobile;
    @BindView(R.id.edt_age)
    ClearableEditText edtAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.lbtn_commit)
    LoadingButton lbtnCommit;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    /**
     * Built over list in initView; its getData() is what the commit step reads and rewrites row by
     * row.
     */
    private MdfCustomerAdapter adapter;
    private OptionsPickerView contractPikerView;
    /**
     * Relation labels, appended from each successful relations response; the relation picker shows
     * this list, so it is empty until that response arrives.
     */
    private ArrayList<String> contractList = new ArrayList<>();
    private ArrayList<String> sexList = new ArrayList<>();
    private TimePickerView birthPickerView;
    private RelasBean mRelasBean;
    /**
     * Same list instance given to the adapter, later filled with rows from the customer detail.
     */
    private List<FamilyBean> list;
    private OptionsPickerView sexPickerView;
    /**
     * When true, tapping the add icon inserts a row at index 0; when false it removes row 0. It is
     * recomputed from the row count after each tap and after the detail loads.
     */
    private boolean isAddItem=true;
    /**
     * Used only to hold the converted family rows just before they are serialized.
     */
    private AddCustomerBean addCustomerBean;
    /**
     * Rebuilt on each commit from the validated, converted adapter rows.
     */
    private List<FamilyBean> family;
    /**
     * Sent with every modify request; the detail request is made only when it is non-empty.
     */
    private String mCustomerId;

    /**
     * Stores the id under "customerId", the key handleBundle checks for.
     */
    public static MdfCustomFragment newInstence(String id) {
        MdfCustomFragment mdfCustomFragment = new MdfCustomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customerId", id);
        mdfCustomFragment.setArguments(bundle);
        return mdfCustomFragment;
    }

    @Override
    public void handleBundle(Bundle arguments) {
        super.handleBundle(arguments);
        // Without the key the fragment shows an error toast and pops itself off the back stack.
        if (!arguments.containsKey("customerId")) {
            showToast("数据有误");
            FragmentUtils.popFragment(getFragmentManager());
        }
        mCustomerId = arguments.getString("customerId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addcustom;
    }

    @Override
    public void initView(View view) {
        // list and the adapter are created before the requests below, so the detail response has a
        // list to add rows to.
        list=new ArrayList<>();
        family = new ArrayList<>();
        addCustomerBean=new AddCustomerBean();
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("修改客户");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        adapter = new MdfCustomerAdapter(list);
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        initSexOptionData();

        // The relations response supplies both the picker labels and the label-to-key table used
        // at commit.
        mPresenter.requestRelations("gate.base.relas");
        if (!TextUtils.isEmpty(mCustomerId)) {
            mPresenter.requestCustomerDetail("gate.user.customerDetail",mCustomerId);
        }
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text switches the colour to black, because of trim; the colour is
                // never switched back.
                if (edtName.getText().toString().trim().length()!=0){
                    edtName.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edtMobile.getText().toString().trim().length()!=0){
                    edtMobile.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        edtAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edtAge.getText().toString().trim().length()!=0){
                    edtAge.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

    }

    /**
     * 初始化性别选项数据
     */
    private void initSexOptionData() {
        sexList.add("男");
        sexList.add("女");
    }

    @Override
    public void selectRelationship(int position) {
        showContractPikerView(position);
    }

    @Override
    public void selectSex(int position) {
        showSexPickerView(position);
    }

    @OnClick({R.id.lbtn_commit, R.id.ll_birthday, R.id.ll_sex,R.id.iv_add_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lbtn_commit:
                String name = edtName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();
                String age = edtAge.getText().toString().trim();
                String sex = tvSex.getText().toString().trim();
                String birthDate = tvBirthday.getText().toString().trim();
                // Checks run in order and each failure shows one toast and stops. Sex and birthday
                // are compared with their placeholder texts, so an untouched picker counts as
                // missing.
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
                if(sex.equals("选择性别")){
                    showToast("请选择性别");
                    break;
                }
                if (birthDate.equals("选择日期")){
                    showToast("请选择出生日期");
                    break;
                }
                if (TextUtils.isEmpty(age)){
                    showToast("请填写年龄");
                    break;
                }

                // With no family rows the family argument is sent as "" instead of a JSON array.
                if (adapter.getData().size()==0){
                    //家庭成员为0
                    if (sex.equals("男")){
                        // The first sex option is sent as "1" and the second as "0", and idNum is
                        // always "". If the text matches neither option, no request is made.
                        mPresenter.requestMdfCustomer( "gate.user.mdfCust",mCustomerId,name,mobile,"1",age,birthDate,"","");
                    }else if (sex.equals("女")){
                        mPresenter.requestMdfCustomer( "gate.user.mdfCust",mCustomerId,name,mobile,"0",age,birthDate,"","");
                    }

                }else if (adapter.getData().size()>=1){
                    //家庭成员不为0
                    if (EmptyUtils.isNotEmpty(family)) {
                        // Clearing first keeps rows from an earlier commit attempt from being sent
                        // twice.
                        family.clear();
                    }
                    // Relations not (yet) loaded: no label can be turned into its code.
                    if (mRelasBean == null) {
                        showToast("数据有误");
                        return;
                    }
                    // Empty relation and sex values are replaced by the placeholder texts so the
                    // equals checks below do not dereference null and reject the row. Any
                    // incomplete row ends the whole commit with a toast via return.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (EmptyUtils.isEmpty(adapter.getData().get(i).getRela())) {
                            adapter.getData().get(i).setRela("选择关系");
                        }
                        if (EmptyUtils.isEmpty(adapter.getData().get(i).getSex())) {
                            adapter.getData().get(i).setSex("选择性别");
                        }
                        if (TextUtils.isEmpty(adapter.getData().get(i).getName())) {
                            showToast("请完善家庭成员信息");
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
                        } else {
                            // The conversion rewrites the adapter's own FamilyBean objects in
                            // place, so after this point those rows hold codes rather than labels.
                            if (adapter.getData().get(i).getSex().equals("男")) {
                                adapter.getData().get(i).setSex("1");
                            } else if (adapter.getData().get(i).getSex().equals("女")) {
                                adapter.getData().get(i).setSex("0");
                            }
                            // A relation label is swapped for String.valueOf(K) of each hub entry
                            // whose V equals it. For example, a label matching an entry with K 2
                            // becomes "2". A label with no match is left as it was.
                            for (int y = 0; y < mRelasBean.getHub().size(); y++) {
                                if (mRelasBean.getHub().get(y).getV().equals(adapter.getData().get(i).getRela())) {
                                    adapter.getData().get(i).setRela(String.valueOf(mRelasBean.hub.get(y).getK()));
                                }
                            }
                            //最终的总家庭成员实体类
                            family.add(adapter.getData().get(i));
                        }
                    }
                    addCustomerBean.setFamily(family);
                    // Gson turns the converted rows into a JSON array string, which is the family
                    // argument for the request.
                    String familyJson=new Gson().toJson(addCustomerBean.getFamily());
                    LogUtils.e("总共添加的成员:"+familyJson);
                    if (sex.equals("男")){
                        mPresenter.requestMdfCustomer( "gate.user.mdfCust",mCustomerId,name,mobile,"1",age,birthDate,"",familyJson);
                    }else if (sex.equals("女")){
                        mPresenter.requestMdfCustomer( "gate.user.mdfCust",mCustomerId,name,mobile,"0",age,birthDate,"",familyJson);
                    }
                }
                break;
            case R.id.ll_birthday:
                showBirthDayPickerView();
                break;
            case R.id.ll_sex:
                showSexPickerView(-1);
                break;
            case R.id.iv_add_item://添加成员
                if (isAddItem){
                    // New rows go to the top of the list, and the same tap removes index 0 again.
                    adapter.addData(0,new FamilyBean(true));
                }else {
                    adapter.removeData(0);
                }
                // The icon and flag follow the resulting row count, so they also reflect rows
                // loaded from the detail.
                if (adapter.getData().size()==0){
                    ivAddItem.setImageResource(R.drawable.ic_show_addfamily);
                    isAddItem=true;
                }else {
                    ivAddItem.setImageResource(R.drawable.ic_hide_addfamily);
                    isAddItem=false;
                }
                break;
        }
    }

    private void showBirthDayPickerView() {
        // The chosen date is shown as yyyy/MM/dd, and that text is what commit sends as birthDate;
        // for example, 5 March 1985 appears as "1985/03/05".
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1940. The range runs from then to
        // the current moment, and the picker opens on today.
        startDate.set(1940, 0, 1);
        Calendar endDate = Calendar.getInstance();

        birthPickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirthday.setText(format.format(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setTitleText("选择出生日期")
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))
                .setRangDate(startDate, endDate)
                .build();
        birthPickerView.show();

    }

    private void showSexPickerView(final int position) {
        sexPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // -1 targets the customer's own sex field. Any other value is a family row index,
                // whose on-screen TextView and FamilyBean are both updated so the commit sees the
                // label.
                if (position==-1){
                    tvSex.setText(sexList.get(options1));
                }else {
                    TextView itemTvSex=mRecyclerView.getChildAt(position).findViewById(R.id.tv_family_sex);
                    itemTvSex.setText(sexList.get(options1));
                    adapter.getData().get(position).setSex(sexList.get(options1));
                }
            }
        }).setTitleText("性别")
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))
                .build();
        sexPickerView.setPicker(sexList);//一级选择器
        sexPickerView.show();
    }

    private void showContractPikerView(final int position) {
        contractPikerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Both the row's visible text and its FamilyBean get the label; commit reads only
                // the bean.
                TextView itemTvContract=mRecyclerView.getChildAt(position).findViewById(R.id.tv_relationship);
                itemTvContract.setText(contractList.get(options1));
                adapter.getData().get(position).setRela(contractList.get(options1));
            }
        }).setTitleText("选择关系")
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.text_color_nomal))
                .build();
        contractPikerView.setPicker(contractList);//一级选择器
        contractPikerView.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds after the superclass has inflated the view; the binding is released in
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void requestRelationsSuccess(RelasBean relasBean) {
        // Kept for commit, which looks up each row's relation label in getHub().
        mRelasBean = relasBean;
        for (int i = 0; i < relasBean.getHub().size(); i++) {
            contractList.add(relasBean.hub.get(i).getV());
        }
    }

    @Override
    public void requestRelationsFailed(String errMsg) {
        showToast(errMsg);
    }
    @Override
    public void requestAddCustomerSuccess(NullData nullData) {

        // Posts AddCustomer on the default EventBus, then pops after 1500 ms. The isAdded check
        // skips the pop if the fragment is no longer attached by then.
        BigToastUtil.showSuccess(mActivity,"修改成功!");
        EventBus.getDefault().post(new AddCustomer());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                FragmentUtils.popFragment(getFragmentManager());
            }
        },1500);
    }

    @Override
    public void requestAddCustomerFailed(String errMsg) {
        BigToastUtil.showFailed(mActivity,errMsg);
    }

    @Override
    public void requestUserDetailSuccess(CustomerDetailBean detailBean) {
          // Age is turned into text by concatenation. Sex and relations are shown by their
          // getValue labels, which commit later converts back to codes.
          edtName.setText(detailBean.getName());
          edtAge.setText(""+detailBean.getAge());
          edtMobile.setText(detailBean.getMobile());
          tvSex.setText(detailBean.getSex().getValue());
          tvBirthday.setText(detailBean.getBirthDate());
          // The icon starts in the state matching whether any family members exist, so the first
          // tap hides or shows correctly.
          if (EmptyUtils.isEmpty(detailBean.getFamily())){
              ivAddItem.setImageResource(R.drawable.ic_show_addfamily);
              isAddItem=true;
          }else {
              ivAddItem.setImageResource(R.drawable.ic_hide_addfamily);
              isAddItem=false;
          }

        if (!EmptyUtils.isEmpty(detailBean.getFamily())){
            // Each member becomes a row, and only the last row gets isadd true. With three
            // members, rows 0 and 1 get false and row 2 gets true.
            for (int i = 0; i < detailBean.getFamily().size(); i++) {
                FamilyBean familyBean=new FamilyBean(true);
                familyBean.setSex(detailBean.getList().get(i).getSex().getValue());
                familyBean.setAge(""+detailBean.getList().get(i).getAge());
                familyBean.setRela(detailBean.getList().get(i).getRela().getValue());
                familyBean.setName(detailBean.getList().get(i).getName());

                if (i==detailBean.getFamily().size()-1){
                    familyBean.setIsadd(true);
                }else {
                    familyBean.setIsadd(false);
                }

                list.add(familyBean);
            }
            // Passes the same list instance the adapter was built with, now holding the loaded
            // rows.
            adapter.setData(list);
        }

    }

    @Override
    public void reqeustUserDetailFailed(String errMsg) {
        showToast(errMsg);
    }

}
