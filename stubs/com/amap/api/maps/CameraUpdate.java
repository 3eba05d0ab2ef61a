/*
 * Part of the stand-in for the AMap 3D map SDK (com.amap.api.maps; com.amap.api:3dmap is served but
 * renders through a native library that cannot load on a JVM). The stand-in draws nothing: MapView
 * keeps an AMap, which keeps the markers, polylines, camera and my-location state the app sets, for
 * the screens and tests to read. Only the members the app calls, plus read access to that state.
 * This file: a change of the camera, made by CameraUpdateFactory and applied by AMap.moveCamera or
 * AMap.animateCamera (at once: nothing is animated).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    /** The camera after this change, from the current one and the map's size in pixels (0 if unknown). */
    abstract CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight);
}
