/*
 * RecyclerView adapter for a member list. Each row shows an avatar, a name, a role title taken
 * from roleType, and a next-level link when isSb() is true. setData swaps in the caller's list and
 * redraws, while clear() empties it. getFirstPositionByChar finds the first row whose head letter
 * matches, so a list can jump to a letter. A click on the next-level link is passed to an
 * OnItemChildClickListener with the row position.
 */
package com.galdabex.policyuser.ui.minetab.membership;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.whr.lib.baseui.utils.GlideUtils;
import com.whr.lib.baseui.widget.CropCircleTransformation;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MemberShipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc　　: 会员列表适配器
 */

public class MemberShipAdapter extends BaseRvAdapter<MemberShipBean.StaffBean, MemberShipAdapter.ViewHolder> {
    /**
     * Passed to GlideUtils when loading avatars and building the circle crop.
     */
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount is 0 before setData. After setData it is the
     * caller's own list object.
     */
    private List<MemberShipBean.StaffBean> mMemberList;
    private OnItemChildClickListener childClickListener;

    public MemberShipAdapter(Context context) {
        mContext = context;
        mMemberList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_membership, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, MemberShipBean.StaffBean staffBean) {
        // A null icon loads the bundled default drawable. Any other icon is loaded with a circle
        // crop.
        if (null == mMemberList.get(position).getIcon()) {
            GlideUtils.load(mContext, holder.ivAvatar, R.drawable.ic_me_icon);
        } else {
            GlideUtils.load(mContext, holder.ivAvatar,
                    mMemberList.get(position).getIcon(), new CropCircleTransformation(mContext));
        }
        holder.tvName.setText(mMemberList.get(position).getName());
        // Role types 1 to 4 map to titles. Any other value clears the tag text.
        if (mMemberList.get(position).getRoleType() == 1) {
            holder.tvUserTag.setText("保险顾问");
        } else if (mMemberList.get(position).getRoleType() == 2) {
            holder.tvUserTag.setText("主管");

        } else if (mMemberList.get(position).getRoleType() == 3) {
            holder.tvUserTag.setText("事业部经理");

        } else if (mMemberList.get(position).getRoleType() == 4) {
            holder.tvUserTag.setText("市场总监");

        } else {
            holder.tvUserTag.setText("");
        }
        // Only members flagged by isSb() show the next-level link. For all others it is GONE, so
        // it takes no space in the row.
        if (mMemberList.get(position).isSb()) {
            holder.tvNextLevel.setVisibility(View.VISIBLE);
            //进入下级会员列表
        } else {
            holder.tvNextLevel.setVisibility(View.GONE);
        }

        // The click listener is attached only if one was set when the row is bound, so rows bound
        // before setChildClickListener get none. The final position is captured at bind time and
        // reported on click.
        if (null != childClickListener) {
            holder.tvNextLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onNextLevelClick(position);
                }
            });
        }

    }

    @Override
    public void setData(List<MemberShipBean.StaffBean> memberList) {
        // Keeps the passed reference, so a later clear() also empties the caller's list.
        mMemberList = memberList;
        notifyDataSetChanged();
    }

    /**
     * A linear scan that returns the first index whose head letter equals sign, or -1 if none
     * does. For head letters A, A, B, searching for 'B' returns 2 and searching for 'C' returns
     * -1.
     */
    public int getFirstPositionByChar(char sign) {
        for (int i = 0; i < mMemberList.size(); i++) {
            if (mMemberList.get(i).getHeadLetter() == sign) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mMemberList.size();
    }

    public class ViewHolder extends BaseRvViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvName;
        private final TextView tvUserTag;
        private final TextView tvNextLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUserTag = itemView.findViewById(R.id.tv_user_tag);
            tvNextLevel = itemView.findViewById(R.id.tv_next);
        }
    }

    @Override
    public void clear() {
        // A null or already empty list is left alone, and no redraw is triggered.
        if (mMemberList != null && !mMemberList.isEmpty()) {
            mMemberList.clear();
            notifyDataSetChanged();
        }
    }

    public void setChildClickListener(OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Receives the adapter position of the row whose next-level link was clicked.
     */
    public interface OnItemChildClickListener {
        void onNextLevelClick(int position);
    }
}
