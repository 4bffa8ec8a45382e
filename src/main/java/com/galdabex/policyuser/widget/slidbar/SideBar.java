/*
 * Splits its height into 27 equal cells, one per LETTERS entry, and draws each letter centred in
 * its cell, in bold when it is the chosen one. onTouchEvent maps the finger's y to a cell index,
 * stores it in chosen, redraws, and reports only when the index changes. Up or cancel resets
 * chosen to -1 and reports onNoChooseLetter.
 */
package com.galdabex.policyuser.widget.slidbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The vertical A-Z (and '#') index. Touching or dragging over it reports the letter under the
 * finger; lifting reports onNoChooseLetter.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is chosen, so none is drawn bold.
     */
    private int chosen = -1;
    private OnChooseLetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setOnChooseLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == chosen);
            // The baseline sits at the cell centre minus half of (ascent + descent). Since ascent
            // is negative, this centres the glyphs: with a 20 px cell, ascent -11 and descent 3,
            // the baseline is 10 + 4 = 14.
            canvas.drawText(LETTERS[i], x, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            invalidate();
            if (listener != null) {
                listener.onNoChooseLetter();
            }
            // Consumes up and cancel as well, so a lift always clears the bar and the hint.
            return true;
        }
        // y / height × 27, truncated: with height 540, y = 100 gives 5, which is "F". A y slightly
        // above the top truncates to 0 and still picks "A".
        int index = getHeight() <= 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        // Indexes past either end are ignored, so the last letter stays. Repeated moves inside one
        // cell report nothing new.
        if (index >= 0 && index < LETTERS.length && index != chosen) {
            chosen = index;
            invalidate();
            if (listener != null) {
                listener.onChooseLetter(LETTERS[index]);
            }
        }
        // Always true, so the bar receives the whole gesture, from the down through every move.
        return true;
    }

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String s);

        void onNoChooseLetter();
    }
}
