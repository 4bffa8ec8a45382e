/*
 * Binds each policy row of the all-policies list to an item_all_policy view, showing company,
 * product, coverage period and a status icon with its label. BaseRvAdapter calls
 * onCreateViewHolder to inflate a row, then onBindViewHolder with the row's
 * SalesPolicyList.PolicyList item to fill it, and the ViewHolder finds the row's views once when
 * it is created.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy.allpolicy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.SalesPolicyList;

public class AllPolicyAdapter extends BaseRvAdapter<SalesPolicyList.PolicyList, AllPolicyAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.item_all_policy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, SalesPolicyList.PolicyList item) {
        holder.tvCompany.setText(item.getCompany());
        holder.tvType.setText(item.getProd());
        // The fixed label is concatenated before the period value into a single string.
        holder.tvLimit.setText("保障期限:"+item.getPeriod());
        // Status 0 picks the overdue icon and label, and status 1 picks the in-coverage pair.
        if (item.getStatus()==0){
            holder.ivStatus.setImageResource(R.drawable.ic_item_overdue);
            holder.tvStatus.setText("已过期");
        }else if (item.getStatus()==1){
            holder.ivStatus.setImageResource(R.drawable.ic_item_guaranting);
            holder.tvStatus.setText("保障中");
        }
    }

    /**
     * Holds the five views looked up by id at construction, so binding never searches the row
     * layout again.
     */
    public class ViewHolder extends BaseRvViewHolder {

        private final TextView tvCompany;
        private final TextView tvType;
        private final TextView tvLimit;
        private final ImageView ivStatus;
        private final TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCompany = itemView.findViewById(R.id.tv_polify_compny);
            tvType = itemView.findViewById(R.id.tv_polify_type);
            tvLimit = itemView.findViewById(R.id.tv_polify_time);
            ivStatus = itemView.findViewById(R.id.ic_policy_status);
            tvStatus = itemView.findViewById(R.id.tv_policy_status);
        }
    }


}
