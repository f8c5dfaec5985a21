package com.app.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.speedometer.model.Track;
import com.app.speedometer.model.TrackDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startStoresATrackAndUpdateTrackFinishesItAndStartsTheNext() throws Exception {
        TrackDao dao = App.Companion.getDatabase().trackDao();
        TestHelper.waitUntil(() -> App.Companion.getTrack().getId() != 0);
        Track first = App.Companion.getTrack();
        assertEquals(1, dao.getAll().size());
        assertEquals(first.getId(), dao.getAll().get(0).getId());
        assertTrue(App.Companion.getData().isSavetrack());

        Thread.sleep(5);
        App.Companion.getInstance().updateTrack(false);
        TestHelper.waitUntil(() -> dao.getById(first.getId()).blockingGet().getEndTime() > first.getStartTime());
        assertEquals(first, App.Companion.getTrack());

        App.Companion.getInstance().updateTrack(true);
        TestHelper.waitUntil(() -> App.Companion.getTrack() != first && App.Companion.getTrack().getId() != 0);
        assertEquals(2, dao.getAll().size());
        assertEquals(first.getEndTime(), dao.getById(first.getId()).blockingGet().getEndTime());
    }
}
