package com.galdabex.policyuser.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of full-screen popups: inflates getPopViewId() as the content over a dimmed background and
 * hands the view to initView (called from this constructor, before subclass field initialisers).
 */
public abstract class BasePopWindow extends PopupWindow {

    protected Context context;

    public BasePopWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(getPopViewId(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        initView(view);
    }

    protected abstract int getPopViewId();

    protected abstract void initView(View view);
}
