/*
 * Part of the stand-in for the AMap location SDK (com.amap.api.location; com.amap.api:location is
 * served, but locates through native code and Android location hardware that a JVM does not have).
 * The stand-in is a device reporting a fixed position: the System property "amap.location" as
 * "latitude,longitude" in degrees (default "22.543099,114.057868"), read at each startLocation().
 * This file: the callback that receives the fixes.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
