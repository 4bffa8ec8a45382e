/*
 * Shows product cards: a head picture loaded by Glide through CornerTransform, the name, the
 * remark and a collect icon that reflects isCollection. Taps on the card and on the icon are
 * passed, with the position given at bind time, to the IndexPolicyClikListener from
 * setClikListener. The listener must be set before the list can be tapped, because the click
 * handlers call it without a null check.
 */
package com.galdabex.policyuser.ui.indextab;

import android.content.Context;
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
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.widget.CornerTransform;

public class IndexPolicyAdapter extends BaseRvAdapter<ProductListBean.Product, IndexPolicyAdapter.ViewHolder> {

    private Context context;
    /**
     * Receives the card and collect taps; stays null until setClikListener is called.
     */
    private IndexPolicyClikListener clikListener;

    public IndexPolicyAdapter(Context context) {
        this.context = context;
    }

    public void setClikListener(IndexPolicyClikListener clikListener) {
        this.clikListener = clikListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params come from the
        // RecyclerView.
        View view = inflater.inflate(R.layout.item_index_policy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, ProductListBean.Product product) {
        // A new transform is made on each bind, with a 16 dp radius converted to pixels for the
        // screen density.
        CornerTransform transformation = new CornerTransform(context, SizeUtils.dp2px(16.0F));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);
//        Glide 加载图片简单用法
        Glide.with(context).load(product.getHeadPicUrl()).asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation)
                .into(holder.mIvPolicy);

        holder.mTvName.setText(product.getName());
        holder.mTvDesc.setText(product.getRemark());
//        0:未收藏 1：已收藏
        if (product.getIsCollection().equals("1")) {
            holder.mIvCollect.setImageResource(R.drawable.ic_collection_true);
        } else {
            holder.mIvCollect.setImageResource(R.drawable.ic_collection_false);
        }
        // The listeners are replaced on every bind and capture the position passed in, so a click
        // reports the position from that card's most recent bind.
        holder.mLlPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clikListener.onPolicyItemClick(position);
            }
        });
        holder.mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clikListener.onCollectionClick(position);
            }
        });

    }

    public class ViewHolder extends BaseRvViewHolder {

        private final LinearLayout mLlPolicy;
        private final ImageView mIvPolicy;
        private final TextView mTvName;
        private final ImageView mIvCollect;
        private final TextView mTvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlPolicy = itemView.findViewById(R.id.ll_index_policy);
            mIvPolicy = itemView.findViewById(R.id.iv_index_policy);
            mTvName = itemView.findViewById(R.id.tv_policy_name);
            mIvCollect = itemView.findViewById(R.id.iv_collection);
            mTvDesc = itemView.findViewById(R.id.tv_product_desc);
        }
    }


    /**
     * Implemented by the owner of the list; both methods receive the bound position, not an item.
     */
    public interface IndexPolicyClikListener {
        void onPolicyItemClick(int position);

        void onCollectionClick(int position);
    }


}
