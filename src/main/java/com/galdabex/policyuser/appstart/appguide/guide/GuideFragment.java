/*
 * Shows one page of the first-run guide, with the page index carried in the fragment's argument
 * bundle. newInstence stores the index under "type", handleBundle reads it into mType, and
 * initView picks one of three images from it. ButterKnife binds views to the root the base class
 * inflates and releases them when the view is destroyed. A tap on the last page stores a flag and
 * opens AppStartActivity.
 */
package com.galdabex.policyuser.appstart.appguide.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.appstart.AppStartActivity;

public class GuideFragment extends BaseMvpFragment<GuidePresener> implements GuideContract.View {
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    Unbinder unbinder;
    /**
     * Page index 0, 1 or 2; Bundle.getInt yields 0 when the key is absent.
     */
    private int mType;

    /**
     * Keeps the index in the arguments, which Android holds on to with the fragment; for example
     * newInstence(1) stores type=1, and initView then shows ic_guide_two.
     */
    public static GuideFragment newInstence(int type) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        mType = bundle.getInt("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView(View view) {
        // Guide pages turn off swipe-back and hide the base header; an index outside 0 to 2 leaves
        // the layout's own image in place.
        setSwipeBackEnable(false);
        mHeaderView.setVisibility(View.GONE);
        if (mType == 0) {
            ivGuide.setImageResource(R.drawable.ic_guide_one);
        } else if (mType == 1) {
            ivGuide.setImageResource(R.drawable.ic_guide_two);
        } else if (mType == 2) {
            ivGuide.setImageResource(R.drawable.ic_guide_three);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come after super.onCreateView, because that call supplies the root that
        // ivGuide is found in.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bindings so ivGuide no longer refers into the destroyed view.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_come)
    public void onViewClicked() {
        // Only the last page (index 2) reacts, and a tap on earlier pages does nothing. The flag
        // is written before startActivity, so it is already stored when AppStartActivity opens.
        if (mType == 2) {
            //记录第一次打开app
            App.saveInt("isFirst",1);
            startActivity(new Intent(getActivity(), AppStartActivity.class));
        }
    }
}
