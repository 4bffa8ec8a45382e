/*
 * Shows five answer choices and stores the chosen value, 1 to 5, as the job on the shared
 * evaluation bean from App. Choices 1 to 3 post EvalutionEvent(4) after 300 ms. Choices 4 and 5
 * post EvalutionEvent(8) when the bean's type is 2, and otherwise submit every collected answer
 * through the presenter. A successful submission posts EvalutionSuccess and opens the detail
 * screen in the parent fragment's manager, while "last question" posts EvalutionEvent(2).
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView, so the bound
 * fields are valid only between those calls.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation4;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.bean.CommitEvalutBean;
import com.galdabex.policyuser.event.EvalutionEvent;
import com.galdabex.policyuser.event.EvalutionSuccess;
import com.galdabex.policyuser.ui.indextab.insureevalutdetail.EvalutDetailFragment;
import com.galdabex.policyuser.utils.BigToastUtil;

import org.greenrobot.eventbus.EventBus;

public class EvaluationFourFragment extends BaseMvpFragment<EvaluationFourPresenter> implements EvaluationFourContract.View {


    @BindView(R.id.tv_select_one)
    TextView tvSelectOne;

    @BindView(R.id.tv_select_two)
    TextView tvSelectTwo;

    @BindView(R.id.tv_select_three)
    TextView tvSelectThree;

    @BindView(R.id.tv_select_four)
    TextView tvSelectFour;

    @BindView(R.id.tv_select_five)
    TextView tvSelectFive;


    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;

    /**
     * Set in onCreateView and used in onDestroyView to release the ButterKnife bindings.
     */
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation_four;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that super.onCreateView inflates from getLayoutId(), so it
        // must come after that call; before it, the bound TextViews are null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound TextViews must not be touched. A delayed runnable from selectItem
        // only posts an event, so it does not depend on them.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_select_two,R.id.tv_last_question,
            R.id.tv_select_one,R.id.tv_select_three,
            R.id.tv_select_four,R.id.tv_select_five})
    public void onViewClicked(View view) {
        // Each option id maps to its job value, for example tv_select_three to 3. The
        // last-question button leaves the bean unchanged.
        switch (view.getId()) {
            case R.id.tv_select_two:
                selectItem(2);
                break;
            case R.id.tv_select_one:
                selectItem(1);
                break;
            case R.id.tv_select_three:
                selectItem(3);
                break;
            case R.id.tv_select_four:
                selectItem(4);
                break;
            case R.id.tv_select_five:
                selectItem(5);
                break;
            case R.id.tv_last_question:
                //上一题
                EventBus.getDefault().post(new EvalutionEvent(2));
                break;

        }
    }

    /**
     * Every branch follows the same order: it writes index as the job, gives the chosen TextView
     * the orange colour and selected background, resets the other four, and resets both saved
     * flags to 0 before choosing the next step. Example: index 2 gives job 2, only the second
     * option highlighted, and EvalutionEvent(4) after 300 ms.
     */
    private void selectItem(int index){
        //selected
        if (index==1){
            App.getEvalutionBean().setJob(1);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            //unselected
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));

            // Writing 0 here overwrites a 1 that an earlier choice of 4 or 5 under type 2 may have
            // saved, so changing the answer does not carry stale flags forward.
            App.saveInt("isStudent",0);
            App.saveInt("isNeedOther",0);

            //跳转到下一个界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EvalutionEvent(4));

                }
            },300);
        }else if (index==2){
            // Same steps as choice 1, with the second option highlighted.
            App.getEvalutionBean().setJob(2);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));

            App.saveInt("isStudent",0);
            App.saveInt("isNeedOther",0);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EvalutionEvent(4));

                }
            },300);
        }else if (index==3){
            // Same steps as choice 1, with the third option highlighted.
            App.getEvalutionBean().setJob(3);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            //unselected
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));

            App.saveInt("isStudent",0);
            App.saveInt("isNeedOther",0);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EvalutionEvent(4));

                }
            },300);
        } else if (index==4){
            // Choices 4 and 5 do not use the 300 ms delay: they post or submit at once.
            App.getEvalutionBean().setJob(4);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            //unselected
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));

            App.saveInt("isStudent",0);
            App.saveInt("isNeedOther",0);

            // For type 2 the flags become 1, replacing the zeros written just above, and
            // EvalutionEvent(8) is posted with no submission. Any other type submits right away,
            // using job 4.
            if (App.getEvalutionBean().getType()==2){
                App.saveInt("isStudent",1);
                App.saveInt("isNeedOther",1);

                EventBus.getDefault().post(new EvalutionEvent(8));
            }else {
                //提交测评
                commitEvalution();
            }
        }else if (index==5){
            App.getEvalutionBean().setJob(5);
            tvSelectOne.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectOne.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            //unselected
            tvSelectTwo.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectTwo.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectThree.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectThree.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFour.setTextColor(getResources().getColor(R.color.text_color_evaluitem_false));
            tvSelectFour.setBackground(getResources().getDrawable(R.drawable.ic_unseleted_bg));
            tvSelectFive.setTextColor(getResources().getColor(R.color.text_color_orange));
            tvSelectFive.setBackground(getResources().getDrawable(R.drawable.ic_evalu_selected_bg));

            App.saveInt("isStudent",0);
            App.saveInt("isNeedOther",0);

            // Same split as choice 4: type 2 sets both flags to 1 and posts EvalutionEvent(8),
            // while any other type submits with job 5.
            if (App.getEvalutionBean().getType()==2){
                App.saveInt("isStudent",1);
                App.saveInt("isNeedOther",1);
                EventBus.getDefault().post(new EvalutionEvent(8));
            }else {
                //提交测评
                commitEvalution();
            }
        }
    }

    /**
     * Reads every answer from the shared bean at the moment of the call, so the earlier steps must
     * already have filled type, typeSet, sex, birthYear, exercise and id. The job comes from the
     * selectItem call just made.
     */
    private void commitEvalution(){
        // Writes the whole bean to the log at error level before the request is sent.
        LogUtils.e(App.getEvalutionBean().toString());

        int type=App.getEvalutionBean().getType();
        int typeSet=App.getEvalutionBean().getTypeSet();
        int sex=App.getEvalutionBean().getSex();
        String birthYear=App.getEvalutionBean().getBirthYear();
        int exercise=App.getEvalutionBean().getExercise();
        String id=App.getEvalutionBean().getId();
        int job=App.getEvalutionBean().getJob();
        // The presenter shows a loading dialog and later calls requestCommitEvaluationSuccess or
        // requestCommitEvaluationFailed on this view.
        mPresenter.requestCommitEvaluation("gate.user.newPersonalEvaluation",id,type,typeSet,sex,birthYear,exercise,job);

    }

    @Override
    public void requestCommitEvaluationSuccess(CommitEvalutBean evalutBean) {
        BigToastUtil.showSuccess(mActivity,"测评完成!");
        // EvalutionSuccess is posted before the detail fragment is added.
        EventBus.getDefault().post(new EvalutionSuccess());

        // The detail screen goes into the BaseActivity.FCID container through the parent
        // fragment's manager. getParentFragment() returns null for a fragment that is not nested,
        // so this step requires this fragment to sit inside a parent fragment. The detail gets the
        // server-returned id and the bean's type.
        FragmentUtils.addFragment(getParentFragment().getFragmentManager(),
                EvalutDetailFragment.newInstence(evalutBean.getId(),
                        App.getEvalutionBean().getType()), BaseActivity.FCID);

    }

    @Override
    public void requestCommitEvaluationFailed(String errMsg) {
        // The server's message is appended after the fixed failure text.
        BigToastUtil.showFailed(mActivity,"测评失败:"+errMsg);
    }
}
