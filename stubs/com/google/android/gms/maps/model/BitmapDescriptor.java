/* Stand-in for Google Maps; see README.md. */
package com.google.android.gms.maps.model;

/** A marker's image; nothing is drawn here. */
public final class BitmapDescriptor {
}
