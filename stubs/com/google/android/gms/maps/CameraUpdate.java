/* Stand-in for Google Maps; see README.md. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change of the camera, given the current one and the map's size in pixels. */
public interface CameraUpdate {
    CameraPosition apply(CameraPosition current, int width, int height);
}
