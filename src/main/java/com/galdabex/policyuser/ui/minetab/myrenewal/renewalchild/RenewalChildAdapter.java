/*
 * Turns each renewal entry (MyRenewalBean.ListBean.ListVOsBean) into a row of item_renewal_child
 * for the list in RenewalChildFragment. The view holder finds its four text views once, when a row
 * is created, and each bind then only copies the entry's contract number, name, money and hand
 * date into them.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal.renewalchild;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MyRenewalBean;

public class RenewalChildAdapter extends BaseRvAdapter<MyRenewalBean.ListBean.ListVOsBean, RenewalChildAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The parent is passed so the row's root gets layout params from the list. False leaves
        // attaching the row to the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_renewal_child,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, MyRenewalBean.ListBean.ListVOsBean listVOsBean) {
        holder.tvPolicyNum.setText(listVOsBean.contractNo);
        holder.tvUserName.setText(listVOsBean.name);
        holder.tvPayMoney.setText(listVOsBean.money);
        holder.tvPayTime.setText(listVOsBean.handDate);
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final TextView tvPolicyNum;
        private final TextView tvUserName;
        private final TextView tvPayTime;
        private final TextView tvPayMoney;

        /**
         * Runs once per created row. The lookups made here are reused on every later bind of that
         * row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvPolicyNum = itemView.findViewById(R.id.tv_policy_id);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvPayTime = itemView.findViewById(R.id.tv_pay_time);
            tvPayMoney = itemView.findViewById(R.id.tv_pay_money);
        }
    }

}
