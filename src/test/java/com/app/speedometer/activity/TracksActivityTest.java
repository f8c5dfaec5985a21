/*
 * Robolectric test of TracksActivity with two stored tracks. It checks a row's date text, that a
 * row click starts an activity with that track's id, and that after a left swipe only a tap near
 * the row's right edge deletes the track.
 */
package com.app.speedometer.activity;

import static com.app.speedometer.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedometer.App;
import com.app.speedometer.R;
import com.app.speedometer.Utils;
import com.app.speedometer.model.Track;
import com.app.speedometer.model.TrackDao;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TracksActivityTest {
    /**
     * A down and an up at the same point 10 ms apart, forming a tap at (x, y).
     */
    private static void touch(RecyclerView list, float x, float y) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void rowsOpenTheirTrackAndOnlyTheUncoveredButtonDeletes() throws Exception {
        TrackDao tracks = App.Companion.getDatabase().trackDao();
        // The app's current track becomes the first row once it has an id; the inserted track is
        // the second.
        waitUntil(() -> App.Companion.getTrack().getId() != 0);
        Track first = App.Companion.getTrack();
        tracks.insert(new Track(Calendar.getInstance())).blockingGet();
        TracksActivity activity = Robolectric.buildActivity(TracksActivity.class).setup().get();
        RecyclerView list = activity.rvTracks;
        assertEquals(2, list.getChildCount());
        assertEquals(Utils.timeStampToString(first.getStartTime(), "dd MMMM yyyy, HH:mm:ss"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tvTrackDate)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(first.getId(), shadowOf(activity).getNextStartedActivity().getLongExtra("trackId", 0));

        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        // Calls the swipe callback directly, leaving the second row swiped open without a drag.
        activity.swipeController.onSwiped(second, ItemTouchHelper.LEFT);
        View row = second.itemView;
        // A tap just inside the left edge must delete nothing.
        touch(list, row.getLeft() + 1, row.getTop() + 1);
        assertEquals(2, tracks.getAll().size());
        // A tap just inside the right edge removes the track from both the database and the
        // adapter.
        touch(list, row.getRight() - 1, row.getTop() + 1);
        assertEquals(1, tracks.getAll().size());
        assertEquals(1, activity.adapter.getItemCount());
    }
}
