/*
 * Robolectric tests against the real App singletons and its Room database. They check the track
 * created at startup, finishing it through updateTrack, storing fixes passed through GpsService,
 * and reading points back per track. Asynchronous DAO work is awaited with waitUntil.
 */
package com.app.speedometer;

import static com.app.speedometer.TestHelper.drive;
import static com.app.speedometer.TestHelper.fix;
import static com.app.speedometer.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import com.app.speedometer.model.Track;
import com.app.speedometer.model.TrackDao;
import com.app.speedometer.model.TrackPoint;
import com.app.speedometer.model.TrackPointDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final TrackDao tracks = App.Companion.getDatabase().trackDao();
    private final TrackPointDao points = App.Companion.getDatabase().trackPointDao();

    @Test
    public void startStoresATrackAndUpdateTrackFinishesItAndStartsTheNext() throws Exception {
        // The startup insert is asynchronous; a nonzero id shows it has completed.
        waitUntil(() -> App.Companion.getTrack().getId() != 0);
        Track first = App.Companion.getTrack();
        assertEquals(first.getId(), tracks.getAll().get(0).getId());
        // The 5 ms pause ensures the end time set by updateTrack is later than the start time.
        Thread.sleep(5);
        App.Companion.getInstance().updateTrack(true);
        waitUntil(() -> App.Companion.getTrack() != first && App.Companion.getTrack().getId() != 0);
        assertEquals(2, tracks.getAll().size());
        assertEquals(first.getEndTime(), tracks.getById(first.getId()).blockingGet().getEndTime());
        assertEquals(true, first.getEndTime() > first.getStartTime());
    }

    @Test
    public void gpsFixesAreStoredAsPointsOfTheCurrentTrack() throws Exception {
        drive(50, 50.001);
        assertEquals(50.001, App.Companion.getData().getLocation().getLatitude(), 0);
        long id = App.Companion.getTrack().getId();
        assertEquals(2, points.getAllByTrackId(id).blockingGet().size());
        // The distance write is asynchronous. A 0.001 degree latitude step is about 111 m, hence
        // the 1 m tolerance.
        waitUntil(() -> tracks.getById(id).blockingGet().getTotalDistance() > 100);
        assertEquals(111, tracks.getById(id).blockingGet().getTotalDistance(), 1);
        assertEquals(App.Companion.getTrack().getEndTime(), tracks.getById(id).blockingGet().getEndTime());
    }

    @Test
    public void pointsComeBackInRecordedOrderForTheirTrackOnly() {
        // The fix times 300, 100 and 200 are out of order on purpose, so the check proves ordering
        // by id rather than time. Track 7's second point is the latitude-3 fix.
        points.insert(new TrackPoint(fix(1, 0, 0, 300), 7));
        points.insert(new TrackPoint(fix(2, 0, 0, 100), 8));
        points.insert(new TrackPoint(fix(3, 0, 0, 200), 7));
        assertEquals(3, points.getAllByTrackId(7).blockingGet().get(1).getLatitude(), 0);
        assertEquals(2, points.getAllByTrackId(7).blockingGet().size());
    }
}
