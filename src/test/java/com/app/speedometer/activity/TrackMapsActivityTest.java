/*
 * Robolectric tests of TrackMapsActivity over a track written straight to the database. open
 * stores the track and one point per latitude, starts the activity with the row id as the trackId
 * extra, and waits for the chart to get data. The tests then read the map, the statistics and the
 * chart entries, and run the share flow that writes a GPX or KML file to external storage. They
 * also cover an empty track, a track that never loads, and a missing id.
 */
package com.app.speedometer.activity;

import static com.app.speedometer.TestHelper.fix;
import static com.app.speedometer.TestHelper.mapOf;
import static com.app.speedometer.TestHelper.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.app.speedometer.App;
import com.app.speedometer.R;
import com.app.speedometer.model.Track;
import com.app.speedometer.model.TrackPoint;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TrackMapsActivityTest {
    /**
     * The checks read this as 15 November 2023, 12:00 UTC, since the point one minute later has
     * time 12:01:00Z.
     */
    private static final long START = 1700049600000L;
    private TrackMapsActivity activity;

    /** Opens a stored track of 01:02:03 and 2.5 km with the given points, one a minute. */
    private void open(double... latitudes) throws InterruptedException {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(START);
        Track track = new Track(start);
        // 3,723,000 ms is 1 h 2 min 3 s, shown as 01:02:03.
        track.setEndTime(START + 3723000);
        // 2500 m shows as 2.50 km, and 2.5 km over 1.0342 h gives the 2.42 km/h average.
        track.setTotalDistance(2500);
        long id = App.Companion.getDatabase().trackDao().insert(track).blockingGet();
        for (int i = 0; i < latitudes.length; i++) {
            // Point i gets elevation 100 + i and time START + i minutes; the checks expect
            // longitude 10 for every point.
            App.Companion.getDatabase().trackPointDao().insert(new TrackPoint(fix(latitudes[i], 100 + i, 0, START + 60000 * i), id));
        }
        activity = Robolectric.buildActivity(TrackMapsActivity.class, new Intent().putExtra("trackId", id)).setup().get();
        // Chart data is taken as the sign that loading has finished.
        waitUntil(() -> chart().getLineData() != null);
    }

    private LineChart chart() {
        return activity.findViewById(R.id.chart);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMarkersLineCameraStatisticsAndAltitudeChart() throws Exception {
        open(50, 51, 52);
        GoogleMap map = mapOf(activity);
        assertEquals("START", map.markers.get(0).getTitle());
        assertEquals(new LatLng(50, 10), map.markers.get(0).getPosition());
        assertEquals(new LatLng(52, 10), map.markers.get(1).getPosition());
        assertEquals(3, map.polylines.get(0).getPoints().size());
        // (50 + 52) / 2 = 51, the centre of the points' bounds.
        assertEquals(new LatLng(51, 10), map.getCameraPosition().target);
        assertEquals("01:02:03", text(R.id.tvDuration));
        assertEquals("2.50 km", text(R.id.tvDistance));
        assertEquals("2.42 km/h", text(R.id.tvAverage));
        assertTrue(text(R.id.tvTrackDate).startsWith("15 November 2023"));
        // Entry x is the time since the start in ms and y the elevation, so the second point gives
        // 60000 and 101.
        Entry second = chart().getLineData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals(60000, second.getX(), 0);
        assertEquals(101, second.getY(), 0);
    }

    @Test
    public void anEmptyTrackShowsStatisticsOnlyAndNoTrackIdClosesAndShareWaitsForTheTrack() throws Exception {
        open();
        assertTrue(mapOf(activity).markers.isEmpty());
        assertEquals("01:02:03", text(R.id.tvDuration));
        // An IO scheduler whose executor drops every task keeps the second activity's background
        // loads from running. Resetting right after the build restores the normal scheduler for
        // the rest of the test.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> { }));
        TrackMapsActivity loading = Robolectric.buildActivity(TrackMapsActivity.class, activity.getIntent()).setup().get();
        RxJavaPlugins.reset();
        // With the permission held, the missing dialog points to the unloaded track rather than to
        // a permission request.
        shadowOf(loading.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loading.findViewById(R.id.fabShare).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Without a trackId extra, the activity finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(TrackMapsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void shareAsksForStorageThenWritesAndSharesTheGpxOrKml() throws Exception {
        open(50, 51, 52);
        activity.findViewById(R.id.fabShare).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The second click, with the permission granted, opens the format dialog; item 0 writes
        // GPX.
        activity.findViewById(R.id.fabShare).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The name is the track start as ddMMyyyyHHmm in the default time zone.
        String name = new java.text.SimpleDateFormat("ddMMyyyyHHmm").format(START) + ".gpx";
        String gpx = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name).toPath()));
        // Splitting on the point tag gives one piece before the first point plus one per point: 3
        // points give 4 pieces.
        assertEquals(4, gpx.split("<trkpt ").length);
        assertTrue(gpx.contains("<trkpt lat=\"51.0000000\" lon=\"10.0000000\"><ele>101.0</ele><time>2023-11-15T12:01:00Z</time>"));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.app.speedometer.provider/external/" + name, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        activity.findViewById(R.id.fabShare).performClick();
        // Item 1 writes KML under the same name, with one lon,lat,elevation line per point.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        String kml = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name.replace(".gpx", ".kml")).toPath()));
        assertTrue(kml.contains("<coordinates>\n10.0000000,50.0000000,100.0\n10.0000000,51.0000000,101.0\n10.0000000,52.0000000,102.0\n</coordinates>"));
    }
}
