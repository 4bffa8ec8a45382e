/*
 * All the work happens in the constructor, after the superclass has applied the layout's
 * attributes. It centres the content vertically, makes the row clickable, and puts a self-drawn
 * Arrow in the right slot only when that slot is empty. Arrow draws two stroked lines that meet at
 * the vertical centre on the right.
 */
package com.galdabex.policyuser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A clickable settings row: its text (android:text, android:drawableLeft ...) with a "›" arrow on
 * the right unless the layout gives a right drawable.
 */
public class SettingActionView extends AppCompatTextView {

    public SettingActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clickable, so the row takes touches and gets pressed state even before a click listener
        // is set.
        setClickable(true);
        Drawable[] d = getCompoundDrawables();
        // Index 2 is the right slot; a right drawable already set from the layout is kept
        // untouched.
        if (d[2] == null) {
            // 14 dp rounded to pixels. The bounds are required because setCompoundDrawables uses
            // them as set.
            int size = (int) (14 * getResources().getDisplayMetrics().density + 0.5f);
            Drawable arrow = new Arrow();
            arrow.setBounds(0, 0, size, size);
            setCompoundDrawables(d[0], d[1], arrow, d[3]);
        }
    }

    /** A grey chevron pointing right. */
    private static class Arrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Arrow() {
            paint.setColor(0xFF999999);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The stroke is an eighth of the width, and the chevron spans 35%–65% across and
            // 20%–80% down. At 28 px, the stroke is 3.5 and x runs from 9.8 to 18.2, meeting at y
            // = 14.
            paint.setStrokeWidth(b.width() / 8f);
            float left = b.left + b.width() * 0.35f;
            float right = b.left + b.width() * 0.65f;
            canvas.drawLine(left, b.top + b.height() * 0.2f, right, b.exactCenterY(), paint);
            canvas.drawLine(right, b.exactCenterY(), left, b.top + b.height() * 0.8f, paint);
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
            // Translucent because only two lines are drawn.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
