/*
 * Drives an organization-hierarchy screen with a breadcrumb of up to four levels above a
 * letter-indexed staff list. initView sets up the list and side bar, then asks the presenter for
 * the starting level using an empty work number. Each success callback stores every returned
 * level's name, work number and reach flag, redraws the breadcrumb and replaces the staff list.
 * Tapping a reachable breadcrumb level, or a staff row's next-level control, sends a new request
 * with that work number. The side bar scrolls the list to the first row for the chosen letter.
 */
package com.galdabex.policyuser.ui.minetab.membership;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.EmptyUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.MemberShipBean;
import com.galdabex.policyuser.widget.slidbar.HintSideBar;
import com.galdabex.policyuser.widget.slidbar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemberShipFragment extends BaseMvpFragment<MemberShipPresenter> implements MemberShipContract.View, SideBar.OnChooseLetterChangedListener
		, MemberShipAdapter.OnItemChildClickListener {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.hintSideBar)
	HintSideBar hintSideBar;
	@BindView(R.id.iv_one)
	ImageView ivOne;
	@BindView(R.id.iv_more_two)
	ImageView ivMoreTwo;
	@BindView(R.id.iv_more_three)
	ImageView ivMoreThree;
	@BindView(R.id.iv_more_four)
	ImageView ivMoreFour;
	@BindView(R.id.tv_name_two)
	TextView tvNameTwo;
	@BindView(R.id.tv_name_three)
	TextView tvNameThree;
	@BindView(R.id.tv_name_four)
	TextView tvNameFour;
	@BindView(R.id.iv_status_view_image)
	ImageView ivStatusViewImage;
	@BindView(R.id.tv_empty)
	TextView tvEmpty;
	@BindView(R.id.rl_emptyview)
	RelativeLayout rlEmptyview;

	/**
	 * Created in onCreateView and released in onDestroyView, so the bound view fields are usable
	 * only between those two calls.
	 */
	Unbinder unbinder;

	private MemberShipAdapter adapter;
	private LinearLayoutManager manager;
	/**
	 * Holds the sorted copies given to the adapter, so a row position reported by the adapter is
	 * also an index into this list.
	 */
	private List<MemberShipBean.StaffBean> memberList;
	/**
	 * Number of levels in the last response. onNextLevelClick uses it to pick which breadcrumb
	 * slot receives the tapped staff name.
	 */
	private int currentTag;
	/**
	 * Each flag is written only when the response contains that level, so deeper flags keep values
	 * from earlier, longer responses. The flags decide whether a breadcrumb tap does anything.
	 */
	private boolean reachOne, reachTwo, reachThree, reachFour;
	/**
	 * Work numbers for breadcrumb levels one to four, taken from the last response that reached
	 * that depth.
	 */
	private String workNumOne, workNumTwo, workNumThree, workNumFour;
	/**
	 * The starting request sends this empty work number instead of one taken from a level or a
	 * staff row.
	 */
	private String mWorkNum = "";

	/**
	 * These values are used only as selectTab's switch labels, so each one just has to differ from
	 * the others.
	 */
	public static final int TAGONE = 17;
	public static final int TAGTWO = 34;
	public static final int TAGTHREE = 51;
	public static final int TAGFOUR = 68;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_membership;
	}

	@Override
	public void initView(View view) {
		mIvHeaderBack.setVisibility(View.VISIBLE);
		mTvHeaderTitle.setText("组织关系");

		hintSideBar.setOnChooseLetterChangedListener(this);
		memberList = new ArrayList<>();
		adapter = new MemberShipAdapter(mActivity);
		manager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
		adapter.setChildClickListener(this);

		// Runs after the adapter and listener are attached, because the success callback writes
		// straight into the adapter.
		mPresenter.requestMemberShip("gate.unit.query", mWorkNum);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the annotated fields against the root view that the base class inflated.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * A level's arrow and its name share one branch. Level one has only an image. A tap on a level
	 * whose reach flag is false does nothing.
	 */
	@OnClick({R.id.iv_one, R.id.iv_more_two, R.id.tv_name_two, R.id.iv_more_three, R.id.tv_name_three
			, R.id.iv_more_four, R.id.tv_name_four})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_one:
				if (reachOne) {
					// The breadcrumb is cut back to this level at once, and the response then
					// rewrites names and flags for whatever it returns.
					selectTab(TAGONE);
					mPresenter.requestMemberShip("gate.unit.query", workNumOne);
				}
				break;
			case R.id.iv_more_two:
			case R.id.tv_name_two:
				if (reachTwo) {
					selectTab(TAGTWO);
					mPresenter.requestMemberShip("gate.unit.query", workNumTwo);
				}
				break;
			case R.id.iv_more_three:
			case R.id.tv_name_three:
				if (reachThree) {
					selectTab(TAGTHREE);
					mPresenter.requestMemberShip("gate.unit.query", workNumThree);
				}
				break;
			case R.id.iv_more_four:
			case R.id.tv_name_four:
				if (reachFour) {
					selectTab(TAGFOUR);
					mPresenter.requestMemberShip("gate.unit.query", workNumFour);
				}
				break;
		}
	}

	// Shows the hierarchy levels up to the given tag and highlights the deepest one
	private void selectTab(int tagType) {
		// TAGONE hides every slot. Each deeper tag shows the slots up to its own, with the deepest
		// name in orange and the shallower ones in normal color. Any other value leaves the views
		// unchanged.
		switch (tagType) {
			case TAGONE:
				tvNameTwo.setVisibility(View.GONE);
				ivMoreTwo.setVisibility(View.GONE);
				tvNameThree.setVisibility(View.GONE);
				ivMoreThree.setVisibility(View.GONE);
				tvNameFour.setVisibility(View.GONE);
				ivMoreFour.setVisibility(View.GONE);
				break;
			case TAGTWO:
				tvNameTwo.setVisibility(View.VISIBLE);
				tvNameTwo.setTextColor(getResources().getColor(R.color.text_color_orange));
				ivMoreTwo.setVisibility(View.VISIBLE);
				tvNameThree.setVisibility(View.GONE);
				ivMoreThree.setVisibility(View.GONE);
				tvNameFour.setVisibility(View.GONE);
				ivMoreFour.setVisibility(View.GONE);
				break;
			case TAGTHREE:
				tvNameTwo.setVisibility(View.VISIBLE);
				tvNameTwo.setTextColor(getResources().getColor(R.color.text_color_nomal));
				ivMoreTwo.setVisibility(View.VISIBLE);
				tvNameThree.setVisibility(View.VISIBLE);
				tvNameThree.setTextColor(getResources().getColor(R.color.text_color_orange));
				ivMoreThree.setVisibility(View.VISIBLE);
				tvNameFour.setVisibility(View.GONE);
				ivMoreFour.setVisibility(View.GONE);
				break;
			case TAGFOUR:
				tvNameTwo.setVisibility(View.VISIBLE);
				tvNameTwo.setTextColor(getResources().getColor(R.color.text_color_nomal));
				ivMoreTwo.setVisibility(View.VISIBLE);
				tvNameThree.setVisibility(View.VISIBLE);
				tvNameThree.setTextColor(getResources().getColor(R.color.text_color_nomal));
				ivMoreThree.setVisibility(View.VISIBLE);
				tvNameFour.setVisibility(View.VISIBLE);
				tvNameFour.setTextColor(getResources().getColor(R.color.text_color_orange));
				ivMoreFour.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onChooseLetter(String s) {
		// Only the first character of the chosen letter is used. A result of -1 means no matching
		// row, so the list stays where it is. Offset 0 puts the matched row at the top.
		int position = adapter.getFirstPositionByChar(s.charAt(0));
		if (position != -1) {
			manager.scrollToPositionWithOffset(position, 0);
		}
	}

	@Override
	public void onNoChooseLetter() {

	}

	@Override
	public void requestMemberShipSuccess(MemberShipBean memberShipBean) {
		// Stores the level count even when it matches no branch below. A response with zero or
		// more than four levels leaves the breadcrumb and flags untouched. For example, three
		// levels set the names of slots two and three, all three work numbers and flags, then
		// select TAGTHREE.
		currentTag = memberShipBean.getStairs().size();
		if (memberShipBean.getStairs().size() == 1) {
			workNumOne = memberShipBean.getStairs().get(0).getWorkNum();
			reachOne = memberShipBean.getStairs().get(0).isReach();
			selectTab(TAGONE);
		} else if (memberShipBean.getStairs().size() == 2) {
			// Level one has no name view, so names are shown only for the second level onward.
			tvNameTwo.setText(memberShipBean.getStairs().get(1).getName());
			workNumOne = memberShipBean.getStairs().get(0).getWorkNum();
			workNumTwo = memberShipBean.getStairs().get(1).getWorkNum();
			reachOne = memberShipBean.getStairs().get(0).isReach();
			reachTwo = memberShipBean.getStairs().get(1).isReach();
			selectTab(TAGTWO);
		} else if (memberShipBean.getStairs().size() == 3) {
			tvNameTwo.setText(memberShipBean.getStairs().get(1).getName());
			tvNameThree.setText(memberShipBean.getStairs().get(2).getName());
			workNumOne = memberShipBean.getStairs().get(0).getWorkNum();
			workNumTwo = memberShipBean.getStairs().get(1).getWorkNum();
			workNumThree = memberShipBean.getStairs().get(2).getWorkNum();
			reachOne = memberShipBean.getStairs().get(0).isReach();
			reachTwo = memberShipBean.getStairs().get(1).isReach();
			reachThree = memberShipBean.getStairs().get(2).isReach();
			selectTab(TAGTHREE);
		} else if (memberShipBean.getStairs().size() == 4) {
			tvNameTwo.setText(memberShipBean.getStairs().get(1).getName());
			tvNameThree.setText(memberShipBean.getStairs().get(2).getName());
			tvNameFour.setText(memberShipBean.getStairs().get(3).getName());
			workNumOne = memberShipBean.getStairs().get(0).getWorkNum();
			workNumTwo = memberShipBean.getStairs().get(1).getWorkNum();
			workNumThree = memberShipBean.getStairs().get(2).getWorkNum();
			workNumFour = memberShipBean.getStairs().get(3).getWorkNum();
			reachOne = memberShipBean.getStairs().get(0).isReach();
			reachTwo = memberShipBean.getStairs().get(1).isReach();
			reachThree = memberShipBean.getStairs().get(2).isReach();
			reachFour = memberShipBean.getStairs().get(3).isReach();
			selectTab(TAGFOUR);
		}
		// With no staff, the empty view replaces the list and side bar. memberList keeps its old
		// contents, but they are hidden.
		if (EmptyUtils.isEmpty(memberShipBean.getStaff())) {
			rlEmptyview.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			hintSideBar.setVisibility(View.GONE);
		} else {
			rlEmptyview.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			hintSideBar.setVisibility(View.VISIBLE);
			// Clearing first makes each response replace the rows rather than add to them.
			if (memberList.size() != 0) {
				memberList.clear();
			}
			for (int i = 0; i < memberShipBean.getStaff().size(); i++) {
				// Each staff entry is copied into a new StaffBean built from its icon, work
				// number, name, role type and flag.
				MemberShipBean.StaffBean staffBean = new MemberShipBean.StaffBean(memberShipBean.getStaff().get(i).getIcon()
						, memberShipBean.getStaff().get(i).getWorkNum(), memberShipBean.getStaff().get(i).getName()
						, memberShipBean.getStaff().get(i).getRoleType(), memberShipBean.getStaff().get(i).isSb());
				memberList.add(staffBean);
			}
			// Sorted with StaffBean's own ordering before it reaches the adapter, so adapter
			// positions and memberList indices stay the same.
			Collections.sort(memberList);
			adapter.setData(memberList);
		}
	}

	@Override
	public void requestMemberShipFailed(String errmsg) {
		// A failure only shows the message. The list keeps its previous rows, while the breadcrumb
		// may already have moved from the tap that started the request.
		showToast(errmsg);
	}

	@Override
	public void onNextLevelClick(int position) {
		// The position comes from the adapter and indexes memberList, which has the same order.
		MemberShipBean.StaffBean staff = memberList.get(position);
		String name = staff.getName();
		String workNum = memberList.get(position).getWorkNum();
		// For example, with currentTag 2 the tapped name goes into slot three and TAGTHREE is
		// selected. At depth four no slot changes, but the request below is still sent.
		if (currentTag == 1) {
			tvNameTwo.setText(name);
			selectTab(TAGTWO);
		} else if (currentTag == 2) {
			tvNameThree.setText(name);
			selectTab(TAGTHREE);
		} else if (currentTag == 3) {
			tvNameFour.setText(name);
			selectTab(TAGFOUR);
		}
		// The response then overwrites the breadcrumb, the flags and currentTag.
		mPresenter.requestMemberShip("gate.unit.query", workNum);
	}
}
