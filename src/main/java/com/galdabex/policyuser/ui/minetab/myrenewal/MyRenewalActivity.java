/*
 * Hosts the renewal screen: a sliding tab strip over a ViewPager with three fragments built with
 * status values 1, 2 and 3, plus a header line showing last month's continuation rate. initView
 * binds the views and fills mFragments before the adapter is set, so the pager sees all three
 * pages. It then links the tabs to the pager using mTitles and asks the presenter for the rate.
 * The presenter answers through requestContinueSuccess or requestContinueFailed.
 */
package com.galdabex.policyuser.ui.minetab.myrenewal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.whr.lib.baseui.activity.BaseMvpActivity;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.ContinueBean;
import com.galdabex.policyuser.ui.minetab.myrenewal.income.IncomeFragment;
import com.galdabex.policyuser.ui.minetab.myrenewal.lose.LoseFragment;
import com.galdabex.policyuser.ui.minetab.myrenewal.receivable.ReceivableFragment;

import java.util.ArrayList;

public class MyRenewalActivity extends BaseMvpActivity<MyRenewalPresenter> implements MyRenewalContract.View {

    @BindView(R.id.sltablayout)
    SlidingTabLayout sltablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_Continue)
    TextView tvContinue;
    private MyPagerAdapter pagerAdapter;
    /**
     * Pages in tab order. The adapter reads its size and items from this list, so its order must
     * match mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab labels indexed by page position. getPageTitle reads mTitles[position], so this needs at
     * least as many entries as mFragments.
     */
    private final String[] mTitles = {
            "应收保单", "实收保单", "失效保单"
    };
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_renewal;
    }

    @Override
    public void initView(View view) {
        // Binds the annotated fields against the given root view. Every later line here uses those
        // fields, so this must come first.
        unbinder = ButterKnife.bind(this, view);
        mTvHeaderTitle.setText("我的续期");
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The int passed becomes the fragment's status argument. The values 1, 2 and 3 follow tab
        // order.
        mFragments.add(ReceivableFragment.newInstence(1));
        mFragments.add(IncomeFragment.newInstence(2));
        mFragments.add(LoseFragment.newInstence(3));
        viewPager.setAdapter(pagerAdapter);
        // The adapter must already be set, because the tab strip takes its pages from the pager.
        sltablayout.setViewPager(viewPager, mTitles);
        presenter.requestContinueRate("gate.saleContractDay.app.continuationRate");
    }

    @OnClick(R.id.iv_header_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void requestContinueSuccess(ContinueBean continueBean) {
        // Shows the server value as returned with a percent sign appended; for example, a rate of
        // 95 shows the label followed by "95%".
        tvContinue.setText("上月继续率：" + continueBean.getContinuationRate() + "%");
    }

    @Override
    public void requestContinueFailed(String errMsg) {
        showToast(errMsg);
    }

    /**
     * Serves pages directly from mFragments and titles from mTitles by position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
