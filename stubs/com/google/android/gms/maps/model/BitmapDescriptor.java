/* Stand-in for Google Maps (play-services-maps), whose map needs Google Play services on a device. */
package com.google.android.gms.maps.model;

/** A marker's image: a drawable resource, or the default pin in a hue. */
public final class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
