/*
 * Searches products by name with paging, and lets the user open a product page or toggle whether
 * it is collected. The search button stores the trimmed text in mProductName and triggers
 * autoRefresh. onRefresh resets CURRENT to 1 and requests page one, while onLoadMore requests
 * CURRENT + 1. requestSearchProductSuccess replaces the adapter data when a refresh is running and
 * appends it otherwise. Collect toggles need a logged-in user; otherwise the login fragment is
 * opened.
 */
package com.galdabex.policyuser.ui.indextab.indexsearch;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.whr.lib.baseui.refresh.RefreshLayout;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.minetab.mycollection.MyCollectionAdapter;
import com.galdabex.policyuser.ui.producttab.productchild.ProductWebFragment;
import com.galdabex.policyuser.widget.ClearableEditText;

public class IndexSearchFragment extends BaseMvpFragment<IndexSearchPresenter> implements IndexSearchContract.View , MyCollectionAdapter.OnProductClickListener, OnRefreshLoadMoreListener {

    /**
     * Page size for every search request; a reply shorter than this is treated as the last page.
     */
    private static final int LIMIT = 10;
    @BindView(R.id.et_search)
    ClearableEditText etSearch;
    @BindView(R.id.tv_serch)
    TextView tvSerch;
    @BindView(R.id.ll_serch_info)
    LinearLayout llSerchInfo;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.iv_status_view_image)
    ImageView ivStatusViewImage;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rlEmptyview;
    Unbinder unbinder;

    /**
     * Number of the last page loaded. It is static, so its value is shared by every instance of
     * this fragment.
     */
    private static int CURRENT = 1;

    /**
     * Query used by refresh and load-more, so later pages use the text from the last search tap,
     * not whatever is in the box now.
     */
    private String mProductName;
    private MyCollectionAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_indx_search;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("搜索");

        mAdapter =  new MyCollectionAdapter(mActivity);
        mAdapter.setClickListener(this);
        // The adapter is attached once here; later searches only swap or extend its data.
        mRefreshLayout.init(true, new LinearLayoutManager(mActivity),mAdapter);
        mRefreshLayout.getRecyclerView().setHasFixedSize(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // 立刻弹出输入键盘
        showSoftInputFromWindow(etSearch);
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
        unbinder.unbind();
    }

    @Override
    public void onChildItemClick(int position) {
        // Reads the row at position from the adapter's current data, so the index must match what
        // the list shows.
        String title = mAdapter.getData().get(position).getName();
        String desc = mAdapter.getData().get(position).getRemark();
        String h5Url = mAdapter.getData().get(position).getDetailUrl();
        String picUrl = mAdapter.getData().get(position).getPicUrl();
        FragmentUtils.addFragment(getFragmentManager(), ProductWebFragment.newInstence(title, desc, h5Url,picUrl), BaseActivity.FCID);
    }

    @Override
    public void onChildCollectionClick(int position) {
        if (UiCoreHelper.getProxy().isLogin()) {
            String curruntStatus = mAdapter.getData().get(position).getIsCollection();
            String productId =  mAdapter.getData().get(position).getId();
            // "0" means not collected, so the request is (productId, 1, 0, position) and success
            // later marks the row "1"; any other value sends isCollect 0 with type 1.
            if(curruntStatus.equals("0")) {
                mPresenter.requestCollectProduct("gate.product.collect", productId,1,0,position);
            } else {
                mPresenter.requestCollectProduct("gate.product.collect", productId,0,1,position);
            }
        } else {
            // When not logged in, nothing is sent and the login page opens instead.
            FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(), BaseActivity.FCID);
        }
    }

    @OnClick(R.id.tv_serch)
    public void onViewClicked() {
        String name = etSearch.getText().toString().trim();
        // Stored before the empty check, so an empty tap also replaces the query used by later
        // load-more calls.
        mProductName = name;
        if(TextUtils.isEmpty(name)){
            showToast("搜索不能为空哦!");
        }else{
            KeyboardUtils.hideSoftInput(mActivity);
            // No request is sent directly here; the request is made in onRefresh.
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 弹起键盘
     * @param editText
     */
    public void showSoftInputFromWindow(EditText editText) {
        // Focus is granted and requested before showSoftInput, since the input method only opens
        // for a focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
    @Override
    public void requestSearchProductSuccess(ProductListBean listBean) {
        // A running refresh means this reply is page one, so the data is replaced and the empty
        // view toggled; otherwise it is a load-more page.
        if(mRefreshLayout.isRefreshing()) {
            mAdapter.setData(listBean.getList());
            if (EmptyUtils.isEmpty(listBean.getList())) {
                rlEmptyview.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                rlEmptyview.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mAdapter.setData(listBean.getList());
            }
        } else {
            // Incremented only on success, so a failed load-more asks for the same page number
            // again.
            CURRENT ++;
            mAdapter.addData(listBean.getList());
        }

        // More pages are allowed only after a full page: with LIMIT 10, a reply of 10 items keeps
        // load-more on, while 7 items or a null list ends it.
        mRefreshLayout.setComplete(listBean.getList() != null && listBean.getList().size() == LIMIT);
    }

    @Override
    public void requestSearchProductFailed(String errMsg) {
        // setFailure ends the refresh or load-more in progress; CURRENT keeps its value.
        mRefreshLayout.setFailure();
        showToast(errMsg);
    }

    @Override
    public void requestCollectProductSuccess(NullData nullData, int curruntType,int position) {
        // curruntType 0 was sent for a row that was "0", so success marks it "1"; type 1 marks it
        // "0".
        if(curruntType == 0) {
            mAdapter.getData().get(position).setIsCollection("1");
        } else {
            mAdapter.getData().get(position).setIsCollection("0");
        }

        // The whole list is redrawn, not only the changed row.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestCollectProductFailed(String errMsg) {
        showToast(errMsg);

    }


    @Override
    public void onRefresh() {
        // The page count restarts so the next load-more asks for page 2.
        CURRENT = 1;
        mPresenter.requestSearchProduct("gate.product.home", CURRENT, LIMIT, mProductName);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one received; CURRENT itself changes only in the
        // success handler.
        mPresenter.requestSearchProduct("gate.product.home", CURRENT + 1, LIMIT, mProductName);
    }
}
