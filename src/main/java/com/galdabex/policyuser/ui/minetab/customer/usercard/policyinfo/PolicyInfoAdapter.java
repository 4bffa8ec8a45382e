/*
 * Binds each customer policy record into one row of a list built from the item_policyinfo layout.
 * The holder looks up its four text views once, when it is created. Binding then only sets text:
 * company, insured name, product, and the period after a fixed label.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.policyinfo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomerPolicyBean;

public class PolicyInfoAdapter
        extends BaseRvAdapter<CustomerPolicyBean.CustomerPolicy, PolicyInfoAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the parent
        // but leaves it detached, because RecyclerView attaches rows itself.
        return new ViewHolder(inflater.inflate(R.layout.item_policyinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,
                                 CustomerPolicyBean.CustomerPolicy customerPolicy) {
        holder.tvCompany.setText(customerPolicy.getCompany());
        holder.tvName.setText(customerPolicy.getInsured());
        // String concatenation turns a null period into the text "null" after the label rather
        // than throwing.
        holder.tvLimit.setText("保障期限:" + customerPolicy.getPeriod());
        holder.tvType.setText(customerPolicy.getProd());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvCompany;
        private final TextView tvType;
        private final TextView tvLimit;
        private final TextView tvName;

        /**
         * The four lookups run once per holder, so recycled rows skip findViewById on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvCompany = itemView.findViewById(R.id.tv_policy_company);
            tvType = itemView.findViewById(R.id.tv_policy_type);
            tvLimit = itemView.findViewById(R.id.tv_policy_limit);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
