package com.galdabex.policyuser.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The app's action button (login, next, commit). Callers drive it through the plain Button API:
 * text, enabled state and alpha.
 */
public class LoadingButton extends AppCompatButton {

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
