/*
 * Shows one insurance evaluation. The arguments supply the evaluation id and a type code, and
 * initView builds the health and finance risk pager, a four-column tag grid and a product list,
 * shows one of two health blocks according to the type, then asks the presenter for the detail. On
 * success the type is replaced by the server's value, and type, sex and birth year are stored in
 * the app-wide evaluation bean. The success callback then fills the avatar, the texts and both
 * lists. The re-evaluate buttons open a popup whose confirm action replaces this fragment with the
 * evaluation form matching the current type.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.flyco.tablayout.SlidingTabLayout;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.impl.NeedLogin;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.bean.EvalutDetailBean;
import com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.ChildAvalutionFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.ParentAvalutionFragment;
import com.galdabex.policyuser.ui.indextab.insureevalutdetail.healthrisk.HealthRiskFragment;
import com.galdabex.policyuser.ui.indextab.insureevalutdetail.moneyrisk.MoneyRiskFragment;
import com.galdabex.policyuser.ui.indextab.insureevalutlist.EvalutionListChildAdapter;
import com.galdabex.policyuser.ui.indextab.onselifevaluat.EvaluationFragment;
import com.galdabex.policyuser.widget.ReEvalutionPopWindow;

import java.util.ArrayList;

/**
 * 保险的测评详情页
 */
