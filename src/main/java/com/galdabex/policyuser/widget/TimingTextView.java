package com.galdabex.policyuser.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown TextView: start() counts down from setMaxTime seconds, once a second, reporting the
 * time left to the OnTimingListener, then calls onFinish at zero. With auto refresh on it also
 * shows the time left itself as hh:mm:ss.
 */
public class TimingTextView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxTime;
    private int remaining;
    private boolean autoRefresh;
    private OnTimingListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            report();
            handler.postDelayed(this, 1000);
        }
    };

    public TimingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The countdown length in seconds. */
    public void setMaxTime(int seconds) {
        this.maxTime = seconds;
    }

    public void setIsAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setOnTimingListener(OnTimingListener listener) {
        this.listener = listener;
    }

    /** Starts over from the max time; a running countdown is restarted. */
    public void start() {
        handler.removeCallbacks(tick);
        remaining = maxTime;
        if (listener != null) {
            listener.onStart();
        }
        handler.postDelayed(tick, 1000);
    }

    /** True from start() until onFinish. */
    public boolean isTiming() {
        return remaining > 0;
    }

    /** Stops counting without calling onFinish. */
    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void report() {
        String hour = two(remaining / 3600);
        String minute = two(remaining % 3600 / 60);
        String second = two(remaining % 60);
        if (autoRefresh) {
            setText(hour + ":" + minute + ":" + second);
        }
        if (listener != null) {
            listener.onTiming(hour, minute, second, this);
        }
    }

    private static String two(int n) {
        return String.format(Locale.US, "%02d", n);
    }

    public interface OnTimingListener {
        void onStart();

        void onTiming(String hour, String minute, String second, TextView textView);

        void onFinish();
    }
}
