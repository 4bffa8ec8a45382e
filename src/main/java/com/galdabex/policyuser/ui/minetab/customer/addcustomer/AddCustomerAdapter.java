/*
 * Binds the editable family-member rows of the add-customer form to a list of FamilyBean. Typing
 * in the name or age field writes straight into that row's bean. Relation and sex taps go to the
 * OnAddCustomerListener with the row position. The image button grows or shrinks the list while
 * keeping the isadd-flagged bean on the last row, and every change ends in notifyDataSetChanged so
 * each row rebinds with its current position.
 */
package com.galdabex.policyuser.ui.minetab.customer.addcustomer;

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

public class AddCustomerAdapter extends BaseRvAdapter<FamilyBean, AddCustomerAdapter.ViewHolder> {
    private OnAddCustomerListener listener;

    public AddCustomerAdapter(List<FamilyBean> data) {
        setData(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_addcustom_footer, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddCustomerAdapter.ViewHolder holder, final int position, final FamilyBean familyBean) {
        // Only a row flagged isadd shows the add icon; its button appends a row, while on other
        // rows the button removes one.
        if (familyBean.isIsadd()) {
            holder.ivAddOrDelete.setImageResource(R.drawable.ic_show_addfamily);
        } else {
            holder.ivAddOrDelete.setImageResource(R.drawable.ic_hide_addfamily);
        }
        // The row's watchers of an earlier bind come off first, so setText writes into no other bean.
        holder.editFamilyName.removeTextChangedListener(holder.nameWatcher);
        holder.editFamilyAge.removeTextChangedListener(holder.ageWatcher);
        // Null fields show as empty text or as the prompt labels, so an unfilled bean still
        // renders.
        holder.editFamilyName.setText(familyBean.getName() == null ? "" : familyBean.getName());
        holder.tvRelationship.setText(familyBean.getRela() == null ? "选择关系" : familyBean.getRela());
        holder.tvFamilySex.setText(familyBean.getSex() == null ? "选择性别" : familyBean.getSex());
        holder.editFamilyAge.setText(familyBean.getAge() == null ? "" : familyBean.getAge());
        holder.llRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at this bind stays current because every list change below
                // ends in notifyDataSetChanged, which rebinds all rows.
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
                // The add row hands its flag to a new blank bean appended at the end, so the add
                // button moves down one row.
                if (familyBean.isIsadd()) {
                    familyBean.setIsadd(false);
                    addData(new FamilyBean(true));
                } else {
                    // Removal takes out the row after this one, not this row. Example with three
                    // rows [off, off, add]: tapping row 1 (size 3 minus 2) sets its flag and
                    // removes row 2, leaving [off, add]. Tapping row 0 removes row 1, also leaving
                    // [off, add].
                    if (position == getData().size() - 2) {
                        familyBean.setIsadd(true);
                    }
                    removeData(position + 1);

                }
                notifyDataSetChanged();
            }
        });
        // The watcher is stored on the holder so the next bind can detach it before writing new
        // text.
        holder.editFamilyName.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit resets the text color to black and saves the trimmed text, so the bean
                // never keeps leading or trailing spaces.
                holder.editFamilyName.setTextColor(Color.BLACK);
                familyBean.setName(holder.editFamilyName.getText().toString().trim());
            }
        });
        holder.editFamilyAge.addTextChangedListener(holder.ageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                holder.editFamilyAge.setTextColor(Color.BLACK);
                familyBean.setAge(holder.editFamilyAge.getText().toString().trim());
            }
        });
    }

    public void setListener(OnAddCustomerListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final ClearableEditText editFamilyName;
        private final ClearableEditText editFamilyAge;
        private final LinearLayout llRelationship;
        private final TextView tvRelationship;
        private final LinearLayout llFamilySex;
        private final TextView tvFamilySex;
        private final ImageView ivAddOrDelete;
        /**
         * Watchers from the latest bind, kept so onBindViewHolder can remove them; null until the
         * first bind.
         */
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

    /**
     * Implemented by the host to handle relation and sex choices; the position is the index into
     * the adapter's data.
     */
    public interface OnAddCustomerListener {
        void selectRelationship(int position);

        void selectSex(int position);
    }
}
