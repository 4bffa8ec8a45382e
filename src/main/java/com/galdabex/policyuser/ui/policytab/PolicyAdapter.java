/*
 * Binds policy list entries into recycler rows and gives each newly reached row a slide-up
 * fade-in. The type passed to the constructor decides which fields fill the title and time lines,
 * and the process code decides the status icon and label. Animation state lives in
 * lastAnimatedPosition and animationsLocked, which persist across binds. Rows therefore animate
 * only while the list is first scrolled downward, and stop once any one entry animation has
 * finished.
 */
package com.galdabex.policyuser.ui.policytab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.PolicyListBean;

public class PolicyAdapter extends BaseRvAdapter<PolicyListBean.PolicyList, PolicyAdapter.ViewHolder> {

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Set when an entry animation ends and never cleared in this class, so from then on
     * runEnterAnimation does nothing for any bind.
     */
    private boolean animationsLocked = false;
    /**
     * Never changed here, so every animation gets a start delay that grows with its position.
     */
    private boolean delayEnterAnimation = true;

    /**
     * 1 selects company, name and coverage period for the row; any other value selects reason and
     * upload time.
     */
    private int homeType;

    public PolicyAdapter(int type) {
        this.homeType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_policy, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, PolicyListBean.PolicyList policy) {
        runEnterAnimation(holder.itemView, position);
        // Title joins company and policy name with a middle dot; the time line prefixes a
        // coverage-period label to the effective and expiry times, joined by a tilde.
        if (homeType == 1) {
            holder.tvTitle.setText(policy.getCompanyName() + "·" + policy.getName());
            holder.tvTime.setText("保障期限：" + policy.getEffTime() + "~" + policy.getExpireTime());
        }else{
            holder.tvTitle.setText(policy.getReason());
            holder.tvTime.setText("上传时间：" + policy.getCreateTime());
        }


        // Process codes 1 to 5 map to covered, expired, not approved, under review and being
        // entered. Any other code leaves the icon and label as the recycled holder last showed
        // them.
        if (policy.getProcess() == 1) {//保障中
            holder.ivStatus.setImageResource(R.drawable.ic_item_guaranting);
            holder.tvStatus.setText("保障中");
        } else if (policy.getProcess() == 2) {//过期
            holder.ivStatus.setImageResource(R.drawable.ic_item_overdue);
            holder.tvStatus.setText("已过期");
        } else if (policy.getProcess() == 3) {//未通过
            holder.ivStatus.setImageResource(R.drawable.ic_item_update);
            holder.tvStatus.setText("未通过");
        }else if (policy.getProcess() == 4) {//审核中
            holder.ivStatus.setImageResource(R.drawable.ic_item_rigister);
            holder.tvStatus.setText("审核中");
        }else if (policy.getProcess() == 5) {//录入中
            holder.ivStatus.setImageResource(R.drawable.ic_item_warehouse);
            holder.tvStatus.setText("录入中");
        }

    }

    private void runEnterAnimation(View view, int position) {
        if (animationsLocked) return;

        // Only rows past the furthest animated position animate, so scrolling back up shows
        // earlier rows without animation.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // The row starts 500 pixels lower and fully transparent, then decelerates to its
            // laid-out place over 700 ms. The delay is 20 ms per position, so position 5 waits 100
            // ms and position 12 waits 240 ms.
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
                        public void onAnimationEnd(Animator animator) {
                            // Once this runs, every later bind skips animation, including rows
                            // bound after this one whose own animation is still delayed.
                            animationsLocked = true;
                        }
                    })
                    .start();

        }
    }

    /**
     * Looks up the row's views once, so each bind can set them without further lookups.
     */
    public class ViewHolder extends BaseRvViewHolder {
        private final TextView tvTitle;
        private final TextView tvDesc;
        private final TextView tvTime;
        private final TextView tvStatus;
        private final ImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_policy_name);
            tvDesc = itemView.findViewById(R.id.tv_policy_desc);
            tvTime = itemView.findViewById(R.id.tv_policy_limit);
            tvStatus = itemView.findViewById(R.id.tv_policy_status);
            ivStatus = itemView.findViewById(R.id.ic_policy_status);
        }
    }
}
