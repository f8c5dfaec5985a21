package com.app.speedometer.utils;

import static com.app.speedometer.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import com.app.speedometer.App;
import com.app.speedometer.TestHelper;
import com.app.speedometer.model.Track;
import com.app.speedometer.model.TrackPoint;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpsServiceTest {
    @Test
    public void fixesAreStoredAsPointsOfTheCurrentTrack() {
        TestHelper.drive(50, 50.001);
        assertEquals(50.001, App.Companion.getData().getLocation().getLatitude(), 0);
        long id = App.Companion.getTrack().getId();
        List<TrackPoint> points = App.Companion.getDatabase().trackPointDao().getAllByTrackId(id).blockingGet();
        assertEquals(2, points.size());
        assertEquals(50, points.get(0).getLatitude(), 0);
        waitUntil(() -> App.Companion.getDatabase().trackDao().getById(id).blockingGet().getTotalDistance() > 100);
        Track stored = App.Companion.getDatabase().trackDao().getById(id).blockingGet();
        assertEquals(111, stored.getTotalDistance(), 1);
        assertEquals(App.Companion.getTrack().getEndTime(), stored.getEndTime());
    }
}
