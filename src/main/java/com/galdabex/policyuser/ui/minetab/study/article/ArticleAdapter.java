/*
 * Binds article records to rows of item_article. Each row shows the author's avatar cropped to a
 * circle and the article picture center-cropped with rounded corners. It also shows the author
 * name, title, view count and share count as text. The Context given to the constructor is used
 * for both image loads and for building their transformations.
 */
package com.galdabex.policyuser.ui.minetab.study.article;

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
import com.whr.lib.baseui.utils.GlideUtils;
import com.whr.lib.baseui.widget.CropCircleTransformation;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.ArticleListBean;
import com.galdabex.policyuser.widget.GlideRoundTransform;

public class ArticleAdapter extends BaseRvAdapter<ArticleListBean.ArticleBean, ArticleAdapter.ViewHolder> {
    private Context context;

    public ArticleAdapter(Context context){
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets layout params from the
        // RecyclerView, which attaches it itself.
        return new ViewHolder(inflater.inflate(R.layout.item_article,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ArticleListBean.ArticleBean articleBean) {
        // The avatar goes through GlideUtils with a circle crop, while the article picture below
        // is loaded with Glide directly.
        GlideUtils.load(context, holder.ivAvatar,articleBean.getHeadPic(),new CropCircleTransformation(context));
        // CenterCrop runs first so the picture fills the view, and GlideRoundTransform with radius
        // argument 12 then rounds the cropped result. In the reverse order the crop could cut away
        // the rounded corners.
        Glide.with(context).load(articleBean.getArticlePic()).
                transform(new CenterCrop(context), new GlideRoundTransform(context,12))
                .into(holder.ivArticeIcon);

        holder.tvName.setText(articleBean.getUserName());
        holder.tvTitle.setText(articleBean.getTitle());
        holder.tvViewsNum.setText(articleBean.getBrowses());
        holder.tvForwardNum.setText(articleBean.getShares());
    }

    /**
     * Looks up the row's image and text views once, when the row is inflated.
     */
    public class ViewHolder extends BaseRvViewHolder{

        private final ImageView ivArticeIcon;
        private final ImageView ivAvatar;
        private final TextView tvName;
        private final TextView tvViewsNum;
        private final TextView tvForwardNum;
        private final TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivArticeIcon = itemView.findViewById(R.id.iv_aticle_icon);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_avatar_name);
            tvViewsNum = itemView.findViewById(R.id.tv_views_num);
            tvForwardNum = itemView.findViewById(R.id.tv_forward_num);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
