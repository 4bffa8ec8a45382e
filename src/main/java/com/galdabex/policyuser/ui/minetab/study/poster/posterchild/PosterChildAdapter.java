/*
 * Binds poster items to grid cells: each cell loads the poster picture with Glide, shows the
 * title, and sets the alpha of the title's background drawable. Click handling comes from
 * BaseRvAdapter's item listener, which PosterChildFragment sets.
 */
package com.galdabex.policyuser.ui.minetab.study.poster.posterchild;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.PosterListBean;
import com.galdabex.policyuser.widget.GlideRoundTransform;

/**
 * 海报内容Adapter
 */

public class PosterChildAdapter extends BaseRvAdapter<PosterListBean.PosterBean, PosterChildAdapter.ViewHolder> {

    /**
     * Passed to Glide.with and used to build both transformations.
     */
    private Context context;

    public PosterChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_poster_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, PosterListBean.PosterBean posterBean) {

        // Alpha runs from 0 to 255, so 190 leaves the title background about three quarters opaque
        // over the picture.
        holder.mViewTextBg.getBackground().setAlpha(190);

        // The URL goes to Glide unchanged; the load is tied to the adapter's context rather than
        // to the cell.
        String url = posterBean.getPicUrl();
        // Transformations run in argument order: CenterCrop fills the ImageView first, then
        // GlideRoundTransform works on the cropped bitmap.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 8))
                .into(holder.mIvPoster);
        holder.mTvTitle.setText(posterBean.getTitle());
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final ImageView mIvPoster;
        private final View mViewTextBg;
        private final TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPoster = itemView.findViewById(R.id.iv_poster_bg);
            mViewTextBg = itemView.findViewById(R.id.view_text_bg);
            mTvTitle = itemView.findViewById(R.id.tv_poster_title);
        }
    }
}
