/*
 * Binds each product of one category: a rounded-corner photo loaded by Glide, name and remark
 * text, a hot-sale badge and a collected or not-collected icon. A click on the whole item or on
 * the collection icon reports the item's position to one OnProductChildClickListener.
 * ProductAdapter wires that listener through to the fragment.
 */
package com.galdabex.policyuser.ui.producttab.productchild;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.whr.lib.baseui.utils.SizeUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.ProductBean;
import com.galdabex.policyuser.widget.CornerTransform;

public class ProductChildAdapter extends BaseRvAdapter<ProductBean.ListVOsBean.ProductVOsBean, ProductChildAdapter.ViewHolder> {

    private Context mContext;
    private OnProductChildClickListener childClickListener;

    public void setChildClickListener(OnProductChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public ProductChildAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_product_child, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ProductBean.ListVOsBean.ProductVOsBean productVOsBean) {
        //设置商品图片
        CornerTransform cornerTransform = new CornerTransform(mContext, SizeUtils.dp2px(8));
        // The corner radius is 8dp converted to pixels for the screen density, so corners keep the
        // same visual size on every screen.
        cornerTransform.setExceptCorner(false, true, false, true);
        // The memory cache is skipped and disk caching is off, so every bind fetches the image
        // from picUrl again instead of reusing an earlier copy.
        Glide.with(mContext).load(productVOsBean.picUrl).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(cornerTransform).into(holder.mIvPhoto);

        //商品文本说明
        holder.mTvPolicyName.setText(productVOsBean.name);
        holder.mTvPolicyDesc.setText(productVOsBean.remark);

        //设置是否热销
        if (!TextUtils.isEmpty(productVOsBean.getTag())) {
            //热销
            if (productVOsBean.getTag().equals("1")) {
                // Only the exact tag "1" shows the badge. Any other tag, an empty string or null
                // (TextUtils.isEmpty catches both) hides it, so a recycled row never keeps a stale
                // badge.
                holder.mIvHotSale.setVisibility(View.VISIBLE);
            } else {
                holder.mIvHotSale.setVisibility(View.GONE);
            }
        } else {
            holder.mIvHotSale.setVisibility(View.GONE);
        }
        //设置收藏标志
        if (productVOsBean.getIsCollection().equals("0")) { //该商品未收藏
            // Only "0" counts as not collected. Any other value, such as "1", shows the filled
            // icon. requestCollectProductSuccess in the fragment writes these two values back
            // after a successful toggle.
            holder.mIvCollection.setImageResource(R.drawable.ic_collection_false);
        } else { //商品已收藏
            holder.mIvCollection.setImageResource(R.drawable.ic_collection_true);
        }
        holder.mLlChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both clicks report this adapter position. The listener has to be set first,
                // which ProductAdapter does right after creating this adapter.
                childClickListener.onChildItemClick(position);
            }
        });
        holder.mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickListener.onChildCollectionClick(position);
            }
        });
    }


    public class ViewHolder extends BaseRvViewHolder {
        private final LinearLayout mLlChild;
        private final ImageView mIvCollection;
        private final ImageView mIvPhoto;
        private final ImageView mIvHotSale;
        private final TextView mTvPolicyName;
        private final TextView mTvPolicyDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlChild= itemView.findViewById(R.id.ll_product_child);
            mIvCollection= itemView.findViewById(R.id.iv_collection);
            mIvPhoto= itemView.findViewById(R.id.iv_product_photo);
            mIvHotSale= itemView.findViewById(R.id.iv_hot_sale);
            mTvPolicyName= itemView.findViewById(R.id.tv_policy_name);
            mTvPolicyDesc= itemView.findViewById(R.id.tv_policy_desc);
        }
    }

    /**
     * Both methods receive the product's index in this adapter's data.
     */
    public interface OnProductChildClickListener {

        void onChildItemClick(int position);

        void onChildCollectionClick(int position);
    }

}
