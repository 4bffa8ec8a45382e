// Stand-in for the OpeningStartAnimation library's NormalDrawStrategy: the texts fade in and rise.
package site.gemus.openingstartanimation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class NormalDrawStrategy implements DrawStrategy {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NormalDrawStrategy() {
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawAppName(Canvas canvas, float fraction, String name, int color, int width, int height) {
        if (name == null || name.isEmpty()) return;
        paint.setTextSize(width / 12f);
        paint.setFakeBoldText(true);
        draw(canvas, fraction, name, color, width / 2f, height / 2f);
    }

    @Override
    public void drawAppStatement(Canvas canvas, float fraction, String statement, int color, int width, int height) {
        if (statement == null || statement.isEmpty()) return;
        paint.setTextSize(width / 24f);
        paint.setFakeBoldText(false);
        draw(canvas, fraction, statement, color, width / 2f, height * 0.6f);
    }

    private void draw(Canvas canvas, float fraction, String text, int color, float x, float y) {
        paint.setColor(color);
        paint.setAlpha(Math.round(Math.min(1f, fraction) * Color.alpha(color)));
        canvas.drawText(text, x, y + (1f - fraction) * paint.getTextSize(), paint);
    }
}
