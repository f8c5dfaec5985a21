/*
 * Shows one recorded track, chosen by the "trackId" intent extra, as a red route on a map with
 * start and finish markers, a statistics panel and an altitude-over-time chart. Loading starts
 * only once the map is ready. The track row is read on an IO thread, then its points, and both
 * results are handled on the main thread. showTrack then builds the route, bounds and chart
 * entries in one pass, and the statistics and chart fill from the stored track and those entries.
 * The share button exports the loaded points as GPX or KML once storage write permission is held.
 */
package com.app.speedometer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.speedometer.App;
import com.app.speedometer.R;
import com.app.speedometer.Utils;
import com.app.speedometer.model.Track;
import com.app.speedometer.model.TrackPoint;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TrackMapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private static final String TAG = "TrackMapsActivity";
    private static final int RC_WRITE_STORAGE = 1001;
    /**
     * Set in onMapReady, before any track loading begins, so every later map call runs on a ready
     * map.
     */
    private GoogleMap mMap;
    private LineChart chart;
    private FloatingActionButton fabShare;
    /**
     * Set in loadTrack before loadTrackPoints runs; showTrack, showStatistics and the export file
     * name all read it.
     */
    Track track;
    /**
     * Route length in metres summed point to point in showTrack, truncated to an int; the
     * displayed distance comes from track instead.
     */
    int distance;
    /**
     * Null until the point query returns; doShareTrack uses that null to ignore taps made before
     * loading finishes.
     */
    List<TrackPoint> trackPoints;
    /**
     * Smallest box holding every track point; built only when at least one point exists.
     */
    LatLngBounds bounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_maps);

        chart = findViewById(R.id.chart);
        fabShare = findViewById(R.id.fabShare);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives through onMapReady, which is where track loading starts.
        mapFragment.getMapAsync(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e(TAG, "map ready");
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // An intent without the extra closes the screen, since there is nothing to show.
        if (getIntent().hasExtra("trackId")) {
            loadTrack(getIntent().getLongExtra("trackId", -1));
        } else {
            finish();
        }

        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShareTrack();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions needs the results forwarded here to run the @AfterPermissionGranted
        // method after a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * When permission is missing this only asks for it, and EasyPermissions calls the method again
     * once it is granted.
     */
    @AfterPermissionGranted(RC_WRITE_STORAGE)
    private void doShareTrack() {
        if (trackPoints == null) {
            return;
        }
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            AlertDialog.Builder builder = new AlertDialog.Builder(TrackMapsActivity.this);
            // The item index decides the format: 0 exports GPX, 1 exports KML.
            builder.setItems(new CharSequence[]{"GPX", "KML"}, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The name is built from the track start time with the pattern ddMMyyyyHHmm,
                    // so exports of one track share a base name.
                    String fileName = Utils.timeStampToString(track.getStartTime(), "ddMMyyyyHHmm") + ".gpx";
                    switch (which) {
                        case 0:
                            // GPX
                            Utils.exportTrackGPX(fileName, trackPoints, TrackMapsActivity.this);
                            break;
                        case 1:
                            // KML
                            Utils.exportTrackKML(fileName.replace(".gpx", ".kml"), trackPoints, TrackMapsActivity.this);
                            break;
                    }

                }
            });
            builder.show();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this,
                    "The App need permission to share your track.",
                    RC_WRITE_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void loadTrack(long trackId) {
        // The track must be in place before its points are loaded, because showTrack and
        // showStatistics read its start time and totals.
        App.Companion.getDatabase().trackDao().getById(trackId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        .subscribe(new Consumer<Track>() {
            @Override
            public void accept(Track track) throws Exception {
                Log.e(TAG, "track loaded");
                TrackMapsActivity.this.track = track;
                // Chaining the point query here keeps the order: track first, then points.
                loadTrackPoints(track.getId());
            }
        });
    }

    private void loadTrackPoints(long trackId) {
        App.Companion.getDatabase().trackPointDao().getAllByTrackId(trackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<TrackPoint>>() {
            @Override
            public void accept(List<TrackPoint> trackPoints) throws Exception {
                TrackMapsActivity.this.trackPoints = trackPoints;
                showTrack();
            }
        });
    }

    /**
     * Caller must pass a non-empty list; the first point gets an azure START marker and the last
     * gets the default FINISH marker.
     */
    private void addMarkers(List<LatLng> points) {
        mMap.addMarker(new MarkerOptions()
                .position(points.get(0)).title("START")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        mMap.addMarker(new MarkerOptions()
                .position(points.get(points.size() - 1)).title("FINISH"));
    }

    /**
     * Altitude chart points, rebuilt on every showTrack call and consumed by showAltitudeChart.
     */
    List<Entry> entries;
    private void showTrack() {
        entries = new ArrayList<>();
        // With no points, markers, bounds and the polyline are skipped, but statistics and an
        // empty chart are still shown.
        if (trackPoints.size() > 0) {
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<LatLng> points = new ArrayList<>();

            LatLng prevPoint = null;
            distance = 0;
            for (TrackPoint p : trackPoints) {
                LatLng point = new LatLng(p.getLatitude(), p.getLongitude());
                points.add(point);
                builder.include(point);

                if (prevPoint!=null) {
                    // Location.distanceBetween writes the metre distance into the first slot of
                    // the array passed to it.
                    float result[] = new float[1];
                    Location.distanceBetween(prevPoint.latitude,
                            prevPoint.longitude,
                            point.latitude, point.longitude, result);
                    // Compound assignment narrows to int each step, so fractions are dropped; for
                    // example distance 10 plus 3.7 gives 13.
                    distance += result[0];
                    Log.v(TAG, "result[0] = " + result[0]);
                    Log.v(TAG, "dist = " + distance);
                }
                prevPoint = point;

                // X is time elapsed since the track start, which the chart's axis formatter turns
                // into a duration label, and Y is altitude.
                entries.add(new Entry(p.getTime() - track.getStartTime(), (float)p.getAltitude()));
            }
            addMarkers(points);
            bounds = builder.build();
            // Must follow bounds = builder.build(), since the camera move reads the bounds field.
            drawPolyline(points);
        }
        showStatistics();
        showAltitudeChart();
    }


    private void drawPolyline(final List<LatLng> points) {
        final PolylineOptions polylineOptions = new PolylineOptions()
                .width(5)
                .color(Color.RED)
                .geodesic(true)
                .addAll(points);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Polyline polyline = mMap.addPolyline(polylineOptions);
                if (points.size() >= 1) {
                    moveToBounds(polyline);
                }
            }
        });
    }

    private void moveToBounds(Polyline polyline) {
        // Keeps the route 40 dp away from the map edges when the camera fits the bounds.
        int padding = Utils.dpToPx(this, 40);
        final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding );
        mMap.animateCamera(cu);
    }

    private void zoomToUI(final LatLng latLng) {
        Log.e(TAG, "zoomToUI");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Centres first, then animates to zoom 17 over 500 ms.
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                final CameraUpdate cu = CameraUpdateFactory.zoomTo(17.0f);
                mMap.animateCamera(cu, 500, null);
            }
        });
    }

    private void showStatistics() {
        Log.e(TAG, "start = " + Utils.timeStampToString(track.getStartTime(), "dd/MM/yyyy hh:mm:ss"));
        Log.e(TAG, "end = " + Utils.timeStampToString(track.getEndTime(), "dd/MM/yyyy hh:mm:ss"));
        Log.e(TAG, "distance = " + track.getTotalDistance());
        Log.e(TAG, "avg speed = " + track.getAverageSpeedCalc());

        ((TextView)findViewById(R.id.tvDuration)).setText(Utils.durationToString(track.getDuration()));
        ((TextView)findViewById(R.id.tvDistance)).setText(String.format("%2.2f km",
                track.getTotalDistance()/1000.0f));
        ((TextView)findViewById(R.id.tvAverage)).setText(String.format("%2.2f km/h",
                track.getAverageSpeedCalc()));
        ((TextView)findViewById(R.id.tvTrackDate)).setText(Utils.timeStampToString(track.getStartTime(), "dd MMMM yyyy, HH:mm:ss"));
    }

    private void showAltitudeChart() {
        chart.setBackgroundColor(Color.WHITE);

        // disable description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularity(1f);

        // X values are elapsed times, so labels are shown as durations instead of raw numbers.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Utils.durationToString((long)value);
            }
        });

        LineDataSet set1;
        set1 = new LineDataSet(entries, "Altitude (meters)");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setLineWidth(1.5f);
        set1.setColor(Color.GRAY);
        set1.setDrawValues(false);
        set1.setFillAlpha(50);
        set1.setFillColor(ContextCompat.getColor(this, R.color.white));
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        // The fill under the curve reaches down to the left axis minimum rather than to zero, so
        // it always meets the bottom of the chart.
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return chart.getAxisLeft().getAxisMinimum();
            }
        });
        set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));
        LineData data = new LineData(set1);
        chart.setData(data);
        // Setting data and animating here draws the chart; showTrack calls this after entries are
        // filled.
        chart.animateX(500);
    }
}
