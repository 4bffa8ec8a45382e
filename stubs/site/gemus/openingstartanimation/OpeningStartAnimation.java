// Stand-in for the OpeningStartAnimation library's OpeningStartAnimation: a start screen showing the app name.
package site.gemus.openingstartanimation;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-window view laid over the activity's decor view by show(). It draws the app name and
 * statement through its DrawStrategy while they animate in for ANIMATION_MS, stays a moment, then
 * removes itself.
 */
public class OpeningStartAnimation extends View {

    static final long ANIMATION_MS = 1500;
    static final long SHOW_MS = 2000;

    private DrawStrategy drawStrategy = new NormalDrawStrategy();
    private String appName = "";
    private String appStatement = "";
    private int colorOfAppName = Color.BLACK;
    private int colorOfAppStatement = Color.GRAY;
    private float fraction;

    private OpeningStartAnimation(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
    }

    /** Lays the start screen over the activity's window; it goes away by itself after SHOW_MS. */
    public void show(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(OpeningStartAnimation.this);
            }
        }, SHOW_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrategy.drawAppName(canvas, fraction, appName, colorOfAppName, getWidth(), getHeight());
        drawStrategy.drawAppStatement(canvas, fraction, appStatement, colorOfAppStatement, getWidth(), getHeight());
    }

    public static class Builder {
        private final OpeningStartAnimation animation;

        public Builder(Activity activity) {
            animation = new OpeningStartAnimation(activity);
        }

        public Builder setDrawStategy(DrawStrategy drawStrategy) {
            animation.drawStrategy = drawStrategy;
            return this;
        }

        public Builder setAppName(String appName) {
            animation.appName = appName;
            return this;
        }

        public Builder setAppStatement(String appStatement) {
            animation.appStatement = appStatement;
            return this;
        }

        /** A colour value (ARGB), not a resource id. */
        public Builder setColorOfAppStatement(int color) {
            animation.colorOfAppStatement = color;
            return this;
        }

        public OpeningStartAnimation create() {
            animation.setContentDescription(animation.appName);
            return animation;
        }
    }
}
