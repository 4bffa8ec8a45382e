/*
 * Binds each family member record into one row of the item_userinfo_family layout. The holder
 * caches its four text views when it is created. Binding fills in the name, the display values of
 * relation and sex, and the age as text.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.userinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomerDetailBean;

public class UserDataAdapter extends BaseRvAdapter<CustomerDetailBean.FamilyDetail, UserDataAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_userinfo_family, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, CustomerDetailBean.FamilyDetail familyDetail) {
        holder.mTvFamilyName.setText(familyDetail.getName());
        // getRela() and getSex() must be non-null, because their getValue() supplies the text
        // shown.
        holder.mTvFamilyRelas.setText(familyDetail.getRela().getValue());
        holder.mTvFamilySex.setText(familyDetail.getSex().getValue());
        // String.valueOf keeps the age out of the setText(int) overload, which treats an int as a
        // string resource id.
        holder.mTvFamilyAge.setText(String.valueOf(familyDetail.getAge()));
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final TextView mTvFamilyName;
        private final TextView mTvFamilyRelas;
        private final TextView mTvFamilySex;
        private final TextView mTvFamilyAge;

        /**
         * The lookups run once per holder, so a recycled row only has its text replaced on bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTvFamilyName = itemView.findViewById(R.id.tv_family_name);
            mTvFamilyRelas = itemView.findViewById(R.id.tv_family_contract);
            mTvFamilySex = itemView.findViewById(R.id.tv_family_sex);
            mTvFamilyAge = itemView.findViewById(R.id.tv_family_age);
        }
    }
}
