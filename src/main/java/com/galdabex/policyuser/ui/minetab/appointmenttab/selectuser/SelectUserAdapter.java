/*
 * Binds a list of CustomBean.User records to rows that show a circular avatar, the user name, the
 * mobile number and a level icon. BaseRvAdapter holds the data and calls onCreateViewHolder and
 * onBindViewHolder for each row. Each ViewHolder looks up its four views once, so binding only
 * sets their content.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.selectuser;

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

public class SelectUserAdapter extends BaseRvAdapter<CustomBean.User, SelectUserAdapter.ViewHolder> {

    /**
     * Used as the Glide context and to build the circle-crop transformation; it is held for the
     * adapter's whole lifetime.
     */
    private Activity mActivity;

    public SelectUserAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_user_select, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, CustomBean.User user) {

        // The URL from getIcon is loaded with a single CropCircleTransformation, so the avatar is
        // drawn as a circle.
        GlideUtils.load(mActivity, holder.iv_custom_avatar, user.getIcon(),
                new Transformation[]{new CropCircleTransformation(mActivity)});
        holder.tv_userName.setText(user.getUserName());
        holder.tv_phone.setText(user.getMobile());
        // Level 0 gets the normal icon, and any other value, such as 1 or 5, gets the important
        // icon. Both branches set an image, so a recycled holder never keeps the previous row's
        // icon.
        if (user.getLevel() == 0) {
            holder.iv_impot_icon.setImageResource(R.drawable.ic_user_nomal_icon);
        } else {
            holder.iv_impot_icon.setImageResource(R.drawable.ic_user_important_icon);
        }
    }

    public class ViewHolder extends BaseRvViewHolder {
        public TextView tv_userName, tv_phone;
        private ImageView iv_custom_avatar, iv_impot_icon;


        /**
         * The views are found once here and reused each time this holder is bound to another row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            iv_custom_avatar = itemView.findViewById(R.id.iv_custom_avatar);
            iv_impot_icon = itemView.findViewById(R.id.iv_impot_icon);

        }
    }

}
