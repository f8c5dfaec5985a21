/*
 * Room entity for one recorded location, tied to its drive by trackId. The Location constructor
 * copies every stored field from a fix. The empty constructor lets Room's DAO create an instance
 * and fill the package-private fields directly.
 */
package com.app.speedometer.model;

import android.location.Location;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One GPS fix of a track.
 */
@Entity
public class TrackPoint {
    @PrimaryKey(autoGenerate = true)
    long id;
    long trackId;
    long time;
    double latitude;
    double longitude;
    float speed;
    float accuracy;
    double altitude;
    float bearing;
    String provider;

    public TrackPoint() {
    }

    @Ignore
    public TrackPoint(Location location, long trackId) {
        this.trackId = trackId;
        // Location time is in ms since the epoch; the GPX export formats it as UTC.
        time = location.getTime();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        speed = location.getSpeed();
        accuracy = location.getAccuracy();
        altitude = location.getAltitude();
        bearing = location.getBearing();
        provider = location.getProvider();
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }
}
