/*
 * Shows a list of customers that is loaded once and cannot be refreshed. When a row is tapped, it
 * posts that customer as a SelectUser event on the default EventBus and pops itself. initView
 * builds the adapter and asks the presenter for the list. The presenter answers through
 * requestCustomerListSuccess, which switches between the list and the empty view, or through
 * requestCustomerListFailed, which shows a toast. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.selectuser;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomBean;
import com.galdabex.policyuser.event.SelectUser;

import org.greenrobot.eventbus.EventBus;

public class SelectUserFragment extends BaseMvpFragment<SelectUserPresenter> implements SelectUserContract.View, BaseRvAdapter.OnItemClickListener {
    @BindView(R.id.iv_status_view_image)
    ImageView ivStatusViewImage;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    @BindView(R.id.recyclerView)
    RefreshLayout recyclerView;
    Unbinder unbinder;

    private SelectUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_user;
    }

    @Override
    public void initView(View view) {

        mTvHeaderTitle.setText("选择客户");
        mIvHeaderBack.setVisibility(View.VISIBLE);

        adapter = new SelectUserAdapter(mActivity);
        // The fragment is its own item-click listener, so onItemClick receives the tapped position
        // within the adapter's data.
        adapter.setOnItemClickListener(this);
        recyclerView.init(true, new LinearLayoutManager(mActivity), adapter);
        recyclerView.getRecyclerView().setHasFixedSize(true);
        // Pull-to-refresh is off, so the load in initView is the only request this class makes.
        recyclerView.setRefreshEnabled(false);

        // No other method in this class repeats the request, so after a failed load the list stays
        // empty until the fragment is opened again.
        mPresenter.requestCustomerList("gate.user.customerList", "5");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, so the fragment no longer refers to the
        // destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Copies the tapped row's customer id, name and mobile into a SelectUser event.
        // Subscribers on the default EventBus receive it, and then this fragment pops itself to
        // return to the previous screen.
        String customerId = adapter.getData().get(position).customerId;
        String name = adapter.getData().get(position).name;
        String mobile = adapter.getData().get(position).mobile;
        SelectUser selectUser = new SelectUser(customerId, name, mobile);
        EventBus.getDefault().post(selectUser);
        FragmentUtils.popFragment(getFragmentManager());


    }

    @Override
    public void requestCustomerListSuccess(CustomBean customBean) {
        // An empty list, as judged by EmptyUtils, shows the empty view and hides the list. In that
        // case the adapter keeps the data it held before. Otherwise the list becomes visible and
        // its data is replaced.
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
        // A failure only shows the message; the list and the empty view keep their current
        // visibility.
        showToast(errMsg);
    }
}
