/*
 * Binds feedback entries, with their content and creation time, into item_my_feedback rows. As
 * rows first appear, it plays a slide-and-fade entry animation. runEnterAnimation runs on each
 * bind and uses lastAnimatedPosition and animationsLocked to decide whether a row animates.
 */
package com.galdabex.policyuser.ui.minetab.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.FeedBackListBean;

public class FeedBackAdapter extends BaseRvAdapter<FeedBackListBean.FeedBackBean, FeedBackAdapter.ViewHolder> {
    /**
     * Highest position animated so far. The value -1 lets position 0 animate first, and lower
     * positions reached by scrolling back are not animated again.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Becomes true when any entry animation finishes, after which no bind animates.
     */
    private boolean animationsLocked = false;
    private boolean delayEnterAnimation = true;


    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_feedback, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, FeedBackListBean.FeedBackBean feedBackBean) {
        runEnterAnimation(holder.itemView, position);
        holder.mTvContent.setText(feedBackBean.content);
        holder.mTvTime.setText(feedBackBean.createTime);
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final TextView mTvContent;
        private final TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_feedback_content);
            mTvTime = itemView.findViewById(R.id.tv_feedback_time);
        }
    }

    private void runEnterAnimation(View view, int position) {
        if (animationsLocked) return;

        // A row starts 500 px below its place and fully transparent, then moves up and fades in
        // over 700 ms. The start delay grows with position: position 3 waits 60 ms and position 10
        // waits 200 ms.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setTranslationY(500);
            view.setAlpha(0.f);
            view.animate()
                    .translationY(0)
                    .alpha(1.f)
                    .setStartDelay(delayEnterAnimation ? 20 * (position) : 0)
                    .setInterpolator(new DecelerateInterpolator(0.5f))
                    .setDuration(700)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Rows bound after this point appear without animation, even at new
                            // positions.
                            animationsLocked = true;
                        }
                    })
                    .start();
        }
    }

}
