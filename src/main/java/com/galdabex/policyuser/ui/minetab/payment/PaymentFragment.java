/*
 * Shows one user's monthly pay summary: the month, avatar, name, role label and total, plus two
 * lists filled from the performance and charge parts of PaymentBean. initView sets up both lists
 * and then asks the presenter once for the data. A successful answer fills the content area. A
 * failed one hides the content and shows the error text in the empty view.
 */
package com.galdabex.policyuser.ui.minetab.payment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.Unbinder;

import com.bumptech.glide.load.Transformation;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.GlideUtils;
import com.whr.lib.baseui.widget.CropCircleTransformation;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.PaymentBean;

public class PaymentFragment extends BaseMvpFragment<PaymentPresenter> implements PaymentContract.View {
    Unbinder unbinder;

    @BindView(R.id.tv_payment_month)
    TextView tvPaymentMonth;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_tag)
    TextView tvUserTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_payment_money)
    TextView tvPaymentMoney;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private PaymentOneAdapter oneAdapter;
    private PaymentTwoAdapter twoAdapter;
    private LinearLayoutManager managerOne;
    private LinearLayoutManager managerTwo;
    @BindView(R.id.recyclerViewOne)
    RecyclerView recyclerViewOne;
    @BindView(R.id.recyclerViewTwo)
    RecyclerView recyclerViewTwo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("薪酬计算");

        oneAdapter = new PaymentOneAdapter();
        twoAdapter = new PaymentTwoAdapter();

        managerOne = new LinearLayoutManager(mActivity);
        managerTwo = new LinearLayoutManager(mActivity);

        // Each list gets its own layout manager, since one LinearLayoutManager cannot serve two
        // RecyclerViews at once.
        recyclerViewOne.setLayoutManager(managerOne);
        recyclerViewOne.setNestedScrollingEnabled(false);
        recyclerViewOne.setAdapter(oneAdapter);
        recyclerViewTwo.setLayoutManager(managerTwo);
        recyclerViewTwo.setNestedScrollingEnabled(false);
        recyclerViewTwo.setAdapter(twoAdapter);
        // The request goes out only after both adapters exist, because the success callback calls
        // setData on them.
        mPresenter.requestPayment("gate.unit.bill");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void requestPaymentSuccess(PaymentBean data) {
        // The content is made visible and the empty view hidden before anything is filled,
        // whatever state the layout started in.
        llContent.setVisibility(View.VISIBLE);
        rlEmptyview.setVisibility(View.GONE);

        // The month is put in front of the label: a monthly value of 5 gives "5月总计薪酬".
        tvPaymentMonth.setText(data.getMonthly()+"月总计薪酬");
        // The avatar is cropped to a circle by the transformation array passed to GlideUtils.
        GlideUtils.load(mActivity,ivAvatar,data.getIcon(),new Transformation[]{new CropCircleTransformation(mActivity)});
        tvName.setText("你好，"+data.getName());

        //1 保险顾问
        //2 主管
        //3 事业部经理
        //4 市场总监

        if(data.getRoleType()==1){
            tvUserTag.setText("保险顾问");
        }else if(data.getRoleType()==2){
            tvUserTag.setText("主管");
        }else if(data.getRoleType()==3){
            tvUserTag.setText("事业部经理");
        }else if(data.getRoleType()==4){
            tvUserTag.setText("市场总监");
        }

        tvPaymentMoney.setText(data.getTotal());

        oneAdapter.setData(data.getPerformance());

        twoAdapter.setData(data.getCharge());
    }

    @Override
    public void requestPaymentFailed(String errMsg) {
        // On failure the content area is hidden, and the message itself becomes the empty view's
        // text.
        llContent.setVisibility(View.GONE);
        rlEmptyview.setVisibility(View.VISIBLE);
        tvEmpty.setText(errMsg);

    }
}
