/*
 * Renders overdue policy rows for a RecyclerView. onCreateViewHolder inflates item_overdu_policy,
 * and ViewHolder caches its four TextViews. onBindViewHolder fills in company, product and term
 * from each SalesPolicyList.PolicyList. The appointment button is shown only for rows whose plan
 * status is 0, and taps on it are forwarded by position to the listener given to
 * setAppointClickListener.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy.overdupolicy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.SalesPolicyList;

public class OverDuPolicyAdapter extends BaseRvAdapter<SalesPolicyList.PolicyList, OverDuPolicyAdapter.ViewHolder> {
    /**
     * Receives the adapter position of an appointment button tap; it is called on every tap
     * without a null check, so it must be set before the list can be tapped.
     */
    private OnGoAppointClickListener appointClickListener;

    public void setAppointClickListener(OnGoAppointClickListener appointClickListener) {
        this.appointClickListener = appointClickListener;
    }


    @Override
    public OverDuPolicyAdapter.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new OverDuPolicyAdapter.ViewHolder(inflater.inflate(R.layout.item_overdu_policy, parent, false));
    }

    @Override
    public void onBindViewHolder(final OverDuPolicyAdapter.ViewHolder holder,final int position, SalesPolicyList.PolicyList policyList) {
        holder.tvCompany.setText(policyList.getCompany());
        holder.tvType.setText(policyList.getProd());
        holder.tvLimit.setText("保障期限:" + policyList.getPeriod());
        // Both branches set visibility because holders are recycled: without the GONE branch, a
        // view last bound to a status-0 row would keep showing the button for a row with status 1.
        if (policyList.getPlanStatus() == 0) {
            holder.tvToAppoint.setVisibility(View.VISIBLE);
        } else {
            holder.tvToAppoint.setVisibility(View.GONE);
        }

        // Each bind replaces the holder's listener, so a tap reports the position from this
        // holder's latest bind.
        holder.tvToAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appointClickListener.onOnToAppointClik(position);
            }
        });
    }

    public interface OnGoAppointClickListener {
        public void onOnToAppointClik(int position);
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final TextView tvCompany;
        private final TextView tvType;
        private final TextView tvLimit;
        private final TextView tvToAppoint;


        public ViewHolder(View itemView) {
            super(itemView);
            tvCompany = itemView.findViewById(R.id.tv_policy_company);
            tvType = itemView.findViewById(R.id.tv_policy_type);
            tvLimit = itemView.findViewById(R.id.tv_policy_limit);
            tvToAppoint = itemView.findViewById(R.id.tv_to_appoint);
        }
    }
}
