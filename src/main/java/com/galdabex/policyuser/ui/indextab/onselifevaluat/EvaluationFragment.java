/*
 * Hosts a nine-page evaluation flow inside a view pager, where pages change only through
 * setCurrentItem calls made here. The arguments type, id and isReavalut are read in handleBundle,
 * and type and id are also copied into the shared App.getEvalutionBean() that the pages read and
 * write. Pages advance the flow by posting EvalutionEvent on the default EventBus, and this
 * fragment moves the pager to the requested index. An EvalutionSuccess event pops the whole
 * fragment. EventBus registration and ButterKnife binding are tied to the view lifecycle:
 * onCreateView sets them up and onDestroyView releases them.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.impl.NeedLogin;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.event.EvalutionEvent;
import com.galdabex.policyuser.event.EvalutionSuccess;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation1.EvaluationOneFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation2.EvaluationTwoFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation3.EvaluationThreeFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation4.EvaluationFourFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation5.EvaluationFiveFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation6.EvaluationSixFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation7.EvaluationSevenFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation8.EvaluationEightFragment;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation9.EvaluationNineFragment;
import com.galdabex.policyuser.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NeedLogin(true)
public class EvaluationFragment extends BaseMvpFragment<EvaluationPresenter> implements EvaluationContract.View {
    /**
     * Set in onCreateView and released in onDestroyView, so it is only valid while the view
     * exists.
     */
    Unbinder unbinder;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    private EvaluationOneFragment oneFragment;
    private EvaluationTwoFragment twoFragment;
    private EvaluationThreeFragment threeFragment;
    private EvaluationFourFragment fourFragment;
    private EvaluationFiveFragment fiveFragment;
    private EvaluationSixFragment sixFragment;
    private EvaluationSevenFragment sevenFragment;
    private EvaluationEightFragment eightFragment;
    private EvaluationNineFragment nineFragment;
    /**
     * Outlives the view and is handed to the adapter by reference, so clearing or refilling it
     * changes the adapter's pages too.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private MyFragPagerAdapter adapter;
    /**
     * Value 1 gives the title "保险测评" and value 2 gives "为爱人测评"; any other value leaves the header
     * title unchanged.
     */
    private int mType;
    /**
     * Zero opens the pager on page index 0; any other value opens it on index 2, which is
     * EvaluationThreeFragment.
     */
    private int mIsReavalut;
    private String mId;

    /**
     * The bundle keys must match the ones read in handleBundle. A missing int key reads back as 0.
     */
    public static EvaluationFragment newInstence(int type, String id, int isReavalut) {
        EvaluationFragment evaluationFragment = new EvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("isReavalut", isReavalut);
        bundle.putString("id", id);
        evaluationFragment.setArguments(bundle);
        return evaluationFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // If a key is absent, Bundle.getInt returns 0 and getString returns null, so a bare
        // fragment behaves as type 0 with no id.
        mType = bundle.getInt("type");
        mIsReavalut = bundle.getInt("isReavalut");
        mId = bundle.getString("id");
        LogUtils.e("type:" + mType + "id:" + mId + "isReavalut:" + mIsReavalut);
        // Copied into the process-wide bean so every page sees the same type and id.
        // EvaluationOneFragment writes type again when Next is pressed.
        App.getEvalutionBean().setType(mType);
        App.getEvalutionBean().setId(mId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        if (mType == 1) {
            mTvHeaderTitle.setText("保险测评");
        } else if (mType == 2) {
            mTvHeaderTitle.setText("为爱人测评");
        }
        // List order is the pager position: index 0 receives mType, index 2 receives mIsReavalut,
        // and the other pages take no arguments.
        oneFragment = EvaluationOneFragment.newInsetence(mType);
        twoFragment = new EvaluationTwoFragment();
        threeFragment = EvaluationThreeFragment.newInstence(mIsReavalut);
        fourFragment = new EvaluationFourFragment();
        fiveFragment = new EvaluationFiveFragment();
        sixFragment = new EvaluationSixFragment();
        sevenFragment = new EvaluationSevenFragment();
        eightFragment = new EvaluationEightFragment();
        nineFragment = new EvaluationNineFragment();
        // initView can run again for a recreated view while this field list survives. Without the
        // clear, a second pass would append nine more pages.
        mFragmentList.clear();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);
        mFragmentList.add(fourFragment);
        mFragmentList.add(fiveFragment);
        mFragmentList.add(sixFragment);
        mFragmentList.add(sevenFragment);
        mFragmentList.add(eightFragment);
        mFragmentList.add(nineFragment);
        adapter = new MyFragPagerAdapter(getChildFragmentManager(), mFragmentList);
        // With the limit equal to the page count (9), the pager keeps every page created, so
        // earlier pages keep their state when the user jumps ahead.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        viewPager.setAdapter(adapter);
        if (mIsReavalut == 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Registered per view creation and paired with the unregister in onDestroyView. This stops
        // events from reaching a viewPager reference whose view has been destroyed.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void trunNextTab(EvalutionEvent evalutionEvent) {
        // The index is used as a zero-based pager position, so the EvalutionEvent(1) posted by the
        // first page shows the second page.
        int nextTab = evalutionEvent.getNetTab();
        viewPager.setCurrentItem(nextTab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishFragment(EvalutionSuccess evalutionSuccess) {
        // Uses the host's fragment manager rather than the child manager, so it removes this whole
        // flow, not a single page.
        FragmentUtils.popFragment(getFragmentManager());
    }


    /**
     * Serves pages from the shared list through the child fragment manager, so the pages are
     * nested under this fragment.
     */
    public class MyFragPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        private Fragment mCurrentFragment;

        public MyFragPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the fragment the pager reports as primary. getCurrentFragment returns null
            // until the pager first calls this.
            mCurrentFragment = ((Fragment) object);
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }
}
