/*
 * Shows the live position on a Google map as a car marker rotated to the bearing, plus a red
 * polyline of the current track while track saving is on. onCreate requests the map and starts
 * GpsService once fine location is granted. onMapReady registers this activity for Data updates,
 * draws the saved points loaded from Room, and places the marker at the last fix. Each update()
 * extends the polyline and moves the marker. A camera gesture pauses automatic recentring for
 * three seconds, through zoomLock and zoomTimer. Map drawing is posted with runOnUiThread because
 * saved points arrive on an RxJava io thread.
 */
package com.app.speedometer.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.app.speedometer.App;
import com.app.speedometer.R;
import com.app.speedometer.model.TrackPoint;
import com.app.speedometer.utils.Data;
import com.app.speedometer.utils.GpsService;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MapActivity extends FragmentActivity implements OnMapReadyCallback, Data.onGpsServiceUpdate {

    private static final String TAG = "MapActivity";
    private static final int RC_LOCATION = 1002;
    /**
     * Created on the first fix; later fixes move and rotate this marker instead of adding another.
     */
    Marker marker;
    /**
     * Null until the first polyline is added on the UI thread; after that updateTrack appends to
     * it.
     */
    Polyline polyline;

    PolylineOptions polylineOptions;
    private GoogleMap mMap;
    /**
     * Replaced on each gesture after the previous timer is cancelled, so only the latest gesture's
     * countdown clears zoomLock.
     */
    Timer zoomTimer;
    /**
     * Set while the user moves the camera. zoomToUI skips automatic recentring until the timer
     * clears it three seconds later.
     */
    volatile boolean zoomLock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // If permission is missing, EasyPermissions calls startTracking again once it is granted.
        startTracking();
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that Data updates stop reaching this destroyed activity.
        App.Companion.getData().setOnGpsServiceUpdate(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Log.e(TAG, "map ready");
        // Registered only once mMap is set, because the update path draws on the map.
        App.Companion.getData().setOnGpsServiceUpdate(this);
        if (App.Companion.getData().isSavetrack()) {
            loadTrack();
        }
        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                Log.e(TAG, "onCameraMoveStarted");
                // Only user gestures lock the camera; moves started by zoomToUI or
                // updateCameraBearing report other reasons and must not block recentring.
                if (reason != REASON_GESTURE) {
                    return;
                }
                if (zoomTimer != null) {
                    zoomTimer.cancel();
                }
                zoomLock = true;
                zoomTimer = new Timer();
                // Runs on the Timer's own thread, which is why zoomLock is volatile. Example:
                // drags at 0 s and 2 s keep the lock until 5 s.
                zoomTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        zoomLock = false;
                    }
                }, 3000);

            }
        });
        // Shows the marker at once from the last known fix instead of waiting for the next update.
        if (App.Companion.getData().getLocation() != null) {
            updateMarker(App.Companion.getData().getLocation());
        }
    }

    private void loadTrack() {
        App.Companion.getDatabase()
                .trackPointDao()
                .getAllByTrackId(App.Companion.getTrack().getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<TrackPoint>>() {
                    @Override
                    public void accept(List<TrackPoint> trackPoints) throws Exception {
                        drawSavedTrack(trackPoints);
                    }
                });
    }

    private void drawSavedTrack(List<TrackPoint> trackPoints) {
        // An empty track draws nothing but still registers the listener below.
        if (trackPoints.size() > 0) {
            List<LatLng> latLngs = new ArrayList<>();
            for (TrackPoint point : trackPoints) {
                latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
                Log.e(TAG, point.getId() + " " + point.getLatitude() + " " + point.getLongitude());
            }
            Log.e(TAG, "drawTrack trackPoints.size = " + trackPoints.size());
            drawPolyline(latLngs);
        }
        App.Companion.getData().setOnGpsServiceUpdate(this);
    }

    private void drawMarker(final LatLng latLng, final float rotation) {
        // The marker is added inside the posted runnable, so marker stays null until that runnable
        // runs.
        final BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_car_marker);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                marker = mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(icon)
                        .flat(true)
                );
                // The marker is flat, so it turns with the map; its rotation is the fix bearing in
                // degrees.
                marker.setRotation(rotation);
            }
        });
    }

    private void drawPolyline(List<LatLng> list) {
        polylineOptions = new PolylineOptions()
                .width(5)
                .color(Color.RED)
                .geodesic(true)
                .addAll(list);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                polyline = mMap.addPolyline(polylineOptions);
                // Centres on the newest point; with three points that is index 2.
                if (list.size() >= 1) {
                    zoomToUI(list.get(list.size() - 1));
                }
            }
        });
    }

    private void zoomToUI(final LatLng latLng) {
        // Checked before posting, so a gesture that starts after this check does not stop the move
        // already posted.
        if (zoomLock) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

                // Zoom level 17 is applied again on every fix, so a manual zoom lasts only while
                // zoomLock is held.
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(17);
                mMap.animateCamera(cameraUpdate, 500, null);
            }
        });
    }

    @AfterPermissionGranted(RC_LOCATION)
    private void startTracking() {
        Log.e(TAG, "startTracking");
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startService(new Intent(this, GpsService.class));
        } else {
            EasyPermissions.requestPermissions(this,
                    "The App need permission to track your position.",
                    RC_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void updateTrack(LatLng latLng) {
        if (polyline == null) {
            List<LatLng> list = new ArrayList<>();
            list.add(latLng);
            drawPolyline(list);
        } else {
            // The point list is changed and then passed back with setPoints, which redraws the
            // line.
            List<LatLng> list = polyline.getPoints();
            list.add(latLng);
            polyline.setPoints(list);
        }
    }

    private void updateMarker(Location location) {
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (marker == null) {
            drawMarker(latLng, location.getBearing());
        } else {
            marker.setPosition(latLng);
            marker.setRotation(location.getBearing());
            // The camera turns to the new bearing only for an existing marker; the first fix
            // leaves the camera bearing as it is.
            updateCameraBearing(mMap, location.getBearing());
        }
        zoomToUI(latLng);
    }

    @Override
    public void update() {
        Log.e(TAG, "data updated");
        Location location = App.Companion.getData().getLocation();
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Points are added to the line only while track saving is on; the marker moves on every
        // update.
        if (App.Companion.getData().isSavetrack()) {
            updateTrack(latLng);
        }
        updateMarker(location);

    }

    private void updateCameraBearing(GoogleMap googleMap, float bearing) {
        if ( googleMap == null) return;
        // Builds on the current camera position, so the target, zoom and tilt stay the same and
        // only the bearing changes.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder(googleMap.getCameraPosition()).bearing(bearing).build()));
    }
}
