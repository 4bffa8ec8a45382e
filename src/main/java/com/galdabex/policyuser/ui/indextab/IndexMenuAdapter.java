/*
 * Fills each home menu row with an icon loaded by GlideUtils, a name and an optional right-side
 * badge chosen by the item's icon_ru_type. ViewHolder finds the four views once per inflated row.
 * BaseRvAdapter passes the item for each position to onBindViewHolder, which sets the visibility
 * of both badge views on every bind because rows are recycled and may still show an earlier item's
 * badge.
 */
package com.galdabex.policyuser.ui.indextab;

import android.app.Activity;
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
import com.galdabex.policyuser.bean.IndexBannerBean;

public class IndexMenuAdapter extends BaseRvAdapter<IndexBannerBean.MenusBean, IndexMenuAdapter.ViewHolder> {
    /**
     * The activity is the context that GlideUtils uses for both image loads.
     */
    private Activity mActivity;

    public IndexMenuAdapter(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params of the row are not resolved
        // against the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.list_menu_index, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, IndexBannerBean.MenusBean menusBean) {
        GlideUtils.load(mActivity, holder.mIvMenu, menusBean.getIcon());
        // 菜单名称
        holder.mTvName.setText(menusBean.getName());
//        （0：表示不显示，1：表示显示图片，其他：表示显示文字说明）
        if (menusBean.getIcon_ru_type().equals("0")) {
            holder.mIvRight.setVisibility(View.GONE);
            holder.mTvRight.setVisibility(View.GONE);

        } else if (menusBean.getIcon_ru_type().equals("1")) {
            holder.mTvRight.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(menusBean.getIcon_ru_value())) {
                holder.mIvRight.setVisibility(View.VISIBLE);
                GlideUtils.load(mActivity, holder.mIvRight, menusBean.getIcon_ru_value());
            } else {
                holder.mIvRight.setVisibility(View.GONE);
            }
        } else {
            holder.mIvRight.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(menusBean.getIcon_ru_value())) {
                holder.mTvRight.setVisibility(View.VISIBLE);
                holder.mTvRight.setText(menusBean.getIcon_ru_value());

            } else {
                holder.mTvRight.setVisibility(View.GONE);
            }

        }
    }

    public class ViewHolder extends BaseRvViewHolder {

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
