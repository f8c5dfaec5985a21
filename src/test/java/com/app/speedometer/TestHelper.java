package com.app.speedometer;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.app.speedometer.utils.GpsService;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public final class TestHelper {
    /** Room's work runs on RxJava's threads and reports on the main looper: run it until done. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    public static Location fix(double latitude, double longitude, double altitude, float bearing, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        location.setBearing(bearing);
        location.setTime(time);
        return location;
    }

    /** Feeds GPS fixes through Android's LocationManager to a running GpsService. */
    public static void drive(double... latitudes) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        waitUntil(() -> App.Companion.getTrack().getId() != 0);
        Robolectric.buildService(GpsService.class).create();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < latitudes.length; i++) {
            shadowOf(manager).simulateLocation(fix(latitudes[i], 10, 100, 90 * i, 1000L * i));
        }
        ShadowLooper.idleMainLooper();
    }
}
