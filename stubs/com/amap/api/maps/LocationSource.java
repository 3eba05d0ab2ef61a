/*
 * Part of the stand-in for the AMap 3D map SDK (com.amap.api.maps; com.amap.api:3dmap is served but
 * renders through a native library that cannot load on a JVM). The stand-in draws nothing: MapView
 * keeps an AMap, which keeps the markers, polylines, camera and my-location state the app sets, for
 * the screens and tests to read. Only the members the app calls, plus read access to that state.
 * This file: the source of my-location fixes that the map activates while its location layer is on.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    /** Called by the map when the location layer is turned on; fixes go to [listener]. */
    void activate(OnLocationChangedListener listener);

    /** Called by the map when the location layer is turned off or the map is destroyed. */
    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
