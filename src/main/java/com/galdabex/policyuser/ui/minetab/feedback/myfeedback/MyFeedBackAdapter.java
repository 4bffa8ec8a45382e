/*
 * Shows a list of image address strings as a grid of thumbnails, one inflated item per string,
 * with Glide loading each string into the item's ImageView.
 */
package com.galdabex.policyuser.ui.minetab.feedback.myfeedback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;

/**
 * 反馈图片的适配器
 */

public class MyFeedBackAdapter extends BaseRvAdapter<String, MyFeedBackAdapter.ViewHolder> {
    /**
     * Kept for Glide, so image loads follow the host Activity.
     */
    private Activity activity;

    public MyFeedBackAdapter(Activity context){
        this.activity = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater applies no layout params from the item
        // root.
        return new ViewHolder(inflater.inflate(R.layout.list_add_poclicy_imag, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, String image) {
        // Glide.with(activity) ties the load to that Activity's lifecycle.
        Glide.with(activity).load(image).into(holder.mImg);
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
