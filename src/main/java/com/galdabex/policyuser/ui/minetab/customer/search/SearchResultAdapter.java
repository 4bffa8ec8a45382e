/*
 * Binds CustomBean.User rows for a customer list: a circle-cropped avatar loaded through
 * GlideUtils, the user name, the mobile number and an icon that shows the level. It registers no
 * click handlers, so rows only display data.
 */
package com.galdabex.policyuser.ui.minetab.customer.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.whr.lib.baseui.utils.GlideUtils;
import com.whr.lib.baseui.widget.CropCircleTransformation;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomBean;

public class SearchResultAdapter extends BaseRvAdapter<CustomBean.User, SearchResultAdapter.ViewHolder> {

    /**
     * Used as the context both for the Glide load and for the circle transformation.
     */
    private Activity mActivity;

    public SearchResultAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row takes its layout parameters
        // from the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, final CustomBean.User user) {
        GlideUtils.load(mActivity, holder.iv_custom_avatar, user.getIcon(),
                new Transformation[]{new CropCircleTransformation(mActivity)});
        holder.tv_userName.setText(user.getUserName());
        holder.tv_phone.setText(user.getMobile());

        // Level 0 gets the ic_collection_false drawable, and every other value gets
        // ic_collection_true.
        if (user.getLevel() == 0)
            holder.iv_impot_icon.setImageResource(R.drawable.ic_collection_false);
        else
            holder.iv_impot_icon.setImageResource(R.drawable.ic_collection_true);

    }


    public class ViewHolder extends BaseRvViewHolder {
        private ImageView iv_custom_avatar;
        public TextView tv_userName;
        public TextView tv_phone;
        private ImageView iv_impot_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            iv_custom_avatar = itemView.findViewById(R.id.iv_custom_avatar);
            iv_impot_icon = itemView.findViewById(R.id.iv_impot_icon);
        }
    }
}
