// Stand-in for the base-UI library's BaseMvpFragment: a screen with a header bar (built in code)
// above the layout of getLayoutId(), a presenter made from its type argument, toasts and a
// loading dialog.
package com.whr.lib.baseui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.whr.lib.baseui.utils.FragmentUtils;


public abstract class BaseMvpFragment<P extends BaseMvpPresenter> extends Fragment
        implements BaseMvpView, View.OnClickListener {

    /** The host activity; null while detached or when the host is no BaseActivity. */
    protected BaseActivity mActivity;
    protected P mPresenter;

    protected View mRootView;
    /** Placeholder of the status bar's height above the header; hidden by default. */
    protected View mFakeStatusBar;
    protected FrameLayout mHeaderView;
    /** Hidden by default; a click calls onHeaderBackPressed. */
    protected ImageView mIvHeaderBack;
    protected TextView mTvHeaderTitle;
    /** Hidden by default. */
    protected ImageView mIvHeaderAvatar;
    /** The header's bottom line; hidden with the header. */
    protected View mViewHeaderLine;

    private ProgressDialog mLoadingDialog;

    public abstract int getLayoutId();

    /** Called from onViewCreated, after the subclass's onCreateView (and its view binding). */
    public void initView(View view) {
    }

    /** Receives the arguments (when set) in onCreate. */
    public void handleBundle(Bundle bundle) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (P) BaseMvpPresenter.create(getClass());
        if (getArguments() != null) {
            handleBundle(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Consumes taps so that a screen opened over another does not pass them through.
        root.setClickable(true);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mFakeStatusBar = new View(context);
        mFakeStatusBar.setVisibility(View.GONE);
        root.addView(mFakeStatusBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight(context)));

        mHeaderView = new FrameLayout(context);
        mHeaderView.setBackgroundColor(Color.WHITE);
        root.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        mIvHeaderBack = new ImageView(context);
        mIvHeaderBack.setImageDrawable(new BackArrowDrawable(dp(context, 2)));
        mIvHeaderBack.setPadding(dp(context, 14), dp(context, 14), dp(context, 14), dp(context, 14));
        mIvHeaderBack.setVisibility(View.GONE);
        mIvHeaderBack.setOnClickListener(this);
        mHeaderView.addView(mIvHeaderBack, new FrameLayout.LayoutParams(dp(context, 48), dp(context, 48),
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTvHeaderTitle = new TextView(context);
        mTvHeaderTitle.setTextColor(Color.BLACK);
        mTvHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvHeaderTitle.setSingleLine(true);
        mTvHeaderTitle.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = titleParams.rightMargin = dp(context, 56);
        mHeaderView.addView(mTvHeaderTitle, titleParams);

        mIvHeaderAvatar = new ImageView(context);
        mIvHeaderAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvHeaderAvatar.setVisibility(View.GONE);
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(dp(context, 32), dp(context, 32),
                Gravity.END | Gravity.CENTER_VERTICAL);
        avatarParams.rightMargin = dp(context, 12);
        mHeaderView.addView(mIvHeaderAvatar, avatarParams);

        mViewHeaderLine = new View(context);
        mViewHeaderLine.setBackgroundColor(0xFFE5E5E5);
        mHeaderView.addView(mViewHeaderLine, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1,
                Gravity.BOTTOM));

        if (getLayoutId() != 0) {
            View content = inflater.inflate(getLayoutId(), root, false);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        mRootView = root;
        return root;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(view);
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v == mIvHeaderBack) {
            onHeaderBackPressed();
        }
    }

    /** Closes this screen (pops the back stack of its fragment manager). */
    public void onHeaderBackPressed() {
        FragmentUtils.popFragment(getFragmentManager());
    }

    /** View of this screen's layout; with click true this fragment also becomes its click listener. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id, boolean click) {
        View view = mRootView == null ? null : mRootView.findViewById(id);
        if (view != null && click) {
            view.setOnClickListener(this);
        }
        return (T) view;
    }

    public <T extends View> T findView(int id) {
        return findView(id, false);
    }

    /** This fragment shows no status view of its own, so there is nothing to hide. */
    public void hideStatusView() {
    }

    /** There is no swipe-back here; kept for callers. */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void showToast(String msg) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mActivity);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp(context, 24);
    }

    /** A left-pointing chevron in the title colour, so the header needs no resources. */
    private static class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        BackArrowDrawable(float strokeWidth) {
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            mPath.reset();
            mPath.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.15f);
            mPath.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            mPath.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.85f);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
