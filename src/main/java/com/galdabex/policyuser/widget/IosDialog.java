/*
 * DialogBuilder collects the texts and the listener, and create() builds the whole view tree in
 * code. The tree is a white rounded vertical LinearLayout holding the optional bold title, the
 * message, a hairline, and a row of two equal-width buttons split by a vertical hairline. create()
 * shows the dialog before sizing its window and returns it already visible. The dialog is not
 * cancelable, so the back key and outside taps leave it open; only code reacting to the listener
 * closes it.
 */
package com.galdabex.policyuser.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An iOS-style alert: optional title, a message and a cancel / confirm button row. Built with
 * DialogBuilder; create() shows it. The buttons only call the listener, which dismisses.
 */
public class IosDialog extends Dialog {

    /**
     * Private, so instances come only from DialogBuilder.create().
     */
    private IosDialog(Context context) {
        super(context);
    }

    public interface OnButtonClickListener {
        void onAsureClick();

        void onCancelClick();
    }

    public static class DialogBuilder {
        private final Context context;
        private String title;
        private String text;
        /**
         * These are the default cancel and confirm labels, used unless setCancelText or
         * setAsureText replace them.
         */
        private String cancelText = "取消";
        private String asureText = "确定";
        /**
         * When this is null, both buttons do nothing, and the dialog can only be closed through
         * the returned instance.
         */
        private OnButtonClickListener listener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public DialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DialogBuilder setAsureText(String asureText) {
            this.asureText = asureText;
            return this;
        }

        public DialogBuilder addListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public IosDialog create() {
            final IosDialog dialog = new IosDialog(context);
            // Must come before setContentView, because a window feature requested after content is
            // added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            root.setBackground(bg);

            // The title is skipped when it is null or empty. The message's top padding then grows
            // from 10 to 24 dp so the text still clears the rounded top edge.
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = label(title, 17, Color.BLACK);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setPadding(dp(16), dp(18), dp(16), 0);
                root.addView(tvTitle);
            }
            TextView tvText = label(text, 14, 0xFF333333);
            tvText.setPadding(dp(16), dp(TextUtils.isEmpty(title) ? 24 : 10), dp(16), dp(20));
            root.addView(tvText);
            // A height of 1 here asks line() for a horizontal hairline.
            root.addView(line(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            TextView btnCancel = label(cancelText, 16, 0xFF666666);
            TextView btnAsure = label(asureText, 16, 0xFF007AFF);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                }
            });
            btnAsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAsureClick();
                    }
                }
            });
            // Width 0 with weight 1 on both buttons splits the row evenly on either side of the
            // divider.
            buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, dp(44), 1));
            buttons.addView(line(1, ViewGroup.LayoutParams.MATCH_PARENT));
            buttons.addView(btnAsure, new LinearLayout.LayoutParams(0, dp(44), 1));
            root.addView(buttons);

            dialog.setContentView(root);
            // The window is adjusted after show(). The transparent background lets the rounded
            // root replace the theme's dialog frame, and the width is fixed at 270 dp while the
            // height wraps the content.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(dp(270), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView label(String s, int sp, int color) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        /**
         * A width or height of exactly 1 means a half-dp hairline. Other values, including
         * MATCH_PARENT, pass through unchanged, so a plain 1 px size cannot be requested.
         */
        private View line(int width, int height) {
            View v = new View(context);
            v.setBackgroundColor(0xFFDDDDDD);
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    width == 1 ? dp(0.5f) : width, height == 1 ? dp(0.5f) : height));
            return v;
        }

        private int dp(float dp) {
            // Rounds to the nearest pixel and never returns less than 1: dp(12) at density 3 is
            // 36.5, giving 36, and dp(0.5) at density 0.75 would give 0, so it becomes 1.
            return Math.max(1, (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
        }
    }
}
