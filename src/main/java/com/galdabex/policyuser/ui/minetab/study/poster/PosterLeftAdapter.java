/*
 * Binds poster themes to rows of the left menu: each row shows the theme's value, and its isSelect
 * flag decides the marker visibility and the text color. A row click is not handled here. Instead,
 * the row position is passed to the OnLeftMenuClickListener; in PosterFragment, that listener
 * rewrites the flags and calls notifyDataSetChanged.
 */
package com.galdabex.policyuser.ui.minetab.study.poster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.PosterThemeBean;

/**
 * 海报主题Adapter
 */

public class PosterLeftAdapter extends BaseRvAdapter<PosterThemeBean.ThemesBean, PosterLeftAdapter.ViewHolder> {

    /**
     * Used to resolve the two text colors while binding.
     */
    private Context context;
    /**
     * Must be set before any row is clicked, because the row click handler calls it with no null
     * check.
     */
    private OnLeftMenuClickListener clickListener;

    public PosterLeftAdapter(Context context) {
        this.context = context;
    }

    public void setLeftClickListener(OnLeftMenuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_poster_left, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, PosterThemeBean.ThemesBean themeBean) {
        holder.mTvLeft.setText(themeBean.getValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound; the next rebind after
                // notifyDataSetChanged captures the position again.
                clickListener.onLeftItemClick(position);
            }
        });
        // isSelect 0 makes the marker INVISIBLE, which keeps its space, and uses the normal text
        // color. Any other value shows the marker with black text.
        if (themeBean.getIsSelect() == 0) {
            holder.mViewLeft.setVisibility(View.INVISIBLE);
            holder.mTvLeft.setTextColor(context.getResources().getColor(R.color.text_color_nomal));
        } else {
            holder.mViewLeft.setVisibility(View.VISIBLE);
            holder.mTvLeft.setTextColor(context.getResources().getColor(R.color.text_color_black));
        }
    }

    public interface OnLeftMenuClickListener {
        void onLeftItemClick(int position);
    }

    public class ViewHolder extends BaseRvViewHolder {
        private View mViewLeft;
        private TextView mTvLeft;

        public ViewHolder(View itemView) {
            super(itemView);
            mViewLeft = itemView.findViewById(R.id.view_left);
            mTvLeft = itemView.findViewById(R.id.tv_left);
        }
    }
}
