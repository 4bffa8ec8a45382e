/*
 * Splash screen reached from the welcome check. While setting up its view it hides the skip text,
 * asks the presenter for permissions, starts a one-shot AMap location request, stores a device
 * description, triggers login through the UI core proxy with the saved isLogin flag, and plays an
 * opening animation. Granted permissions lead to MainActivity after 2.5 seconds, while a denial
 * shows a dialog offering retry or exit. A successful location fix stores longitude and latitude
 * through App.
 */
package com.galdabex.policyuser.appstart;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.whr.lib.baseui.activity.BaseMvpActivity;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.ui.main.MainActivity;
import com.galdabex.policyuser.utils.SystemUtil;
import com.galdabex.policyuser.widget.IosDialog;

import site.gemus.openingstartanimation.NormalDrawStrategy;
import site.gemus.openingstartanimation.OpeningStartAnimation;

public class AppStartActivity extends BaseMvpActivity<AppStartPresenter> implements AppStartContract.View, AMapLocationListener{

    private ImageView mIvAds;
    private ImageView mIvAppStart;
    private TextView mTvJump;
    private final static int REQ_ADS_WEB = 0x01;
    private Bundle mBundle;
    /**
     * Kept as a field so the button listener, built before create() returns, can dismiss the
     * dialog it belongs to.
     */
    private IosDialog dialog;

    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_start;
    }

    @Override
    protected void initView(View rootView) {
        setSwipeBackEnable(false);
        mIvAds = findView(R.id.iv_ads, true);
        mIvAppStart = findView(R.id.iv_app_start, true);
        mTvJump = findView(R.id.tv_jump, true);
        // The skip text starts hidden and unclickable, and nothing in this class shows it again.
        mTvJump.setClickable(false);
        mTvJump.setVisibility(View.GONE);
        // The permission outcome arrives later through requestPermissionsSuccess or
        // requestPermissionsFailure; location, device info, login and the animation go ahead
        // without waiting for it.
        presenter.requestPermissions(this);
        initLocation();
        // With brand B, model M, system S and app version A the stored did is
        // B-M@Android@AndroidS@A.
        String deviceInfo = SystemUtil.getDeviceBrand() + "-" + SystemUtil.getSystemModel() + "@Android@Android" +
                SystemUtil.getSystemVersion() +"@"+SystemUtil.getCurrentVersion();
        App.saveString("did", deviceInfo);
        // Passes the stored isLogin flag, which is false when it was never saved.
        UiCoreHelper.getProxy().login(App.getBoolean("isLogin",false));
        OpeningStartAnimation openingStartAnimation = new OpeningStartAnimation.Builder(this)
                .setDrawStategy(new NormalDrawStrategy())
                .setAppName(getResources().getString(R.string.app_name))
                .setAppStatement("")
                .setColorOfAppStatement(R.color.login_selected_text)
                .create();
        openingStartAnimation.show(this);
    }

    /**
     * Configures a single high-accuracy fix with address lookup, active WiFi scanning and mock
     * locations refused, then starts it; the result comes back through onLocationChanged because
     * this activity is the listener.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        // 设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 跳转到主界面并关闭当前页面
     */
    private void gotoMainActivity() {
        MainActivity.startActivity(this);
        finish();
    }

    @Override
    public void requestPermissionsSuccess() {
        // A no-argument Handler posts to the current thread's looper, so MainActivity opens 2500
        // ms after permissions are granted, keeping the splash on screen that long.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoMainActivity();
            }
        }, 2500);
    }

    @Override
    public void requestPermissionsFailure(String permission) {
        // The denied permission's name is placed inside the prompt text.
        final String message = "获取权限" + permission + "失败，是否重新获取？";

        // The cancel slot carries the retry action and the confirm slot carries exit.
        dialog = new IosDialog.DialogBuilder(this)
                .setTitle("")
                .setText(message)
                .setCancelText("重新获取")
                .setAsureText("退出程序")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        dialog.dismiss();
                        // Ends the whole process rather than just finishing this activity.
                        System.exit(0);
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                        // Retrying reruns the same request, so another denial builds a fresh
                        // dialog into the same field.
                        presenter.requestPermissions(AppStartActivity.this);
                    }
                })
                .create();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result or a nonzero error code is only logged, so lng and lat keep whatever was
        // saved before.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                amapLocation.getAoiName();//获取当前定位点的AOI信息
                amapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                amapLocation.getFloor();//获取当前室内定位的楼层
                LogUtils.e("经度:"+amapLocation.getLongitude() + "纬度:" + amapLocation.getLatitude());
                // Coordinates are stored as decimal strings from String.valueOf, so a longitude of
                // 116.4 is saved as 116.4.
                App.saveString("lng", String.valueOf(amapLocation.getLongitude()));
                App.saveString("lat", String.valueOf(amapLocation.getLatitude()));
            } else {
                //定位失败
                LogUtils.e("location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
