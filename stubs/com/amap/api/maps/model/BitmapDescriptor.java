/*
 * Part of the stand-in for the AMap 3D map SDK (com.amap.api.maps; com.amap.api:3dmap is served but
 * renders through a native library that cannot load on a JVM). The stand-in draws nothing: MapView
 * keeps an AMap, which keeps the markers, polylines, camera and my-location state the app sets.
 * This file: a marker icon, kept as the drawable resource it comes from.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
