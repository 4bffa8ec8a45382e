/*
 * Lets the user view and edit a short signature. initView loads the stored signature into the
 * editor and adds a watcher that shows the character count. The commit button sends the trimmed
 * text to the presenter, which reports back through the four view callbacks. A successful save
 * shows a toast and pops this fragment.
 */
package com.galdabex.policyuser.ui.minetab.businesscard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.SignBean;
import com.galdabex.policyuser.widget.ClearableEditText;
import com.galdabex.policyuser.widget.LoadingButton;

public class BusniessCardFragment extends BaseMvpFragment<BusniessCardPresenter> implements BusniessCardContract.View {
    @BindView(R.id.ed_content)
    ClearableEditText edContent;
    @BindView(R.id.tv_font_count)
    TextView tvFontCount;
    @BindView(R.id.lbtn_commit)
    LoadingButton lbtnCommit;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_card;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("签名");
        mPresenter.requestGetSign("gate.user.querySign");

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including the setText in requestGetSignSuccess, so
                // the counter also updates when the stored signature arrives. For "hello" it shows
                // 5/20. This class only displays the 20 and never checks the length against it.
                tvFontCount.setText(String.valueOf(s.length()) + "/20");
            }
        });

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

    @OnClick(R.id.lbtn_commit)
    public void onViewClicked() {
        // Because the text is trimmed, input made only of spaces counts as empty and is rejected
        // with a toast instead of being sent. Otherwise the trimmed text is what gets saved.
        String sign = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(sign)) {
            showToast("签名不能为空哦!");
        } else {
            mPresenter.requestMdfSign("gate.user.mdfSign", sign);
        }

    }

    @Override
    public void requestGetSignSuccess(SignBean signBean) {
        // Setting the text fires the watcher, so the counter matches the loaded signature.
        edContent.setText(signBean.getSign());
    }

    @Override
    public void requestGetSignFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void requestMdfSignSuccess(NullData nullData) {
        showToast("修改成功!");
        // This uses the utilcode FragmentUtils, not the baseui one, to leave the screen after a
        // successful save.
        FragmentUtils.pop(getFragmentManager());
    }

    @Override
    public void requestMdfSignFailed(String errMsg) {
        showToast(errMsg);
    }
}
