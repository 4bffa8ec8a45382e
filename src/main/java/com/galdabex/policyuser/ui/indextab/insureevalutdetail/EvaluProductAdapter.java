/*
 * Binds each recommended product from the evaluation detail to a list row. The row shows the
 * product's name, amount, content and first two tips, and its background image is chosen by
 * comparing the name with four fixed product names. Rows are inflated from item_evalut_product,
 * and the holder looks up its five text views once, so binding only sets text and the background.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.EvalutDetailBean;

/**
 * 保险测评推荐产品
 */
public class EvaluProductAdapter extends BaseRvAdapter<EvalutDetailBean.RecommendProduct, EvaluProductAdapter.ViewHolder> {

    /**
     * Used only to load the background drawables from resources while binding.
     */
    private Context mContext;

    public EvaluProductAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_evalut_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, EvalutDetailBean.RecommendProduct item) {
        // The name must be non-null, because it is dereferenced by equals below; the tips list
        // must also be non-null.
        holder.tvName.setText(item.getName());
        holder.tvLimit.setText(item.getAmt());
        holder.tvContent.setText(item.getContent());
        // The tips list must hold at least two entries, since a single-tip list throws
        // IndexOutOfBoundsException at get(1). Any tips after the second are not shown.
        holder.tvTip1.setText(item.getTips().get(0));
        holder.tvTip2.setText(item.getTips().get(1));
        // Only an exact string match selects a background, and any other name leaves the row's
        // background unchanged.
        if (item.getName().equals("医疗险")){
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_yiliao_bg));
        }else if (item.getName().equals("重疾险")){
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_zhongji_bg));
        }else if (item.getName().equals("意外险")){
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_yiwai_bg));
        }else if (item.getName().equals("人寿险")){
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_renshou_bg));
        }
    }

    public class ViewHolder extends BaseRvViewHolder {

        private final TextView tvName;
        private final TextView tvLimit;
        private final TextView tvContent;
        private final TextView tvTip1;
        private final TextView tvTip2;

        /**
         * Resolves the five text views once per created row, so each rebind only writes values
         * into them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_product_name);
            tvLimit = itemView.findViewById(R.id.tv_limit);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTip1 = itemView.findViewById(R.id.tv_tip1);
            tvTip2 = itemView.findViewById(R.id.tv_tip2);
        }
    }
}
