/*
 * Binds a list of FamilyBean rows, each an editable family-member entry, and writes edits straight
 * back into the bound bean. Name and age edits reach the bean through TextWatchers kept on the
 * ViewHolder, so a later bind can remove them. Relationship and sex are chosen outside the row
 * through OnAddCustomerListener, which gets the row position. The image on each row either adds a
 * new FamilyBean(true) or removes the next row, and the isadd flag decides which. setListener has
 * to be called before any relationship or sex area is tapped.
 */
package com.galdabex.policyuser.ui.minetab.customer.mdfcustomer;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.FamilyBean;
import com.galdabex.policyuser.widget.ClearableEditText;

import java.util.List;

public class MdfCustomerAdapter extends BaseRvAdapter<FamilyBean, MdfCustomerAdapter.ViewHolder> {

    /**
     * Set through setListener; the two click handlers call it directly.
     */
    private OnAddCustomerListener listener;

    public MdfCustomerAdapter(List<FamilyBean> data) {
        // The list goes to the base adapter, and the add and remove clicks later change it through
        // addData, removeData and getData.
        setData(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row view gets no layout parameters from the
        // RecyclerView when it is inflated.
        return new ViewHolder(inflater.inflate(R.layout.item_addcustom_footer, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, final FamilyBean familyBean) {
        // A row with isadd true shows the add icon. Any other row shows the other icon, and a
        // click on it takes the delete branch below.
        if (familyBean.isIsadd())
            holder.ivAddOrDelete.setImageResource(R.drawable.ic_show_addfamily);
        else
            holder.ivAddOrDelete.setImageResource(R.drawable.ic_hide_addfamily);

        // The row's watchers of an earlier bind come off first, so setText writes into no other bean.
        holder.editFamilyName.removeTextChangedListener(holder.nameWatcher);
        holder.editFamilyAge.removeTextChangedListener(holder.ageWatcher);
        // Null fields show as empty inputs, and a null relationship or sex shows its prompt text,
        // so a recycled view never keeps an earlier row's values.
        holder.editFamilyName.setText(familyBean.getName() == null ? "" : familyBean.getName());
        holder.tvRelationship.setText(familyBean.getRela() == null ? "选择关系" : familyBean.getRela());
        holder.tvFamilySex.setText(familyBean.getSex() == null ? "选择性别" : familyBean.getSex());
        holder.editFamilyAge.setText(familyBean.getAge() == null ? "" : familyBean.getAge());

        holder.llRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at this bind.
                listener.selectRelationship(position);
            }
        });

        holder.llFamilySex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectSex(position);
            }
        });

        holder.ivAddOrDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In add mode this row switches to delete mode and a new FamilyBean(true) is
                // added. In delete mode the row after this one is removed. If this row is second
                // to last, for example position 1 of 3, it becomes the last row once index 2 is
                // gone, so it takes back isadd true and the add icon.
                if (familyBean.isIsadd()) {
                    familyBean.setIsadd(false);
                    addData(new FamilyBean(true));
                } else {
                    if (position== getData().size()-2){
                        familyBean.setIsadd(true);
                    }
                    removeData(position + 1);
                }
                // A full refresh rebinds every row, so the positions captured in click handlers
                // and watchers match the changed list again.
                notifyDataSetChanged();
            }
        });


        // Storing the watcher in holder.nameWatcher as it is registered lets the next bind of this
        // view find it and remove it.
        holder.editFamilyName.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit turns the text black and stores the trimmed text. The setText calls
                // during bind never reach here, because the watchers are attached after them.
                holder.editFamilyName.setTextColor(Color.BLACK);
                familyBean.setName(holder.editFamilyName.getText().toString().trim());
            }
        });

        holder.editFamilyAge.addTextChangedListener(holder.ageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                holder.editFamilyAge.setTextColor(Color.BLACK);
                // Age is stored as the trimmed string, with no numeric check.
                familyBean.setAge(holder.editFamilyAge.getText().toString().trim());
            }
        });
    }

    public void setListener(OnAddCustomerListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the two values chosen outside the row; each method receives the adapter
     * position of the tapped row.
     */
    public interface OnAddCustomerListener {
        public void selectRelationship(int position);

        public void selectSex(int position);
    }

    /**
     * Holds the row's views and its two current watchers, which each bind replaces.
     */
    public class ViewHolder extends BaseRvViewHolder {
        private final ClearableEditText editFamilyName;
        private final LinearLayout llRelationship;
        private final TextView tvRelationship;
        private final TextView tvFamilySex;
        private final ClearableEditText editFamilyAge;
        private final ImageView ivAddOrDelete;
        private final LinearLayout llFamilySex;
        private TextWatcher nameWatcher;
        private TextWatcher ageWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            editFamilyName = itemView.findViewById(R.id.edt_family_name);
            editFamilyAge = itemView.findViewById(R.id.edt_family_age);
            llRelationship = itemView.findViewById(R.id.ll_relationship);
            tvRelationship = itemView.findViewById(R.id.tv_relationship);
            llFamilySex = itemView.findViewById(R.id.ll_family_sex);
            tvFamilySex = itemView.findViewById(R.id.tv_family_sex);
            ivAddOrDelete = itemView.findViewById(R.id.iv_add_family);
        }
    }

}
