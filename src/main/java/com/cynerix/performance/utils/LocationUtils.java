/*
 * Runs a single AMap location request and passes a successful fix to the caller's listener. A new
 * instance is made per request through getLocation, and setLocationListener both configures and
 * starts the client. The client is kept in a field so the inner callback can stop and destroy it
 * after the first result. A given instance therefore serves one request; each new request takes
 * another getLocation call.
 */
package com.cynerix.performance.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：一次定位，带地址（城市、省份）。
 */
public class LocationUtils {
    private static final String TAG = "LocationUtils";
    private final Context context;
    private AMapLocationClient locationClient;

    private LocationUtils(Context context) {
        // Only the application context is kept, so the client created later does not hold on to
        // the calling activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Each call returns a fresh instance with its own client; nothing is shared between requests.
     */
    public static LocationUtils getLocation(Context context) {
        return new LocationUtils(context);
    }

    /**
     * Starts one high-accuracy fix with address. A successful fix (error code 0) goes to listener
     * once, then the client is released; a failed fix is only logged.
     */
    public void setLocationListener(final AMapLocationListener listener) {
        try {
            // If the client cannot be created, nothing starts and the caller's listener is never
            // called.
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            Log.e(TAG, "location client", e);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode delivers a single result, which the callback below ends by releasing the
        // client.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only error code 0 reaches the caller; failures are logged, and a null location
                // is neither logged nor passed on.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    listener.onLocationChanged(aMapLocation);
                } else if (aMapLocation != null) {
                    Log.e(TAG, "location error " + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                }
                // Stop and destroy run after every result, successful or not, so this client
                // cannot be started again.
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
        });
        locationClient.startLocation();
    }
}
