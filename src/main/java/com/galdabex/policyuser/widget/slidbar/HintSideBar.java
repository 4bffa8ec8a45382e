/*
 * Builds its two children in code: a centred hint TextView, hidden at first, and a SideBar pinned
 * to the end edge, 24 dp wide and full height. The SideBar reports to this class, which shows or
 * hides the hint and then forwards the same call to the listener set here. Callers therefore
 * listen on HintSideBar, not on the inner bar.
 */
package com.galdabex.policyuser.widget.slidbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A SideBar on the right edge plus a large hint of the chosen letter in the middle, shown while
 * the finger is on the bar. Lay it over the list (match_parent); touches elsewhere pass through.
 */
public class HintSideBar extends FrameLayout implements SideBar.OnChooseLetterChangedListener {

    private final TextView hint;
    private SideBar.OnChooseLetterChangedListener listener;

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * density);
        hint.setBackground(bg);
        hint.setVisibility(View.GONE);
        // A 64 dp square, truncated rather than rounded.
        int hintSize = (int) (64 * density);
        // The hint is added first, so the SideBar, added later, draws above it where the two
        // overlap.
        addView(hint, new LayoutParams(hintSize, hintSize, Gravity.CENTER));

        SideBar sideBar = new SideBar(context);
        sideBar.setOnChooseLetterChangedListener(this);
        addView(sideBar, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setOnChooseLetterChangedListener(SideBar.OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChooseLetter(String s) {
        // The hint is updated before the listener runs, so it already shows the letter when the
        // listener reacts.
        hint.setText(s);
        hint.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onChooseLetter(s);
        }
    }

    @Override
    public void onNoChooseLetter() {
        // GONE, not INVISIBLE, so the hidden hint takes no layout space.
        hint.setVisibility(View.GONE);
        if (listener != null) {
            listener.onNoChooseLetter();
        }
    }
}
