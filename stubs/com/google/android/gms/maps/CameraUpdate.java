/* Stand-in for Google Maps (play-services-maps), whose map needs Google Play services on a device. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change of the camera, given the current one and the map's size in pixels. */
public interface CameraUpdate {
    CameraPosition apply(CameraPosition current, int width, int height);
}
