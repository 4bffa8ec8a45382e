/*
 * Shows a list of tag strings, one text view per item, for the grid inside each evaluation row.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;

public class EvalutionListChildAdapter extends BaseRvAdapter<String, EvalutionListChildAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the layout attributes on the item's root are ignored and the
        // grid gives the view its own default layout params.
        View view = inflater.inflate(R.layout.item_avalut_list_tag, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, String item) {
        viewHolder.mTvtag.setText(item);
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final TextView mTvtag;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvtag = itemView.findViewById(R.id.tv_item_tag);
        }
    }
}
