/*
 * Binds each collected product to a row of the list and reports the row's taps back by position.
 * Each bind loads the product picture with rounded corners, sets the name and remark text, shows
 * or hides the hot-sale badge from the tag, and picks the collected or uncollected icon from the
 * collection flag. A tap on the row body or on the collection icon calls the listener given to
 * setClickListener with the position that row was bound at, so a listener must be set before any
 * row can be tapped.
 */
package com.galdabex.policyuser.ui.minetab.mycollection;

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
import com.galdabex.policyuser.bean.ProductListBean;
import com.galdabex.policyuser.widget.CornerTransform;

public class MyCollectionAdapter extends BaseRvAdapter<ProductListBean.Product, MyCollectionAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Set through setClickListener and called without a null check from both click handlers below.
     */
    private OnProductClickListener mProductClickListener;

    public MyCollectionAdapter(Context context) {
        this.mContext = context;
    }

    public void setClickListener(OnProductClickListener productClickListener) {
        this.mProductClickListener = productClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_product_child, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, ProductListBean.Product data) {
        // Corner radius is 8 dp, converted to pixels for the current screen density.
        CornerTransform transformation = new CornerTransform(mContext, SizeUtils.dp2px(8.0F));
        transformation.setExceptCorner(false,true,
                false, true);
        //展示网络图片
        Glide.with(mContext)
                .load(data.getPicUrl())
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).transform(transformation)
                .into(holder.mIvPhoto);

        holder.mTvPolicyName.setText(data.getName());
        holder.mTvPolicyDesc.setText(data.getRemark());

        // Only a tag of exactly "1" shows the badge; when the tag is null or empty the badge
        // visibility is not touched, so the holder keeps whatever state it was last given.
        if(!TextUtils.isEmpty(data.getTag())){
            if(data.getTag().equals("1")){
                holder.mIvHotSale.setVisibility(View.VISIBLE);
            }else{
                holder.mIvHotSale.setVisibility(View.GONE);
            }
        }

        // The flag must be non-null here; "0" means not collected, and any other value shows the
        // collected icon.
        if(data.getIsCollection().equals("0")){
            //显示未收藏
            holder.mIvCollection.setImageResource(R.drawable.ic_collection_false);
        }else{
            //显示已收藏
            holder.mIvCollection.setImageResource(R.drawable.ic_collection_true);
        }

        // Both handlers capture the position passed to this bind, so the listener receives the
        // index the row had when it was last bound.
        holder.mLlChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProductClickListener.onChildItemClick(position);
            }
        });
        holder.mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProductClickListener.onChildCollectionClick(position);
            }
        });

    }


    public interface OnProductClickListener {
        void onChildItemClick(int position);
        void onChildCollectionClick(int position);
    }

    /**
     * Looks up the row's child views once per inflated row so that each bind reuses the stored
     * references.
     */
    public class ViewHolder extends BaseRvViewHolder{


        private final LinearLayout mLlChild;
        private final ImageView mIvPhoto;
        private final ImageView mIvHotSale;
        private final TextView mTvPolicyName;
        private final TextView mTvPolicyDesc;
        private final ImageView mIvCollection;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlChild = itemView.findViewById(R.id.ll_product_child);
            mIvCollection = itemView.findViewById(R.id.iv_collection);
            mIvPhoto = itemView.findViewById(R.id.iv_product_photo);
            mIvHotSale = itemView.findViewById(R.id.iv_hot_sale);
            mTvPolicyName = itemView.findViewById(R.id.tv_policy_name);
            mTvPolicyDesc = itemView.findViewById(R.id.tv_policy_desc);


        }
    }
}
