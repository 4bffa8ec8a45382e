/*
 * Hosts a five-page child evaluation in a pager. The arguments supply an id, which is stored in
 * the shared App evaluation bean, and a re-evaluation flag, which picks the starting page and is
 * passed to the second page. Pages change when an EvalutionEvent arrives over EventBus, and an
 * EvalutionSuccess event pops the whole fragment. Events are received only while the view exists.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut;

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
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.event.EvalutionEvent;
import com.galdabex.policyuser.event.EvalutionSuccess;
import com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child1.ChildOneFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child2.ChildTwoFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child3.ChildThreeFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child4.ChildFourFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child5.ChildFiveFragment;
import com.galdabex.policyuser.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：家庭评估
 */
public class ChildAvalutionFragment extends BaseMvpFragment<ChildAvalutionPresenter>
        implements ChildAvalutionContract.View {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    Unbinder unbinder;

    private MyFragPagerAdapter adapter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ChildOneFragment childOneFragment;
    private ChildTwoFragment childTwoFragment;
    private ChildThreeFragment childThreeFragment;
    private ChildFourFragment childFourFragment;
    private ChildFiveFragment childFiveFragment;
    private String mId;
    private int isReavalut;

    public static ChildAvalutionFragment newInstence(String id, int isRevalut) {
        ChildAvalutionFragment frag = new ChildAvalutionFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putInt("isReavalut", isRevalut);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void handleBundle(Bundle arguments) {
        super.handleBundle(arguments);
        // A missing id only shows a toast and execution continues, so getString yields null and
        // that null is stored in the evaluation bean.
        if (!arguments.containsKey("id")) {
            showToast("参数错误！");
        }
        mId = arguments.getString("id");
        // getInt returns 0 when the key is absent, and initView treats 0 as a first evaluation;
        // initView reads this value, so handleBundle must run before it.
        isReavalut = arguments.getInt("isReavalut");
        App.getEvalutionBean().setId(mId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_avalution;
    }

    @Override
    public void initView(View view) {

        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("为孩子测评");

        childOneFragment = new ChildOneFragment();
        childTwoFragment = ChildTwoFragment.newInstence(isReavalut);
        childThreeFragment = new ChildThreeFragment();
        childFourFragment = new ChildFourFragment();
        childFiveFragment = new ChildFiveFragment();

        // mFragmentList is a field that outlives the view, so clearing it stops a second initView
        // from appending five more pages. The adapter holds this same list object.
        mFragmentList.clear();
        mFragmentList.add(childOneFragment);
        mFragmentList.add(childTwoFragment);
        mFragmentList.add(childThreeFragment);
        mFragmentList.add(childFourFragment);
        mFragmentList.add(childFiveFragment);
        adapter = new MyFragPagerAdapter(getChildFragmentManager(), mFragmentList);

        // A limit equal to the page count (5) keeps every page alive, so answers entered on
        // earlier pages survive paging back and forth.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        viewPager.setAdapter(adapter);
            // Re-evaluation (any nonzero flag) opens at index 1 and skips the first page's choice;
            // 0 opens at index 0.
            if (isReavalut==0){
                viewPager.setCurrentItem(0);
            }else {
                viewPager.setCurrentItem(1);
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        // Paired with unregister in onDestroyView. EventBus rejects a second registration of the
        // same subscriber, and the handlers use viewPager, which unbind releases.
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Runs on the main thread because it changes the pager. It jumps to whatever index the event
     * carries, e.g. EvalutionEvent(1) posted by ChildOneFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void trunNextTab(EvalutionEvent event) {
        int nextTab = event.getNetTab();
        viewPager.setCurrentItem(nextTab);
    }

    /**
     * Removes the whole wizard through the manager that holds this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishFragment(EvalutionSuccess event) {
        FragmentUtils.popFragment(getFragmentManager());
    }

    /**
     * Serves the pre-built page instances in list order and remembers which one is currently
     * primary.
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
            // Updated each time the pager settles on a page; getCurrentFragment returns null until
            // this first runs.
            mCurrentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }
}
