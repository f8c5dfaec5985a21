/* Stand-in for Google Maps; see README.md. */
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private float rotation;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Only stores the position, whereas Google Maps also moves the drawn marker.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getTitle() {
        return title;
    }
}
