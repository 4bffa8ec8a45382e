/*
 * Renders one row per second-level category: a title bar and a nested vertical list of that
 * category's products, filled by its own ProductChildAdapter. A tap on the title bar, on a nested
 * product or on a product's collection icon goes to one OnTitleMoreClickListener. For the two
 * product events, that listener also gets the child adapter so it can read that product and redraw
 * it.
 */
package com.galdabex.policyuser.ui.producttab.productchild;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.ProductBean;

public class ProductAdapter extends BaseRvAdapter<ProductBean.ListVOsBean, ProductAdapter.ViewHolder> {

    private Context mContext;
    //商品点击事件
    private OnTitleMoreClickListener onProductClickListener;

    /**
     * Set this before any row can be tapped, because every click handler below calls the listener
     * directly.
     */
    public void setOnProductClickListener(OnTitleMoreClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public ProductAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_product, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ProductBean.ListVOsBean listVOsBean) {
        //设置二级分类名称
        holder.mTvProduct.setText(listVOsBean.twoCategoryName);

        //设置商品数据
        ProductChildAdapter childAdapter = new ProductChildAdapter(mContext);
        // Each bind builds a new child adapter, so a recycled holder never keeps the previous
        // category's products. The adapter is attached before setData fills it.
        holder.mRfChild.setAdapter(childAdapter);
        childAdapter.setData(listVOsBean.productVOs);
        holder.mLlProductType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here position is the category row's index in this adapter's data.
                onProductClickListener.onClikMore(position);
            }
        });
        childAdapter.setChildClickListener(new ProductChildAdapter.OnProductChildClickListener() {
            @Override
            public void onChildItemClick(int position) {
                // Here position is the product's index inside childAdapter, not the category row.
                // Passing the adapter lets the receiver find that product and update it.
                onProductClickListener.onClickChidItem(position, childAdapter);
            }

            @Override
            public void onChildCollectionClick(int position) {
                onProductClickListener.onClickCollection(position, childAdapter);
            }
        });
    }


    public class ViewHolder extends BaseRvViewHolder {
        private final TextView mTvProduct;
        private final LinearLayout mLlProductType;
        private final RecyclerView mRfChild;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvProduct= itemView.findViewById(R.id.tv_product_name);
            mLlProductType= itemView.findViewById(R.id.ll_product_type);
            mRfChild= itemView.findViewById(R.id.rv_product_child);
            mRfChild.setHasFixedSize(true);
            mRfChild.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // With nested scrolling off, the inner list does not scroll on its own inside the
            // outer list.
            mRfChild.setNestedScrollingEnabled(false);
        }
    }

    /**
     * onClikMore gets a category row index. The other two methods get a product index plus the
     * child adapter that holds that product.
     */
    public interface OnTitleMoreClickListener {

        void onClikMore(int position);

        void onClickChidItem(int position, ProductChildAdapter childAdapter);

        void onClickCollection(int position, ProductChildAdapter childAdapter);
    }

}
