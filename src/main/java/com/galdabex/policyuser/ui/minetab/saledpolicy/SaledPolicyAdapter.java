/*
 * Binds each sold-policy record to a row of item_saled_policy, with BaseRvAdapter handing the
 * record for each position to onBindViewHolder. A ViewHolder looks up the row's views once when
 * the row is inflated. Each bind then copies four text fields of the record (contract number,
 * name, amount and sale date) into that holder.
 */
package com.galdabex.policyuser.ui.minetab.saledpolicy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.SaledPolicyBean;

public class SaledPolicyAdapter extends BaseRvAdapter<SaledPolicyBean.SaledPolicy,SaledPolicyAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so layout params from the item layout's root are
        // not resolved against the RecyclerView. ArticleAdapter instead passes parent and false.
        return new ViewHolder(inflater.inflate(R.layout.item_saled_policy,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, SaledPolicyBean.SaledPolicy saledPolicy) {
        // Each bind sets all four text views, so a recycled holder never keeps text from the item
        // it showed before.
        holder.tvPolicyId.setText(saledPolicy.getContractNo());
        holder.tvPolicyName.setText(saledPolicy.getName());
        holder.tvPolicyMoney.setText(saledPolicy.getAmount());
        holder.tvSaledDay.setText(saledPolicy.getSaleDate());
    }

    /**
     * Holds the row's child views, resolved once per inflated row so that binding does no repeated
     * findViewById lookups.
     */
    public class ViewHolder extends BaseRvViewHolder{

        private final RelativeLayout rlPolicy;
        private final TextView tvPolicyId;
        private final TextView tvPolicyName;
        private final TextView tvPolicyMoney;
        private final TextView tvSaledDay;
        private final TextView tvPolicyStatus;
        private final ImageView ivPolicyStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            rlPolicy = itemView.findViewById(R.id.rl_policy);
            tvPolicyId = itemView.findViewById(R.id.tv_policy_id);
            tvPolicyName = itemView.findViewById(R.id.tv_name);
            tvPolicyMoney = itemView.findViewById(R.id.tv_policy_money);
            tvSaledDay = itemView.findViewById(R.id.tv_saled_day);
            tvPolicyStatus = itemView.findViewById(R.id.tv_policy_status);
            ivPolicyStatus = itemView.findViewById(R.id.ic_policy_status);
        }
    }
}
