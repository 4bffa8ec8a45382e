/*
 * Shows a fixed company location on an AMap map and offers navigation to it in external apps.
 * newInstance packs the name, address and coordinates into arguments, and handleBundle unpacks
 * them into fields. initView and initMapView read those fields to set the texts, place a marker
 * and centre the camera. Tapping the navigation icon opens a bottom pop-up whose menu callbacks
 * pass the same values to AMapUtils, and every lifecycle call is forwarded to the MapView.
 */
package com.galdabex.policyuser.ui.minetab.callus.companyaddress;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.utils.AMapUtils;

public class AdressFragment extends BaseMvpFragment<AdressPresenter> implements AdressContract.View, NavigationPopWindow.OnMapMenuClickListener {


    private TextView tvCompanyName;
    private TextView tvCompanyAddress;
    private MapView mapView;
    private AMap aMap;
    /**
     * Set only from the arguments; a missing key reads back as 0.0.
     */
    private double longitude, latitude;
    private String name, address;
    private ImageView ivNvigation;
    private NavigationPopWindow navigationPopWindow;

    /**
     * The argument keys must match those read in handleBundle. The parameters run name, address,
     * longitude, latitude, while LatLng later takes latitude first.
     */
    public static AdressFragment newInstance(String name, String address, double lng, double lat) {
        AdressFragment adressFragment = new AdressFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("longitude", lng);
        bundle.putDouble("latitude", lat);
        bundle.putString("name", name);
        bundle.putString("address", address);
        adressFragment.setArguments(bundle);
        return adressFragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        longitude = bundle.getDouble("longitude");
        latitude = bundle.getDouble("latitude");
        name = bundle.getString("name");
        address = bundle.getString("address");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the layout exists for findView; the saved state goes to
        // MapView.onCreate so the map can restore itself.
        initMapView(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_companyadress;
    }

    @Override
    public void initView(View view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("公司地址");
        // Clicks on the icon go to this fragment's onClick, which routes them to showNavigation.
        ivNvigation = (ImageView) findView(R.id.iv_navigation, true);
        ivNvigation.setOnClickListener(this);
        tvCompanyName = view.findViewById(R.id.tv_cybercafe_name);
        tvCompanyAddress = view.findViewById(R.id.tv_cybercafe_address);
        tvCompanyName.setText(name);
        tvCompanyAddress.setText(address);
    }

    private void initMapView(Bundle savedInstanceState) {
        mapView = (MapView) findView(R.id.map_view);
        // MapView.onCreate has to run before getMap and before the other lifecycle calls forwarded
        // below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        LatLng latLng = new LatLng(latitude, longitude);
        // The red marker sits on the target and can be dragged; dragging moves only the marker,
        // never the stored coordinates that navigation uses.
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_amap_red_mark)))
                .position(latLng)
                .draggable(true);
        aMap.addMarker(markerOption);
        //设置定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_green_mark)));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);// 不显示定位图层
        // 参数依次为目标位置、缩放级别、倾斜角度、旋转角度
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 0F)));
        // Starts from the close, tilted view set just above and animates out to zoom 15.5 on the
        // same point, giving a short zoom-out on entry.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.5f));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivNvigation) {
            showNavigation();
        }
    }

    /**
     * 弹出导航窗口
     */
    private void showNavigation() {
        // The pop-up is created once and reused, so later taps only show it again.
        if (navigationPopWindow == null) {
            navigationPopWindow = new NavigationPopWindow(getContext());
            navigationPopWindow.setMenuListener(this);
        }
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = mActivity.getWindow().getDecorView().getHeight();
        // The offset lifts the pop-up above any bottom strip of the decor view outside the visible
        // frame: with a decor height of 1920 and a visible bottom of 1794, it is shown 126 pixels
        // up from the bottom edge.
        navigationPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    /**
     * 百度地图导航
     */
    @Override
    public void onBaiduNavi() {
        // Each menu callback passes the stored coordinates, name and address unchanged and leaves
        // the pop-up open.
        AMapUtils.openBaiduMarkerMap(getContext(), longitude, latitude, name, address);
    }

    /**
     * 高德地图导航
     */
    @Override
    public void onGaodeNavi() {
        AMapUtils.openGaodeMarkerMap(getContext(), longitude, latitude, name, address);
    }

    /**
     * 网页地图导航
     */
    @Override
    public void openWebNavi() {
        // The web option also passes a fixed app name string as the last argument.
        AMapUtils.openBrosserMarkerMap(getContext(), longitude, latitude, name, address, "示例应用");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map's state lets the onCreate call in initMapView restore it after
        // recreation.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
