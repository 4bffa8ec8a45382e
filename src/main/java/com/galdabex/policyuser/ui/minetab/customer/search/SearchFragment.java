/*
 * Customer search screen. A typed keyword is sent with level "5", and the returned list fills a
 * RefreshLayout or, if it is empty, an empty view. The last returned list is kept in userList and
 * is used to resolve row clicks. An item click opens UserCardFragment for that customer, and the
 * other click toggles the customer's level between 0 and 1 on the server. After a successful
 * change the local row is updated, the list is rebound and an AddCustomer event is posted on
 * EventBus. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.galdabex.policyuser.ui.minetab.customer.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.impl.NeedLogin;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.event.AddCustomer;
import com.galdabex.policyuser.ui.minetab.customer.customchild.CustomChildAdapter;
import com.galdabex.policyuser.ui.minetab.customer.usercard.UserCardFragment;
import com.galdabex.policyuser.widget.ClearableEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NeedLogin(true)
public class SearchFragment extends BaseMvpFragment<SearchPresenter> implements SearchContract.View, CustomChildAdapter.OnItemClickListener {


    @BindView(R.id.et_search)
    ClearableEditText etSearch;
    @BindView(R.id.tv_serch)
    TextView tvSerch;
    @BindView(R.id.ll_serch_info)
    LinearLayout llSerchInfo;
    @BindView(R.id.recyclerView)
    RefreshLayout recyclerView;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    Unbinder unbinder;

    private CustomChildAdapter adapter;
    /**
     * Holds the last list returned by the server. Row clicks index into it, and it stays null
     * until the first successful search.
     */
    private List<CustomBean.User> userList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View view) {
        mTvHeaderTitle.setText("搜索");
        mIvHeaderBack.setVisibility(View.VISIBLE);

        // The adapter's click callbacks go to this fragment's onItemClick and onOnsubcribClik.
        adapter = new CustomChildAdapter(mActivity);
        adapter.setOnItemClickListener(this);
        recyclerView.init(true, new LinearLayoutManager(mActivity), adapter);
        recyclerView.getRecyclerView().setHasFixedSize(true);
        // Pull-to-refresh is off, so a new search is the only way to reload.
        recyclerView.setRefreshEnabled(false);

        // Focus goes to the input so the user can type at once.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that super.onCreateView inflated; onDestroyView releases the
        // unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.tv_serch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_serch:
                String key = etSearch.getText().toString().trim();
                // Blank or whitespace-only input stops here with a toast, and no request is made.
                if (TextUtils.isEmpty(key)) {
                    showToast("搜索内容不能为空哦");
                    return;
                }
                // Every search sends the fixed level "5".
                mPresenter.requestCustomerList("gate.user.customerList", key, "5");
                break;
        }
    }

    @Override
    public void requestCustomerListSuccess(CustomBean customBean) {
        LogUtils.e(customBean.toString());
        // userList is replaced even for an empty result. The adapter then keeps its old rows, but
        // the list is hidden.
        userList = customBean.list;
        if (EmptyUtils.isEmpty(customBean.list)) {
            rlEmptyview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rlEmptyview.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter.setData(customBean.list);
        }
    }

    @Override
    public void requestCustomerListFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void requestMdfUserLevelSuccess(NullData nullData, String level, int position) {
        // level is the value that was requested. "0" sets 0 and any other string sets 1, which
        // covers the two values onOnsubcribClik sends.
        if (level.equals("0"))
            userList.get(position).setLevel(0);
        else
            userList.get(position).setLevel(1);

        // Rebinding the whole list redraws the icon of the changed row.
        adapter.setData(userList);

        // Posts AddCustomer so that EventBus subscribers can react to the change.
        EventBus.getDefault().post(new AddCustomer());
    }

    @Override
    public void requestMdfUserLevelFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        String userId = userList.get(position).customerId;
        FragmentUtils.addFragment(getFragmentManager(), UserCardFragment.newInstence(userId), BaseActivity.FCID);
    }

    @Override
    public void onOnsubcribClik(View view, int position) {
        int currentLevel = userList.get(position).getLevel();
        // Toggles the level: 0 requests "1" and any other level requests "0". For example, a
        // customer at 1 is sent "0".
        if (currentLevel == 0) {
            mPresenter.requestMdfUserLevel("gate.user.mdfCustLevel", userList.get(position).getCustomerId(), "1", position);
        } else {
            mPresenter.requestMdfUserLevel("gate.user.mdfCustLevel", userList.get(position).getCustomerId(), "0", position);
        }
    }
}
