/*
 * Binds MeUserBean menu entries to list rows, each with an icon, a name and an optional accessory
 * on the right. onCreateViewHolder inflates a row, and the ViewHolder looks up its four views
 * once. onBindViewHolder loads the icon through GlideUtils and sets the name. It then uses
 * getIcon_ru_type to choose the accessory: none, an image or a text.
 */
package com.galdabex.policyuser.ui.minetab.userinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.whr.lib.baseui.utils.GlideUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MeUserBean;

public class MyMeneAdapter extends BaseRvAdapter<MeUserBean.MyMenusBean, MyMeneAdapter.ViewHolder> {
    /**
     * Kept for the GlideUtils image loads in onBindViewHolder.
     */
    private Context mContext;

    public MyMeneAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it is not attached to the list at this point.
        return new ViewHolder(inflater.inflate(R.layout.list_item_index, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, MeUserBean.MyMenusBean bean) {
        GlideUtils.load(mContext,holder.mIvMenu,bean.getIcon());
        holder.mTvName.setText(bean.getName());
        // getIcon_ru_type must not be null, because equals is called on it. Type "0" hides both
        // accessory views.
        if(bean.getIcon_ru_type().equals("0")){
            holder.mIvRight.setVisibility(View.GONE);
            holder.mTvRight.setVisibility(View.GONE);
        }else if(bean.getIcon_ru_type().equals("1")){
            holder.mTvRight.setVisibility(View.GONE);
            // When the value is empty, no accessory shows.
            holder.mIvRight.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(bean.getIcon_ru_value())){
                holder.mIvRight.setVisibility(View.VISIBLE);
                GlideUtils.load(mContext,holder.mIvRight,bean.getIcon_ru_value());
            }
        }else{
            // Any other type, for example "2", shows the value as text. Both views are hidden
            // first because rows are reused and may still show the previous item's accessory.
            holder.mIvRight.setVisibility(View.GONE);
            holder.mTvRight.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(bean.getIcon_ru_value())){
                holder.mTvRight.setVisibility(View.VISIBLE);
                holder.mTvRight.setText(bean.getIcon_ru_value());
            }
        }
    }

    public class ViewHolder extends BaseRvViewHolder{

        private final ImageView mIvMenu;
        private final TextView mTvName;
        private final ImageView mIvRight;
        private final TextView mTvRight;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvMenu = itemView.findViewById(R.id.iv_index_menuimg);
            mIvRight = itemView.findViewById(R.id.iv_right);
            mTvName = itemView.findViewById(R.id.tv_menu_name);
            mTvRight = itemView.findViewById(R.id.tv_right);
        }
    }
}
