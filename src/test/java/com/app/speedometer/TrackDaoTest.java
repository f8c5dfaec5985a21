package com.app.speedometer;

import static com.app.speedometer.TestHelper.fix;
import static org.junit.Assert.assertEquals;

import com.app.speedometer.model.Track;
import com.app.speedometer.model.TrackDao;
import com.app.speedometer.model.TrackPoint;
import com.app.speedometer.model.TrackPointDao;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackDaoTest {
    @Test
    public void pointsComeBackInRecordedOrderForTheirTrackOnly() {
        TrackPointDao points = App.Companion.getDatabase().trackPointDao();
        points.insert(new TrackPoint(fix(1, 1, 0, 0, 300), 7));
        points.insert(new TrackPoint(fix(2, 2, 0, 0, 100), 8));
        points.insert(new TrackPoint(fix(3, 3, 0, 0, 200), 7));
        List<TrackPoint> track7 = points.getAllByTrackId(7).blockingGet();
        assertEquals(2, track7.size());
        assertEquals(1, track7.get(0).getLatitude(), 0);
        assertEquals(3, track7.get(1).getLatitude(), 0);
    }

    @Test
    public void deletedTrackIsGoneFromGetAll() {
        TrackDao tracks = App.Companion.getDatabase().trackDao();
        TestHelper.waitUntil(() -> App.Companion.getTrack().getId() != 0);
        Track track = new Track(Calendar.getInstance());
        track.setId(tracks.insert(track).blockingGet());
        assertEquals(2, tracks.getAll().size());
        tracks.delete(track);
        assertEquals(1, tracks.getAll().size());
        assertEquals(App.Companion.getTrack().getId(), tracks.getAll().get(0).getId());
    }
}
