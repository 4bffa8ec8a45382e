// Stand-in for AMap's AMapLocationClient: the device's location service.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The "device" here is the system properties amap.lat / amap.lng (default: the centre of
 * Beijing). startLocation() delivers one fix from them to the listener, error code 0, posted on
 * the main looper.
 */
public class AMapLocationClient {

    static final double DEFAULT_LAT = 39.908823;
    static final double DEFAULT_LNG = 116.397470;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The options change nothing here: every start gives one fix. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(property("amap.lat", DEFAULT_LAT));
        fix.setLongitude(property("amap.lng", DEFAULT_LNG));
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    private static double property(String name, double fallback) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return Double.parseDouble(value.trim());
    }
}
