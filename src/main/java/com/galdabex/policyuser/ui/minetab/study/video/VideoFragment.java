/*
 * Shows one video with a thumbnail and a text below it, and starts playback on its own when Wi-Fi
 * is connected. newInstence stores the thumbnail url, file url and text in the arguments, and
 * handleBundle reads them back. initView then loads the thumbnail with Glide, sets up the player
 * and fills the text. An accelerometer listener from the player library is registered in onResume
 * and removed in onPause, and onPause also releases all videos. Views are bound with ButterKnife
 * in onCreateView and unbound in onDestroyView.
 */
package com.galdabex.policyuser.ui.minetab.study.video;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoFragment extends BaseMvpFragment<VideoPresenter> implements VideoContract.View{

    @BindView(R.id.jiecao_Player)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String mPickUrl;
    private String mFileUrl;
    private String mContent;
    private SensorManager sensorManager;
    /**
     * Set in initView together with sensorManager; onResume and onPause both use these two fields.
     */
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;

    /**
     * The three keys must match the ones read in handleBundle, or the fields there come back null.
     */
    public static VideoFragment newInstence(String pickUrl, String fileUrl, String content) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("pickUrl",pickUrl);
        args.putString("fileUrl",fileUrl);
        args.putString("content",content);
        videoFragment.setArguments(args);
        return videoFragment;
    }

    @Override
    public void handleBundle(Bundle arguments) {
        super.handleBundle(arguments);
        mPickUrl = arguments.getString("pickUrl");
        mFileUrl = arguments.getString("fileUrl");
        mContent = arguments.getString("content");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        // 判断是否wifi连接，是的话自动播放视频
        isWifi = isWiFiActive(mActivity);
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        //屏幕旋转监听器
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();

        ImageView imageView = jcVideoPlayerStandard.thumbImageView;
        Glide.with(this).load(mPickUrl).into(imageView);
        jcVideoPlayerStandard.setUp(mFileUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        tvContent.setText(mContent);
        if (isWifi) {
            // A simulated click on the start button starts playback the same way a user tap would.
            jcVideoPlayerStandard.startButton.performClick();
        }
    }

    private boolean isWifi;
    private boolean isWiFiActive(Activity inContext) {
        WifiManager wifiManager = (WifiManager) inContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Null connection info counts as address 0. Wi-Fi counts as active only when it is enabled
        // and has a non-zero address, so Wi-Fi that is switched on but has no address gives false.
        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        if (wifiManager.isWifiEnabled() && ipAddress != 0) {
            System.out.println("**** WIFI is on");
            return true;
        } else {
            System.out.println("**** WIFI is off");
            return false;
        }
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() leaves the fields null once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Accelerometer events drive the player's automatic fullscreen switch while the page is in
        // the foreground.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER);

        sensorManager.registerListener(sensorEventListener, accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        // Stops and releases any video still playing when the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }


}
