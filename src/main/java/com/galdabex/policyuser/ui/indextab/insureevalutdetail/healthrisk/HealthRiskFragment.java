/*
 * Shows the health risk page from its layout, with swipe-back turned off and the inherited header
 * hidden; it requests no data.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutdetail.healthrisk;

import android.view.View;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;

/**
 * @Description 健康风险
 */
public class HealthRiskFragment extends BaseMvpFragment<HealthRiskPresenter> implements HealthRiskContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_risk;
    }

    @Override
    public void initView(View view) {
        // Both calls only change inherited chrome, so the page shows just the content of
        // fragment_health_risk.
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
    }
}
