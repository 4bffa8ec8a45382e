/*
 * Binds each evaluation item to a row with a title, content text, an avatar chosen from the item's
 * type and sex, and a four-column grid of its tag strings. Each bind builds a fresh child adapter
 * and layout manager for the row's grid, so a reused holder gets its tags, texts and avatar set
 * again. A type outside 1 to 5 sets no image.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutlist;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.BaseRvViewHolder;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.EvalutListBean;

public class EvalutionListAdapter extends BaseRvAdapter<EvalutListBean.EvalutBean, EvalutionListAdapter.ViewHolder> {
    /**
     * Used only to build the grid layout manager for each row's tag list.
     */
    private Context mContext;

    public EvalutionListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_evalution_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, EvalutListBean.EvalutBean item) {
        // Replaced on every bind, so a recycled row never keeps the tags of the item it showed
        // before.
        EvalutionListChildAdapter childAdapter = new EvalutionListChildAdapter();
        // Four tags per grid line; with nested scrolling off, scrolling stays with the outer list.
        viewHolder.mRvtag.setLayoutManager(new GridLayoutManager(mContext, 4));
        viewHolder.mRvtag.setNestedScrollingEnabled(false);
        viewHolder.mRvtag.setAdapter(childAdapter);
        childAdapter.setData(item.getTags());
        //测评列表头像：按测评对象类型和性别选择
        if (item.getType() == 1) {
            // Types 1 and 2 both use the marry images but test sex differently: type 1 picks the
            // woman image only for sex 0, type 2 picks the man image only for sex 1, so a sex of 2
            // gives man for type 1 and woman for type 2.
            if (item.getSex() == 0) {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_marry_womem);
            } else {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_marry_man);
            }
        } else if (item.getType() == 2) {
            if (item.getSex() == 1) {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_marry_man);
            } else {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_marry_womem);
            }
        } else if (item.getType() == 3) {//父还是母
            // Types 3 and 5 share the father and mother images; sex 1 gives father, any other
            // value mother.
            if (item.getSex() == 1) {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_father);
            } else {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_mom);
            }
        } else if (item.getType() == 4) {//儿还是女
            // Sex 1 gives the son image, any other value the daughter image.
            if (item.getSex() == 1) {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_sun);
            } else {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_daughter);
            }
        } else if (item.getType() == 5) {
            if (item.getSex() == 1) {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_father);
            } else {
                viewHolder.mIvAvatar.setImageResource(R.drawable.ic_avalut_mom);
            }
        }
        viewHolder.mTvTitle.setText(item.getTitle());
        viewHolder.mTvContent.setText(item.getContent());
    }


    /**
     * Looks up the row's four views once when it is built, so binding does no view searches.
     */
    public class ViewHolder extends BaseRvViewHolder {
        private final TextView mTvTitle;
        private final ImageView mIvAvatar;
        private final RecyclerView mRvtag;
        private final TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_avlut_title);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mRvtag = itemView.findViewById(R.id.recyclerView);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
