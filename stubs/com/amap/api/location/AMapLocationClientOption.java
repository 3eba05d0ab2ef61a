/*
 * Part of the stand-in for the AMap location SDK (com.amap.api.location; com.amap.api:location is
 * served, but locates through native code and Android location hardware that a JVM does not have).
 * The stand-in is a device reporting a fixed position: the System property "amap.location" as
 * "latitude,longitude" in degrees (default "22.543099,114.057868"), read at each startLocation().
 * This file: the client's settings; only the mode is used by the app (the stand-in's fix does not
 * depend on it).
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
