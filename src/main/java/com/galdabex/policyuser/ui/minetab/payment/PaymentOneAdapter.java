/*
 * Fills item_payment rows from PaymentBean.ListOne entries, which PaymentFragment takes from the
 * performance list. Each row shows the entry's text, quantity and unit. The holder finds the three
 * text views once, and each bind only sets their text.
 */
package com.galdabex.policyuser.ui.minetab.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.PaymentBean;

public class PaymentOneAdapter extends BaseRvAdapter<PaymentBean.ListOne, PaymentOneAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        return new ViewHolder(inflater.inflate(R.layout.item_payment,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, PaymentBean.ListOne data) {
        holder.tvTypeName.setText(data.getText());
        holder.tvNum.setText(data.getQuantity());
        holder.tvUnit.setText(data.getUnit());
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final TextView tvTypeName;
        private final TextView tvNum;
        private final TextView tvUnit;

        /**
         * Runs once per created row. The three lookups are reused on every later bind of that row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvUnit = itemView.findViewById(R.id.tv_unit);
        }
    }
}
