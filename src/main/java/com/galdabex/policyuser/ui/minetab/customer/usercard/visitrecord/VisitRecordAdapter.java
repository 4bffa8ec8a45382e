/*
 * Shows a customer's visit records as list rows, each with the visit time and its content text.
 * onCreateViewHolder inflates a row and its ViewHolder looks up the two text views once.
 * onBindViewHolder then copies the record's fields into them for each position.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.visitrecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomerVisitor;

public class VisitRecordAdapter extends BaseRvAdapter<CustomerVisitor.Visitor, VisitRecordAdapter.ViewHolder> {


    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the list attaches the returned row
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.item_visit_recored, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, CustomerVisitor.Visitor visitor) {
        holder.mTvTime.setText(visitor.getTimes());
        holder.mTvContent.setText(visitor.getContent());
    }

    /**
     * The text views are looked up only when the holder is built, so binding each position needs
     * no further lookups.
     */
    public class ViewHolder extends BaseRvViewHolder {
        private final TextView mTvTime;
        private final TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_visit_time);
            mTvContent = itemView.findViewById(R.id.tv_visit_content);
        }
    }

}
