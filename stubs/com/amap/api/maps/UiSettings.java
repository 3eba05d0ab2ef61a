/*
 * Part of the stand-in for the AMap 3D map SDK (com.amap.api.maps; com.amap.api:3dmap is served but
 * renders through a native library that cannot load on a JVM). The stand-in draws nothing: MapView
 * keeps an AMap, which keeps the markers, polylines, camera and my-location state the app sets, for
 * the screens and tests to read. Only the members the app calls, plus read access to that state.
 * This file: the map's gesture settings.
 */
package com.amap.api.maps;

public class UiSettings {

    private boolean rotateGesturesEnabled = true;

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
