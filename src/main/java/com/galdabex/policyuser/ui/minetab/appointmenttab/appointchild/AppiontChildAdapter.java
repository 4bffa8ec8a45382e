/*
 * Binds appointment rows for the child list pages. Each row shows the time, customer name, phone
 * and remarks, plus a status button whose label depends on the item's status. Taps on the row, the
 * phone text and the status button all go to one OnMenuClickListener with the row's position, and
 * the hosting page decides what to do.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.appointchild;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.AppointListBean;

/**
 * 预约
 */

public class AppiontChildAdapter extends BaseRvAdapter<AppointListBean.AppointBean, AppiontChildAdapter.ViewHolder> {
    /**
     * Set through setmOnItemClickLitener. The row click listener is attached only if this field is
     * non-null when the row is bound, so it must be set before items bind.
     */
    private OnMenuClickListener mOnItemClickLitener;

    /**
     * 自定义点击接口
     */
    public interface OnMenuClickListener {
        void onItemClick(View view, int pos);

        void onTelePhoneClick(View view, int pos);

        /**
         * Fired by a tap on the status button, whether it reads 我已拜访 or 回访反馈.
         */
        void onVisitClick(View view, int pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_appointment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, AppointListBean.AppointBean item) {
        holder.mTvTime.setText(item.getTimes());
        holder.mTvName.setText(item.getCustName());
        holder.mTvPhone.setText(item.getCustMobile());
        holder.mTvRemarks.setText(item.getContent());
        // Status 1 shows the button as 我已拜访, status 2 shows it as 回访反馈, and status 3 hides it.
        // Other values leave the button as it was.
        if (item.getStatus() == 1) {
            holder.mTvVisitStatus.setVisibility(View.VISIBLE);
            holder.mTvVisitStatus.setText("我已拜访");
        } else if (item.getStatus() == 2) {
            holder.mTvVisitStatus.setVisibility(View.VISIBLE);
            holder.mTvVisitStatus.setText("回访反馈");
        } else if (item.getStatus() == 3) {
            holder.mTvVisitStatus.setVisibility(View.GONE);
        }
        // position is the final parameter captured at bind time, so each listener reports the
        // index this row had when it was bound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.mTvVisitStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onVisitClick(holder.mTvVisitStatus, position);
            }
        });
        holder.mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onTelePhoneClick(holder.mTvPhone, position);
            }
        });
    }

    public void setmOnItemClickLitener(OnMenuClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final TextView mTvTime;
        private final TextView mTvName;
        private final TextView mTvRemarks;
        private final TextView mTvVisitStatus;
        private final TextView mTvPhone;

        /**
         * Looks up the five text views once, so binding does not search the row each time.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvRemarks = itemView.findViewById(R.id.tv_remarks);
            mTvVisitStatus = itemView.findViewById(R.id.tv_visit_status);
            mTvPhone = itemView.findViewById(R.id.tv_telephone);
        }
    }
}
