/*
 * Shows one customer's profile fields and family members. The customer id comes from the arguments
 * set by newInstence. initView sets up a non-scrolling RecyclerView and requests the detail once.
 * The success callback fills the text views and shows or hides the family section. While the view
 * exists, the fragment is registered on the default EventBus, and an AddCustomer event triggers
 * the same request again.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomerDetailBean;
import com.galdabex.policyuser.event.AddCustomer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDataFragment extends BaseMvpFragment<UserDataPresenter>
        implements UserDataContract.View{

    /**
     * The id goes into the arguments Bundle, which survives fragment recreation, for handleBundle
     * to read.
     */
    public static UserDataFragment newInstence(String customerId) {
        UserDataFragment userDataFragment = new UserDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CUSTOMERID, customerId);
        userDataFragment.setArguments(bundle);
        return userDataFragment;
    }

    private static final String KEY_CUSTOMERID = "customerId";
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_birthday)
    TextView tvUserBirthday;
    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;
    @BindView(R.id.ll_family_title)
    LinearLayout llFamilyTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private UserDataAdapter mAdapter;
    private String mCustomerId;

    @Override
    public void handleBundle(Bundle arguments) {
        super.handleBundle(arguments);
        // A missing key only shows a toast; mCustomerId is still read from getString.
        if (!arguments.containsKey(KEY_CUSTOMERID)) {
            showToast("数据有误");
        }
        mCustomerId = arguments.getString(KEY_CUSTOMERID);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userinfo;
    }

    @Override
    public void initView(View rootView) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);

        mAdapter = new UserDataAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not take scroll events of its own and moves
        // with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        // This is the only automatic load; there is no refresh layout, so later reloads come only
        // from AddCustomer events.
        if(mPresenter!=null){
            mPresenter.requestCustomerDetail("gate.user.customerDetail",
                    mCustomerId);
        }
    }

    /**
     * MAIN delivers the event on the main thread whichever thread posted it. The handler is only
     * reached between register in onCreateView and unregister in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCustomerSuccess(AddCustomer event) {
        mPresenter.requestCustomerDetail("gate.user.customerDetail",
                mCustomerId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // This registration is paired with the unregister in onDestroyView. EventBus rejects a
        // second register of the same subscriber, so the two calls must stay matched.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops any event from reaching a fragment whose views are
        // released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void requestUserDetailSuccess(CustomerDetailBean detailBean) {
        tvUserName.setText(detailBean.getName());
        tvUserPhone.setText(detailBean.getMobile());
        tvUserSex.setText(detailBean.getSex().getValue());
        // Age and order total are numbers joined to fixed unit suffixes through string
        // concatenation.
        tvUserAge.setText(detailBean.getAge()+"岁");
        tvUserBirthday.setText(detailBean.getBirthDate());
        tvOrderTotal.setText(detailBean.getOrderTotal()+"张");
        // Visibility is set in both branches, so a reload after an event can bring back a family
        // section that an earlier empty result had hidden.
        if (EmptyUtils.isEmpty(detailBean.getFamily())){
            llFamilyTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else{
            llFamilyTitle.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(detailBean.getList());
        }
    }

    @Override
    public void reqeustUserDetailFailed(String errMsg) {
        // On failure only a toast is shown; fields from any earlier successful load stay on
        // screen.
        showToast(errMsg);
    }

}