@NeedLogin(true)
public class EvalutDetailFragment extends BaseMvpFragment<EvalutDetailPresenter> implements EvalutDetailContract.View {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_health_safe)
    TextView tvHealthSafe;
    @BindView(R.id.tv_money_safe)
    TextView tvMoneySafe;
    @BindView(R.id.stl)
    SlidingTabLayout stlProduct;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_safe_content_one)
    TextView tvSafeContentOne;
    @BindView(R.id.rl_health)
    RelativeLayout rlHealth;
    @BindView(R.id.tv_safe_contentTwo)
    TextView tvSafeContentTwo;
    @BindView(R.id.rl_health_two)
    RelativeLayout rlHealthTwo;
    @BindView(R.id.tv_reEvalutionOne)
    TextView tvReEvalutionOne;
    @BindView(R.id.tv_reEvalutionTwo)
    TextView tvReEvalutionTwo;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind, the bound view fields are
     * null.
     */
    Unbinder unbinder;
    private HealthRiskFragment healthRiskFragment;
    private MoneyRiskFragment moneyRiskFragment;
    private MyPagerAdapter pagerAdapter;
    private EvaluProductAdapter productAdapter;
    private EvalutionListChildAdapter childAdapter;
    /**
     * Must keep the same order and count as mTitles, because getPageTitle indexes the title array
     * by page position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"健康风险", "财务风险"};

    private String mUserId;
    /**
     * Starts from the arguments and is overwritten by the server's type on success, so the
     * re-evaluate action follows the loaded result.
     */
    private int mType;  //传过来的是哪一个，1-本人评测  2-给配偶评测   3-给父母评测  4-给孩子评测
    private ReEvalutionPopWindow reEvalutionPopWindow;

    /**
     * Packs the id and type into the arguments that handleBundle reads back.
     */
    public static EvalutDetailFragment newInstence(String id, int type) {
        EvalutDetailFragment fragment = new EvalutDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleBundle(Bundle arg) {
        super.handleBundle(arg);
        // A missing id only shows a toast, and execution continues: getString then yields null,
        // which is sent as the request id. getInt returns 0 for a missing type, and 0 matches
        // neither visibility branch in initView.
        if (!arg.containsKey("id")) {
            showToast("数据有误");
        }
        mUserId = arg.getString("id");
        mType = arg.getInt("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evalut_detail;
    }

    @Override
    public void initView(View rootView) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("保险测评");

        healthRiskFragment = new HealthRiskFragment();
        moneyRiskFragment = new MoneyRiskFragment();
        mFragments.add(healthRiskFragment);
        mFragments.add(moneyRiskFragment);
        // Uses the child fragment manager because the pages live inside this fragment.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        stlProduct.setViewPager(viewPager, mTitles);

        childAdapter = new EvalutionListChildAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // Nested scrolling is disabled on both lists so they do not scroll on their own inside the
        // scrolling page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(childAdapter);

        productAdapter = new EvaluProductAdapter(mActivity);
        rvProduct.setLayoutManager(new LinearLayoutManager(mActivity));
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setAdapter(productAdapter);

        // Types 1 and 2 use the first block and its re-evaluate button, and types 3 and 4 use the
        // second. Any other value, such as 0 or 5, leaves the layout's default visibility.
        if (mType == 1 || mType == 2) {
            rlHealth.setVisibility(View.VISIBLE);
            tvReEvalutionOne.setVisibility(View.VISIBLE);
            rlHealthTwo.setVisibility(View.GONE);
            tvReEvalutionTwo.setVisibility(View.GONE);
        } else if (mType == 3 || mType == 4) {
            rlHealth.setVisibility(View.GONE);
            tvReEvalutionOne.setVisibility(View.GONE);
            rlHealthTwo.setVisibility(View.VISIBLE);
            tvReEvalutionTwo.setVisibility(View.VISIBLE);
        }
        // Issued last, so the adapters and views that the success callback writes to are already
        // set up.
        mPresenter.requestEvalutionDetail("gate.user.evaluationDetail", mUserId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Serves the two fixed page fragments from mFragments. FragmentPagerAdapter keeps created
     * pages in the fragment manager and calls getItem only for positions not yet added.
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
    public void requestEvalutionDetailSuccess(EvalutDetailBean bean) {
        // From here on the server's type overrides the argument type, including in the text
        // branches below and in the popup action.
        mType = bean.getType();
        App.getEvalutionBean().setType(bean.getType());
        App.getEvalutionBean().setSex(bean.getSex());
        App.getEvalutionBean().setBirthYear(bean.getYear());

        // The avatar depends on type and sex. For type 1 the female image shows only when sex is
        // 0, while types 2 to 5 show the male image only when sex is 1. For example, sex 2 gives
        // the man for type 1 but the woman for type 2. Type 5 reuses the parent images.
        if (bean.getType() == 1) {
            if (bean.getSex() == 0)
                ivAvatar.setImageResource(R.drawable.ic_avalut_marry_womem);
            else
                ivAvatar.setImageResource(R.drawable.ic_avalut_marry_man);
        } else if (bean.getType() == 2) {
            if (bean.getSex() == 1)
                ivAvatar.setImageResource(R.drawable.ic_avalut_marry_man);
            else
                ivAvatar.setImageResource(R.drawable.ic_avalut_marry_womem);
        } else if (bean.getType() == 3) {
            if (bean.getSex() == 1)
                ivAvatar.setImageResource(R.drawable.ic_avalut_father);
            else
                ivAvatar.setImageResource(R.drawable.ic_avalut_mom);
        } else if (bean.getType() == 4) {
            if (bean.getSex() == 1)
                ivAvatar.setImageResource(R.drawable.ic_avalut_sun);
            else
                ivAvatar.setImageResource(R.drawable.ic_avalut_daughter);
        }else if (bean.getType() == 5) {
            if (bean.getSex() == 1)
                ivAvatar.setImageResource(R.drawable.ic_avalut_father);
            else
                ivAvatar.setImageResource(R.drawable.ic_avalut_mom);
        }

        // Health and finance ratings are filled only for types 1 and 2. Types 3 and 4 fill only
        // the second block's content, and type 5 fills neither block.
        if (mType == 1 || mType == 2) {
            tvHealthSafe.setText(bean.getHealth());
            tvMoneySafe.setText(bean.getFinance());
            tvSafeContentOne.setText(bean.getContent());
        } else if (mType == 3 || mType == 4) {
            tvSafeContentTwo.setText(bean.getContent());
        }

        // Type 1 gets the fixed self label, and every other type shows the name sent by the
        // server.
        if (mType == 1) {
            tvUserType.setText("本人");
        } else {
            tvUserType.setText(bean.getName());
        }
        // Both lists are replaced with the server's tags and health products on each successful
        // load.
        childAdapter.setData(bean.getTags());
        productAdapter.setData(bean.getHealthProd());
    }

    @Override
    public void requestEvalutionDetailFailed(String errMsg) {
        showToast(errMsg);
    }

    @OnClick({R.id.tv_reEvalutionOne, R.id.tv_reEvalutionTwo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reEvalutionOne:
            case R.id.tv_reEvalutionTwo:
                // The popup is built once and reused, and its listener reads mType and mUserId
                // only when confirmed, so it uses the latest loaded values.
                if (reEvalutionPopWindow == null) {
                    reEvalutionPopWindow = new ReEvalutionPopWindow(mActivity).setDialogClickListener(new ReEvalutionPopWindow.onDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            reEvalutionPopWindow.dismiss();
                            if (mType == 1 || mType == 2) {
                                // Pops this detail fragment, then adds the matching form to the
                                // activity's fragment container. Forms for types 1 and 2 also
                                // receive the type, and every form receives the id and the value
                                // 1. For any other type, confirming only dismisses the popup.
                                FragmentUtils.popFragment(getFragmentManager());
                                FragmentUtils.addFragment(getFragmentManager(), EvaluationFragment.newInstence(mType,mUserId,1), BaseActivity.FCID);
                            }else if (mType == 3){
                                FragmentUtils.popFragment(getFragmentManager());
                                FragmentUtils.addFragment(getFragmentManager(), ParentAvalutionFragment.newInstence(mUserId,1), BaseActivity.FCID);
                            }else if (mType == 4){
                                FragmentUtils.popFragment(getFragmentManager());
                                FragmentUtils.addFragment(getFragmentManager(), ChildAvalutionFragment.newInstence(mUserId,1), BaseActivity.FCID);
                            }
                        }

                        @Override
                        public void onDisMissClick() {
                            reEvalutionPopWindow.dismiss();
                        }
                    });
                }
                // Shown anchored to the scroll view found in this fragment's layout.
                reEvalutionPopWindow.show(findView(R.id.scrollView));
                break;
            default:
                break;
        }
    }
}
