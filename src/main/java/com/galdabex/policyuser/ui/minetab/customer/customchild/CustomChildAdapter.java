/*
 * Shows customer rows with name, phone, avatar and a level icon, read from its own userList, which
 * setData replaces by reference rather than copying. Binding looks users up in userList by
 * position and ignores the item argument passed in, and getItemCount reports that list's size. Row
 * taps and level-icon taps go to the OnItemClickListener with the row position, and the host turns
 * them into screen changes and level requests.
 */
package com.galdabex.policyuser.ui.minetab.customer.customchild;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.utils.GlideUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.CustomBean;

import java.util.ArrayList;
import java.util.List;

public class CustomChildAdapter extends BaseRvAdapter<CustomBean.User, CustomChildAdapter.UserHolder> {
    private Activity mActivity;

    public CustomChildAdapter(Activity activity) {
        mActivity = activity;
        // Starts empty so getItemCount works before the first setData.
        userList = new ArrayList<>();
    }

    class UserHolder extends RecyclerView.ViewHolder {
        public TextView tv_userName;
        public TextView tv_phone;
        private ImageView iv_custom_avatar;
        private ImageView iv_impot_icon;
        private final RelativeLayout rlItemView;

        public UserHolder(View itemView) {
            super(itemView);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            iv_custom_avatar = itemView.findViewById(R.id.iv_custom_avatar);
            iv_impot_icon = itemView.findViewById(R.id.iv_impot_icon);
            rlItemView = itemView.findViewById(R.id.rl_itemView);
        }
    }

    private List<CustomBean.User> userList;


    @Override
    public UserHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserHolder holder, final int position, CustomBean.User data) {
        holder.tv_userName.setText(userList.get(position).getUserName());
        holder.tv_phone.setText(userList.get(position).getMobile());
        // A customer without an icon URL gets the built-in default avatar.
        if (userList.get(position).getIcon() == null) {
            GlideUtils.load(mActivity, holder.iv_custom_avatar, R.drawable.ic_me_icon);
        } else {
            GlideUtils.load(mActivity, holder.iv_custom_avatar, userList.get(position).getIcon());
        }
        // Level 0 shows the unmarked icon, and any other value shows the marked one.
        if (userList.get(position).getLevel() == 0) {
            holder.iv_impot_icon.setImageResource(R.drawable.ic_collection_false);
        } else {
            holder.iv_impot_icon.setImageResource(R.drawable.ic_collection_true);
        }
        // The row click listener is attached only if a listener is already set when the row binds.
        if (mOnItemClickLitener != null) {
            holder.rlItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.iv_impot_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onOnsubcribClik(holder.iv_impot_icon, position);
            }
        });
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onOnsubcribClik(View view, int position);
    }

    private OnItemClickListener mOnItemClickLitener;

    public void setOnItemClickListener(OnItemClickListener litener) {
        this.mOnItemClickLitener = litener;
    }

    @Override
    public void setData(List<CustomBean.User> result) {
        // The list is shared, not copied, so changes the caller later makes to it show on the next
        // refresh.
        userList = result;
        notifyDataSetChanged();
    }

    public int getFirstPositionByChar(char sign) {
        // Linear scan from the top, so the first user with a matching head letter wins; it returns
        // -1 when none match.
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getHeadLetter() == sign) {
                return i;
            }
        }
        return -1;
    }

    public void deleteData(int position) {
        // Removes from the shared list, so the caller's list loses the same entry.
        userList.remove(position);
        notifyDataSetChanged();
    }

    public String getCustomerId(int position) {
        return userList.get(position).getCustomerId();
    }


    @Override
    public void clear() {
        // Nothing is notified when the list is already null or empty.
        if (userList != null && !userList.isEmpty()) {
            userList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
