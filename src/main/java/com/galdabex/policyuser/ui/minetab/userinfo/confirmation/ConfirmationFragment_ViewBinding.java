/*
 * Wires the fragment's four views by id for ButterKnife, assigning its fields. Clicks on the
 * send-code view and the next view are sent to the fragment's onViewClicked through debouncing
 * listeners. Those two clicked views are kept so unbind can remove their listeners later. Unbind
 * nulls the fragment's bound fields and may run only once per binder.
 */
package com.galdabex.policyuser.ui.minetab.userinfo.confirmation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdabex.policyuser.R;
import com.galdabex.policyuser.widget.ClearableEditText;
import com.galdabex.policyuser.widget.LoadingButton;
import com.galdabex.policyuser.widget.TimingTextView;

public class ConfirmationFragment_ViewBinding implements Unbinder {
    private ConfirmationFragment target;

    private View sendCodeView;
    private View loginButtonView;

    @UiThread
    public ConfirmationFragment_ViewBinding(final ConfirmationFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with the quoted field name when the id is absent or the view has
        // the wrong type, instead of leaving a null field.
        target.telephoneEditText = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'telephoneEditText'", ClearableEditText.class);
        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.edt_msgcode, "field 'codeEditText'", ClearableEditText.class);
        // One lookup serves both the field cast and the click listener, and the view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.send_code_textview, "field 'sendCodeTextView' and method 'onViewClicked'");
        target.sendCodeTextView = Utils.castView(view, R.id.send_code_textview, "field 'sendCodeTextView'", TimingTextView.class);
        sendCodeView = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap cannot send two
        // code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lbtn_next, "field 'loginButton' and method 'onViewClicked'");
        target.loginButton = Utils.castView(view, R.id.lbtn_next, "field 'loginButton'", LoadingButton.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        ConfirmationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the check above and throws.
        this.target = null;

        target.telephoneEditText = null;
        target.codeEditText = null;
        target.sendCodeTextView = null;
        target.loginButton = null;

        // Removing the listeners drops the views' path back to the fragment through the anonymous
        // callbacks.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }


}
