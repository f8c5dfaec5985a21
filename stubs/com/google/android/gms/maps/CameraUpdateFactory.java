/* Stand-in for Google Maps; see README.md. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MAX_ZOOM = 21;

    public static CameraUpdate newLatLng(LatLng latLng) {
        return (c, w, h) -> new CameraPosition(latLng, c.zoom, c.bearing);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return (c, w, h) -> new CameraPosition(c.target, zoom, c.bearing);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return (c, w, h) -> position;
    }

    /** Centres the bounds and zooms so that they fit inside the map less the padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return (c, w, h) -> {
            double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double latSpan = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
            double scale = Math.min((w - 2 * padding) / lngSpan, (h - 2 * padding) / latSpan) / 256;
            // With width 0 before layout, this keeps the current zoom where Google Maps throws
            // IllegalStateException; a single point gives zoom 21.
            float zoom = scale > 0 ? (float) Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)) : c.zoom;
            return new CameraPosition(bounds.getCenter(), zoom, c.bearing);
        };
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
