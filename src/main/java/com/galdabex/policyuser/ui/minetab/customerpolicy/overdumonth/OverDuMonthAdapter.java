/*
 * Binds each policy row of the month-overdue list to an item_overdu_policy view, showing company,
 * product and coverage period. Rows whose planStatus is 0 also show an appointment button.
 * Pressing that button reports the row's position to the OnGoAppointClickListener set through
 * setAppointClickListener, which OverDuMonthFragment sets in its initView. Row taps go through
 * BaseRvAdapter's own item listener instead.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy.overdumonth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.SalesPolicyList;

public class OverDuMonthAdapter extends BaseRvAdapter<SalesPolicyList.PolicyList, OverDuMonthAdapter.ViewHolder> {


    /**
     * Receives appointment-button presses, and stays null until setAppointClickListener is called.
     */
    private OnGoAppointClickListener appointClickListener;

    /**
     * 传递点击事件接口
     */
    public interface OnGoAppointClickListener {
        void onOnToAppointClik(int position);
    }

    public void setAppointClickListener(OnGoAppointClickListener appointClickListener) {
        this.appointClickListener = appointClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        return new ViewHolder(inflater.inflate(R.layout.item_overdu_policy, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, SalesPolicyList.PolicyList item) {
        holder.tvCompany.setText(item.getCompany());
        holder.tvType.setText(item.getProd());
        holder.tvLimit.setText("保障期限:" + item.getPeriod());

        // planStatus 0 shows the button and every other value hides it. Both branches set
        // visibility, so a recycled row never keeps the previous row's state.
        if (item.getPlanStatus() == 0) {
            holder.tvToAppoint.setVisibility(View.VISIBLE);
        } else {
            holder.tvToAppoint.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so the captured position is that of the row
        // currently bound to this holder.
        holder.tvToAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递点击事件
                appointClickListener.onOnToAppointClik(position);
            }
        });

    }

    /**
     * Holds the four views looked up by id at construction, so binding does not search the row
     * layout again.
     */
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
