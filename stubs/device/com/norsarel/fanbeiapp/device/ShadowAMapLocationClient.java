// Robolectric shadow for AMap's location client (com.amap.api.location.AMapLocationClient): its location service can't be reached here, so every start reports that failure to the listener, or the fix given to the device.
package com.norsarel.fanbeiapp.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    /**
     * The fix to report instead of the result, as "longitude,latitude,city,district,adcode" (the
     * device's GPS input: -Damap.fix=...; tests set it); null while there is none.
     */
    public static String fix = System.getProperty("amap.fix");
    private AMapLocationListener listener;
    private boolean started;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void startLocation() {
        started = true;
        final AMapLocation result = new AMapLocation("");
        if (fix == null) {
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
            result.setErrorInfo("location service unreachable");
        } else {
            String[] f = fix.split(",");
            result.setLongitude(Double.parseDouble(f[0]));
            result.setLatitude(Double.parseDouble(f[1]));
            result.setCity(f[2]);
            result.setDistrict(f[3]);
            result.setAdCode(f[4]);
            result.setProvince(f[2]);
            result.setAddress(f[2] + f[3]);
            result.setStreet("");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                started = false;
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected void onDestroy() {
        listener = null;
    }
}
