// Stand-in for the base-UI library's BaseActivity: puts the layout of getLayoutId() under a
// container (FCID) into which FragmentUtils opens screens, so they cover the content and back pops
// them first.
package com.whr.lib.baseui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.whr.lib.baseui.utils.PUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** Id of the container screens open into; outside the ranges of framework and aapt ids. */
    public static final int FCID = 0x00fc0001;

    /** 0 means the activity has no layout. */
    public abstract int getLayoutId();

    /** Called once the layout is inflated and set; contentView is that layout (or the bare root). */
    protected void initView(View contentView) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        View contentView = root;
        if (getLayoutId() != 0) {
            contentView = getLayoutInflater().inflate(getLayoutId(), root, false);
            root.addView(contentView);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(FCID);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        initView(contentView);
    }

    /** findViewById; with click true the activity also becomes the view's click listener. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id, boolean click) {
        View view = findViewById(id);
        if (view != null && click) {
            view.setOnClickListener(this);
        }
        return (T) view;
    }

    @Override
    public void onClick(View v) {
    }

    /** There is no swipe-back here; kept for callers. */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PUtils.getInstance().notifyPermissionsChange(requestCode, permissions, grantResults);
    }
}
