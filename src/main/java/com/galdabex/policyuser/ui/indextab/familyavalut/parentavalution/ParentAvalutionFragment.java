/*
 * Hosts the four-step parent evaluation in a pager of pre-built fragments. Pages change through
 * EvalutionEvent messages on the EventBus. The id from the arguments is written into the
 * application-wide evaluation bean. A re-evaluation flag picks the starting page and is handed to
 * the second step. Any EvalutionSuccess event pops this screen, and the subscription lasts from
 * view creation to view destruction.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution;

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
import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent1.ParentOneFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent2.ParentTwoFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent3.ParentThreeFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent4.ParentFourFragment;
import com.galdabex.policyuser.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentAvalutionFragment  extends BaseMvpFragment<ParentAvalutionPresenter> implements ParentAvalutionContract.View {


    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    Unbinder unbinder;

    /**
     * The same list instance is handed to the adapter, so the adapter serves exactly these four
     * fragments in this order.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private MyFragPagerAdapter adapter;

    private String mId;
    //是否是重新测评
    private int isReavalut;
    /**
     * Callers must use this factory so that handleBundle finds both keys in the arguments.
     */
    public static ParentAvalutionFragment newInstence(String id,int isReavalut){
        ParentAvalutionFragment parentAvalutionFragment = new ParentAvalutionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putInt("isReavalut",isReavalut);
        parentAvalutionFragment.setArguments(bundle);
        return parentAvalutionFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // A missing id only shows a toast and does not stop setup. mId then becomes null, and that
        // null is still stored in the shared bean.
        if(!bundle.containsKey("id")){
            showToast("参数错误！");
        }
        mId = bundle.getString("id");
        isReavalut = bundle.getInt("isReavalut");
        // Storing the id in the shared bean lets later steps, such as the final submit, read it
        // without it being passed through each page.
        App.getEvalutionBean().setId(mId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_avalution;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("为父母测评");

        parentOneFragment = new ParentOneFragment();
        parentTwoFragment = ParentTwoFragment.newInstence(isReavalut);
        parentThreeFragment = new ParentThreeFragment();
        parentFourFragment = new ParentFourFragment();

        // The list is cleared before refilling, so calling initView again does not leave duplicate
        // pages.
        mFragmentList.clear();
        mFragmentList.add(parentOneFragment);
        mFragmentList.add(parentTwoFragment);
        mFragmentList.add(parentThreeFragment);
        mFragmentList.add(parentFourFragment);

        adapter = new MyFragPagerAdapter(getChildFragmentManager(), mFragmentList);
        // The limit equals the page count of four, so every step stays alive and keeps its input
        // while the user moves between pages.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        viewPager.setAdapter(adapter);
        if(isReavalut==0){
            viewPager.setCurrentItem(0);
        }
        else{
            // For a re-evaluation the first page is skipped, and the flag given to
            // ParentTwoFragment tells that step it is the entry point.
            viewPager.setCurrentItem(1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Registering here and unregistering in onDestroyView means page events only arrive while
        // viewPager is bound.
        EventBus.getDefault().register(this);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void trunNextTab(EvalutionEvent evalutionEvent){
        int nextTab = evalutionEvent.getNetTab();
        // The index from the event is used as is. A step posting n moves the pager to page n,
        // where 0 is the first step.
        viewPager.setCurrentItem(nextTab);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishFragment(EvalutionSuccess evalutionSuccess){
        // Any EvalutionSuccess posted on the default bus triggers this pop, including one posted
        // by the child evaluation's final step.
        FragmentUtils.popFragment(getFragmentManager());
    }


    /**
     * These four steps are created in initView and held here along with their place in
     * mFragmentList.
     */
    private ParentTwoFragment parentTwoFragment;
    private ParentOneFragment parentOneFragment;
    private ParentThreeFragment parentThreeFragment;

    private ParentFourFragment parentFourFragment;


    /**
     * Serves the pre-built fragments instead of creating new ones in getItem, and remembers which
     * page is currently shown.
     */
    public class MyFragPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        private Fragment mCurrentFragment;
        public MyFragPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int index) {
            return list.get(index);
        }

        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this when a page becomes primary, which keeps mCurrentFragment in
            // step with the visible page.
            mCurrentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            // This returns null until the pager has set a primary item.
            return mCurrentFragment;
        }

    }
}
