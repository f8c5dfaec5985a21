/*
 * Android service that takes GPS fixes from onCreate until onDestroy. Each fix, while App.data has
 * saving on, is stored as a point of App's current track. It also adds its distance from the
 * previous fix to the track total and calls updateTrack(false). Every fix then becomes
 * lastLocation and is published through App.data.
 */
package com.app.speedometer.utils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import com.app.speedometer.App;
import com.app.speedometer.model.Track;
import com.app.speedometer.model.TrackPoint;

/** While it runs, stores each GPS fix in the current track (saving on) and hands it to App.data. */
public class GpsService extends Service implements LocationListener {
    private LocationManager locationManager;
    private Location lastLocation;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Zero minimum time and distance request every fix. ACCESS_FINE_LOCATION must already be
        // granted or the call throws SecurityException; the annotation only silences lint.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (App.Companion.getData().isSavetrack()) {
            Track track = App.Companion.getTrack();
            App.Companion.getDataSource().insertTrackPoint(new TrackPoint(location, track.getId()));
            // The first fix after creation adds no distance. Example: fixes at latitudes 50 and
            // 50.001 add about 111 m. lastLocation also moves while saving is off, so resuming
            // measures from the latest fix.
            if (lastLocation != null) {
                track.setTotalDistance(track.getTotalDistance() + lastLocation.distanceTo(location));
            }
            App.Companion.getInstance().updateTrack(false);
        }
        lastLocation = location;
        App.Companion.getData().setLocation(location);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }
}
