/*
 * Binds each point-of-view item into a card showing its title, text, like and dislike counts and a
 * theme icon. The card shows no media, an image or a video cover, chosen by the item's file type.
 * Images load through Glide into ivContent or ivVideo. Taps are not handled here: the like area,
 * the dislike area and the whole card forward to a FocusItemClickListener with the item's
 * position, and FocusFragment implements it to send requests and update the row. setClikListener
 * must be called before any tap, since the handlers call the listener without a null check.
 */
package com.galdabex.policyuser.ui.minetab.study.focus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.FocusBean;
import com.galdabex.policyuser.widget.GlideRoundTransform;

public class FocusAdapter extends BaseRvAdapter<FocusBean.ListBen, FocusAdapter.ViewHolder> {

    /**
     * Context used for every Glide load; it is held for the adapter's whole life.
     */
    private final Activity activity;
    private FocusItemClickListener clikListener;

    public void setClikListener(FocusItemClickListener clikListener) {
        this.clikListener = clikListener;
    }

    public FocusAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_focus, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, FocusBean.ListBen focusBean) {
        holder.tvTitle.setText(focusBean.getTheme());
        // Zero and negative counts both show "0"; for example -1 shows "0" and 3 shows "3".
        if (focusBean.getFabulous() <= 0) {
            holder.tvLikeNum.setText("0");
        } else {
            holder.tvLikeNum.setText(focusBean.getFabulous() + "");
        }
        if (focusBean.getStepOns() <= 0) {
            holder.tvUnlikeNum.setText("0");
        } else {
            holder.tvUnlikeNum.setText(focusBean.getStepOns() + "");
        }
        // Set visible on every bind, so a recycled holder always shows the text.
        holder.tvContent.setVisibility(View.VISIBLE);
        holder.tvContent.setText(focusBean.getContent());
        // Only the codes "happy" and "common" map to an icon; any other code shows none.
        if ("happy".equals(focusBean.getThemeCode())) {
            holder.ivTheme.setImageResource(R.drawable.ic_happy_day);
        } else if ("common".equals(focusBean.getThemeCode())) {
            holder.ivTheme.setImageResource(R.drawable.ic_knowledge);
        } else {
            // Clearing the image keeps a recycled holder from showing the previous row's icon.
            holder.ivTheme.setImageDrawable(null);
        }

        // Any non-zero flag counts as liked; only 0 shows the normal icon.
        if (focusBean.getIsFabulous() == 0) {
            holder.ivLike.setImageResource(R.drawable.ic_like_normal);
        } else {
            holder.ivLike.setImageResource(R.drawable.ic_like_true);
        }

        // Same rule for the dislike flag: only 0 shows the normal icon.
        if (focusBean.getIsStep() == 0) {
            holder.ivUnLike.setImageResource(R.drawable.ic_unlike_normal);
        } else {
            holder.ivUnLike.setImageResource(R.drawable.ic_unlike_true);
        }

        // Each branch sets both media views' visibility because holders are reused; a row that
        // showed an image must hide it when bound to a text item.
        if (focusBean.getFileType() == 0) {    //0文字  1图片  2视频
            holder.ivContent.setVisibility(View.GONE);
            holder.jcVideoPlayerStandard.setVisibility(View.GONE);
        } else if (focusBean.getFileType() == 1) {
            holder.jcVideoPlayerStandard.setVisibility(View.GONE);
            holder.ivContent.setVisibility(View.VISIBLE);
            // Center-crops first, then rounds the corners with radius 12. The argument order sets
            // this order.
            Glide.with(activity)
                    .load(focusBean.getFileUrl())
                    .transform(new CenterCrop(activity), new GlideRoundTransform(activity, 12))
                    .into(holder.ivContent);
        } else if (focusBean.getFileType() == 2) {
            holder.ivContent.setVisibility(View.GONE);
            holder.jcVideoPlayerStandard.setVisibility(View.VISIBLE);
            // For video only the cover image loads, into ivVideo inside the player container; the
            // video itself is opened by the fragment on tap.
            Glide.with(activity)
                    .load(focusBean.getVideoPic())
                    .transform(new CenterCrop(activity), new GlideRoundTransform(activity, 12))
                    .into(holder.ivVideo);
        }

        // position is the index captured at bind time, so a tap reports the row as it was bound.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clikListener.likeItemClik(position);
            }
        });
        holder.llUnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clikListener.unLikeItemClick(position);
            }
        });

        // The whole card always reports videoItemClick, whatever the file type; the listener
        // decides whether to act.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clikListener.videoItemClick(position);
            }
        });
    }

    /**
     * Callbacks a host implements to react to taps; each one receives the adapter position.
     */
    public interface FocusItemClickListener {

        void videoItemClick(int position);

        void likeItemClik(int position);

        void unLikeItemClick(int position);
    }

    /**
     * Looks up every child view once at creation so later binds reuse the references.
     */
    public class ViewHolder extends BaseRvViewHolder {

        private final ImageView ivTheme;
        private final ImageView ivVideo;
        private final RelativeLayout jcVideoPlayerStandard;
        private final TextView tvTitle;
        private final TextView tvContent;
        private final TextView tvLikeNum;
        private final TextView tvUnlikeNum;
        private final ImageView ivContent;
        private final LinearLayout llLike;
        private final LinearLayout llUnLike;
        private final ImageView ivLike;
        private final ImageView ivUnLike;
        private final LinearLayout llItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTheme = itemView.findViewById(R.id.iv_theme);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            tvUnlikeNum = itemView.findViewById(R.id.tv_unlike_num);
            ivContent = itemView.findViewById(R.id.iv_content);
            llLike = itemView.findViewById(R.id.ll_like);
            llUnLike = itemView.findViewById(R.id.ll_unLike);
            ivLike = itemView.findViewById(R.id.iv_like);
            ivUnLike = itemView.findViewById(R.id.iv_unlike);
            ivVideo = itemView.findViewById(R.id.img_video);
            jcVideoPlayerStandard = itemView.findViewById(R.id.jiecao_Player);
            llItemView = itemView.findViewById(R.id.ll_itemView);

        }
    }
}
