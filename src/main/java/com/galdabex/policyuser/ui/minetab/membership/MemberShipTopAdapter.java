/*
 * Binds a list of hierarchy levels to rows inflated from item_membership_top, where each row shows
 * the level's name. The view holder looks up both an arrow image and a name text, but binding sets
 * only the name.
 */
package com.galdabex.policyuser.ui.minetab.membership;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MemberShipBean;

public class MemberShipTopAdapter extends BaseRvAdapter<MemberShipBean.StairsBean, MemberShipTopAdapter.ViewHolder> {
	@Override
	public ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
		// Inflated with a null parent, so the root element's layout_ attributes are not applied
		// when the row is added to the list.
		return new ViewHolder(layoutInflater.inflate(R.layout.item_membership_top, null));
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position, MemberShipBean.StairsBean bean) {
		viewHolder.tvName.setText(bean.getName());
	}

	/**
	 * Being an inner class, each holder keeps a reference to its enclosing adapter.
	 */
	public class ViewHolder extends BaseRvViewHolder {
		private final ImageView ivMore;
		private final TextView tvName;

		public ViewHolder(View itemView) {
			super(itemView);
			ivMore = itemView.findViewById(R.id.iv_more);
			tvName = itemView.findViewById(R.id.tv_name);
		}
	}
}
