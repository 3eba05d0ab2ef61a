/*
 * Part of the stand-in for the AMap 3D map SDK (com.amap.api.maps; com.amap.api:3dmap is served but
 * renders through a native library that cannot load on a JVM). The stand-in draws nothing: MapView
 * keeps an AMap, which keeps the markers, polylines, camera and my-location state the app sets, for
 * the screens and tests to read. Only the members the app calls, plus read access to that state.
 * This file: the camera changes the app uses. newLatLngBounds centres the bounds and picks the
 * largest zoom (Web Mercator, 256-pixel tiles) at which they fit inside the map less the padding;
 * the zoom stays as it was while the map has no size yet. Zoom is kept within 3..20, as AMap's.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
                return new CameraPosition(current.target, clampZoom(current.zoom + amount));
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
                double west = (bounds.southwest.longitude + 180) / 360;
                double east = (bounds.northeast.longitude + 180) / 360;
                double north = mercatorY(bounds.northeast.latitude);
                double south = mercatorY(bounds.southwest.latitude);
                LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                int width = mapWidth - 2 * padding;
                int height = mapHeight - 2 * padding;
                if (width <= 0 || height <= 0) {
                    return new CameraPosition(centre, current.zoom);
                }
                double spanX = Math.max(east - west, 1e-12);
                double spanY = Math.max(south - north, 1e-12);
                double zoom = Math.min(log2(width / (256 * spanX)), log2(height / (256 * spanY)));
                return new CameraPosition(centre, clampZoom((float) zoom));
            }
        };
    }

    /** Web Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
