/*
 * A bottom pop-up menu that lists navigation choices and reports the chosen one to a listener.
 * initView shows a row for each installed map app, or the web row when AMapUtils reports that none
 * is installed, and wires only the rows it shows. onClick maps the tapped button to a listener
 * callback, or dismisses on cancel.
 */
package com.galdabex.policyuser.ui.minetab.callus.companyaddress;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.galdabex.policyuser.R;
import com.galdabex.policyuser.utils.AMapUtils;
import com.galdabex.policyuser.widget.BasePopWindow;

/**
 * 地图选择弹窗
 */

public class NavigationPopWindow extends BasePopWindow implements View.OnClickListener{

    private Button btnBaidu;
    private Button btnGaode;
    private Button btnWeb;
    private Button btnCancel;
    /**
     * Set through setMenuListener; it must be set before a navigation button is tapped.
     */
    private OnMapMenuClickListener mapMenuClickListener;

    public NavigationPopWindow(Context context) {
        super(context);
    }

    @Override
    protected int getPopViewId() {
        return R.layout.layout_popwindow_dialog_select_type;
    }

    @Override
    protected void initView(View view) {
        setAnimationStyle(R.style.dialog_style);
        btnCancel = view.findViewById(R.id.btn_select_pic_cancel);
        btnCancel.setOnClickListener(this);

        //判断百度地图是否已安装
        if (AMapUtils.isInstallBaidu(context)) {
            view.findViewById(R.id.ll_baidu).setVisibility(View.VISIBLE);
            // A button field stays null unless its row is shown, so onClick cannot match a hidden
            // button.
            btnBaidu = view.findViewById(R.id.btn_select_baidu);
            btnBaidu.setOnClickListener(this);
        }

        //判断高德地图是否安装
        if (AMapUtils.isInstallGaode(context)) {
            view.findViewById(R.id.ll_gaode).setVisibility(View.VISIBLE);
            btnGaode = view.findViewById(R.id.btn_select_gaode);
            btnGaode.setOnClickListener(this);
        }

        //判断当前有没有地图软件安装
        if (AMapUtils.isNoInstallMap(context)) {
            view.findViewById(R.id.ll_web).setVisibility(View.VISIBLE);
            btnWeb = view.findViewById(R.id.btn_select_web);
            btnWeb.setOnClickListener(this);
        }

        // Every touch on the outer view is consumed. A release whose y lies above the top of
        // pop_layout dismisses the pop-up: with y at 300 and the top at 900, it closes.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Buttons are compared by identity, and only cancel dismisses the pop-up.
        if (btnBaidu == v) {
            mapMenuClickListener.onBaiduNavi();
        }else if (btnGaode == v) {
            mapMenuClickListener.onGaodeNavi();
        }else if (btnWeb == v) {
            mapMenuClickListener.openWebNavi();
        }else if (btnCancel == v) {
            dismiss();
        }
    }

    public void setMenuListener(OnMapMenuClickListener listener) {
        this.mapMenuClickListener = listener;
    }

    /**
     * AdressFragment implements this interface. It is package-private, so only classes in this
     * package can implement it.
     */
    interface OnMapMenuClickListener{
        //百度地图调起导航
        void onBaiduNavi();
        //高德地图调起导航
        void onGaodeNavi();
        //没有地图调用网页
        void openWebNavi();
    }
}
