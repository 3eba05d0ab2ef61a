/*
 * Part of the stand-in for the AMap location SDK (com.amap.api.location; com.amap.api:location is
 * served, but locates through native code and Android location hardware that a JVM does not have).
 * The stand-in is a device reporting a fixed position: the System property "amap.location" as
 * "latitude,longitude" in degrees (default "22.543099,114.057868"), read at each startLocation().
 * This file: the client. startLocation() reports one fix to the listener on the main thread, unless
 * stopped or destroyed first. As with the real SDK, nothing is located before the privacy policy has
 * been shown and agreed to (updatePrivacyShow/updatePrivacyAgree): the fix then carries error code
 * ERROR_CODE_PRIVACY.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final int ERROR_CODE_PRIVACY = 555;
    public static final String LOCATION_PROPERTY = "amap.location";
    public static final String DEFAULT_LOCATION = "22.543099,114.057868";

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacksAndMessages(null);
        final AMapLocation fix = locate();
        // Reports a single fix, unlike the real client, which keeps locating at the option's
        // interval unless set to locate once.
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setTime(System.currentTimeMillis());
        if (!privacyShown || !privacyAgreed) {
            fix.setErrorCode(ERROR_CODE_PRIVACY);
            fix.setErrorInfo("privacy policy not shown or not agreed");
            return fix;
        }
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        return fix;
    }
}
