/*
 * Robolectric tests that feed location fixes to MapActivity and read the results off the GoogleMap
 * stub. Most tests open the activity through openMap, then move the car with drive and check the
 * marker, the camera and the red polyline. The tests also cover reopening a track, track saving
 * switched off, a touch that holds off recentring, and a missing location permission.
 */
package com.app.speedometer.activity;

import static com.app.speedometer.TestHelper.drive;
import static com.app.speedometer.TestHelper.mapOf;
import static com.app.speedometer.TestHelper.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Color;
import android.view.MotionEvent;

import com.app.speedometer.App;
import com.app.speedometer.R;
import com.app.speedometer.utils.GpsService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from the last openMap so a test can destroy the activity or reach its views; a second
     * openMap replaces it.
     */
    private ActivityController<MapActivity> controller;

    /** Opens MapActivity once the current track is stored and lets it load the saved points. */
    private GoogleMap openMap() throws InterruptedException {
        // Id 0 is read as not yet inserted, so this waits until the background insert has given
        // the track its id.
        waitUntil(() -> App.Companion.getTrack().getId() != 0);
        controller = Robolectric.buildActivity(MapActivity.class).setup();
        GoogleMap map = mapOf(controller.get());
        // The pause gives background loading time. Idling the main looper then runs the onMapReady
        // callback that SupportMapFragment posts there, so markers and lines exist before the map
        // is returned.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        return map;
    }

    @Test
    public void fixesPlaceAndTurnTheCarAndDrawTheRedLineAgainWhenReopened() throws Exception {
        // Granted before the activity is built, so it starts with the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GoogleMap map = openMap();
        assertEquals(GpsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Two fixes, at latitude 50 and then 50.001. The checks expect longitude 10 on each, a
        // marker and camera at the second fix turned to 90 degrees, and a two-point red line.
        drive(50, 50.001);
        assertEquals(new LatLng(50.001, 10), map.markers.get(0).getPosition());
        assertEquals(90, map.markers.get(0).getRotation(), 0);
        assertEquals(90, map.getCameraPosition().bearing, 0);
        assertEquals(new LatLng(50.001, 10), map.getCameraPosition().target);
        assertEquals(Color.RED, map.polylines.get(0).getColor());
        assertEquals(2, map.polylines.get(0).getPoints().size());
        // A new activity starts with an empty map, and its line comes from the points stored
        // during the drive. Those load in the background, hence the wait.
        GoogleMap reopened = openMap();
        waitUntil(() -> !reopened.polylines.isEmpty());
        // List equality goes through LatLng.equals, which compares exact doubles, so the reloaded
        // points must match the drawn ones with no rounding.
        assertEquals(map.polylines.get(0).getPoints(), reopened.polylines.get(0).getPoints());
    }

    @Test
    public void withSavingOffTheCarMovesButNoLineIsDrawnOrStoredAndAClosedMapIgnoresFixes() throws Exception {
        App.Companion.getData().savetrack = false;
        GoogleMap map = openMap();
        drive(50, 50.001);
        assertEquals(new LatLng(50.001, 10), map.markers.get(0).getPosition());
        assertTrue(map.polylines.isEmpty());
        // An empty list for the current track shows that no fix was written.
        assertTrue(App.Companion.getDatabase().trackPointDao().getAllByTrackId(App.Companion.getTrack().getId()).blockingGet().isEmpty());
        controller.destroy();
        // After destroy, this fix must leave the marker where the last fix put it.
        drive(51);
        assertEquals(new LatLng(50.001, 10), map.markers.get(0).getPosition());
    }

    @Test
    public void noRecentringWithinThreeSecondsOfATouchOnTheMap() throws Exception {
        GoogleMap map = openMap();
        // In the GoogleMap stub, a touch on the map view reports a gesture move to the camera
        // listener; a lone ACTION_DOWN is enough.
        controller.get().findViewById(R.id.map).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        drive(50);
        assertEquals(new LatLng(50, 10), map.markers.get(0).getPosition());
        // (0, 0) is the stub camera's starting target, so the camera never moved although the
        // marker did.
        assertEquals(new LatLng(0, 0), map.getCameraPosition().target);
    }

    @Test
    public void withoutPermissionItIsAskedForAndNothingStarts() {
        // No permission is granted in this test, so the activity asks for fine location as it
        // starts.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
