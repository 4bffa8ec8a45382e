/*
 * Keeps a self-drawn clear icon in the right compound-drawable slot in step with focus and text. A
 * TextWatcher and the focus callback both call updateClearIcon, which puts the icon in or takes it
 * out. onTouchEvent checks that the icon is currently the right drawable before it treats a lift
 * near the right edge as a clear. The left, top and bottom drawables from the layout are carried
 * through every update.
 */
package com.galdabex.policyuser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear icon on the right, shown while it has focus and text. Tapping the icon
 * empties the field.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 dp rounded to whole pixels: at density 2.0, 18 * 2 + 0.5 = 36.5, which truncates to
        // 36. The bounds must be set because setCompoundDrawables uses them as given, and
        // ClearIcon has no intrinsic size.
        int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
        clearDrawable = new ClearIcon();
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state, because text set from the layout reaches the superclass
        // constructor before this watcher exists.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger's lift counts, and only inside the icon's width measured in from the
        // right padding. On a 300 px field with 20 px right padding and a 36 px icon, x >= 244
        // clears. Returning true means super never sees this lift.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // This fires afterTextChanged, which removes the icon again because the text is now
            // empty.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        // An identity test on the right slot; index 2 is right in the left, top, right, bottom
        // order.
        return getCompoundDrawables()[2] == clearDrawable;
    }

    private void updateClearIcon() {
        // Covers any call that arrives before the constructor assigns clearDrawable, such as a
        // focus change during the superclass constructor.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        // Losing focus hides the icon even when the field still has text.
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    /** A grey circle with a white cross. */
    private static class ClearIcon extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The radius comes from the shorter side so the circle fits the bounds. With 36 px
            // bounds, r = 18, the stroke is 3.6 and each cross arm reaches 7.2 from the centre.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFBBBBBB);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(r / 5f);
            float a = r * 0.4f;
            canvas.drawLine(cx - a, cy - a, cx + a, cy + a, paint);
            canvas.drawLine(cx - a, cy + a, cx + a, cy - a, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the pixels outside the circle stay transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
