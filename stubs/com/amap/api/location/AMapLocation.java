/*
 * Part of the stand-in for the AMap location SDK (com.amap.api.location; com.amap.api:location is
 * served, but locates through native code and Android location hardware that a JVM does not have).
 * The stand-in is a device reporting a fixed position: the System property "amap.location" as
 * "latitude,longitude" in degrees (default "22.543099,114.057868"), read at each startLocation().
 * This file: a fix, an android.location.Location with the SDK's error code (0: located) and text.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
