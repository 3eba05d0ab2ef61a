/*
 * Part of the stand-in for the AMap 3D map SDK (com.amap.api.maps; com.amap.api:3dmap is served but
 * renders through a native library that cannot load on a JVM). The stand-in draws nothing: MapView
 * keeps an AMap, which keeps the markers, polylines, camera and my-location state the app sets.
 * This file: makes marker icons from drawable resources.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
