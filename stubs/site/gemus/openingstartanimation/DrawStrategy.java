// Part of the stand-in for the OpeningStartAnimation library: how the start screen draws its texts.
package site.gemus.openingstartanimation;

import android.graphics.Canvas;

public interface DrawStrategy {
    /** Draws the app name at animation progress fraction (0 to 1) on a view of width x height. */
    void drawAppName(Canvas canvas, float fraction, String name, int color, int width, int height);

    /** Draws the statement line below the name. */
    void drawAppStatement(Canvas canvas, float fraction, String statement, int color, int width, int height);
}
