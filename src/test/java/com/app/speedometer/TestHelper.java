/*
 * Robolectric test helpers: polling until background work is done, building GPS fixes, feeding
 * them to a running GpsService, and fetching a map. drive waits for the startup track to get its
 * id before creating the service, so every fix is stored under a real track.
 */
package com.app.speedometer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;

import com.app.speedometer.utils.GpsService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public final class TestHelper {
    /** Room's work runs on RxJava's threads and reports on the main looper: run it until done. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 5 ms, about five seconds, then the final assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static Location fix(double latitude, double altitude, float bearing, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        // Longitude stays fixed at 10, so distances between fixes come from latitude alone.
        location.setLongitude(10);
        location.setAltitude(altitude);
        location.setBearing(bearing);
        location.setTime(time);
        return location;
    }

    /** Feeds GPS fixes through Android's LocationManager to a running GpsService. */
    public static void drive(double... latitudes) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before onCreate runs, because requestLocationUpdates needs it
        // there.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        waitUntil(() -> App.Companion.getTrack().getId() != 0);
        // Only create is called, so the listener is registered and the service is never destroyed
        // during the test.
        Robolectric.buildService(GpsService.class).create();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < latitudes.length; i++) {
            // Fix i gets bearing 90·i and time 1000·i ms. Example: the second fix has bearing 90
            // and time 1000.
            shadowOf(manager).simulateLocation(fix(latitudes[i], 100, 90 * i, 1000L * i));
        }
        // This runs the main-looper work queued by the simulated fixes before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    public static GoogleMap mapOf(FragmentActivity activity) {
        // A one-slot array lets the lambda hand back the map. The result is null if the callback
        // has not run by the end of the idle.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        return map[0];
    }
}
