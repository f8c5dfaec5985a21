/*
 * Lists all stored tracks in a RecyclerView, where a swipe control's right button deletes a track.
 * Deleting removes the row from the database, then from the in-memory list, then notifies the
 * adapter, so the list and the adapter stay in step. Tracks are read synchronously when the screen
 * is created.
 */
package com.app.speedometer.activity;

import android.graphics.Canvas;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedometer.App;
import com.app.speedometer.R;
import com.app.speedometer.adapters.SwipeController;
import com.app.speedometer.adapters.SwipeControllerActions;
import com.app.speedometer.adapters.TracksAdapter;
import com.app.speedometer.model.Track;

import java.util.List;

public class TracksActivity extends AppCompatActivity {

    RecyclerView rvTracks;
    TracksAdapter adapter;
    List<Track> tracks;

    /**
     * Assigned in onCreate before the item decoration that draws it is added.
     */
    SwipeController swipeController = null;

    private void deleteTrack(Track track) {
        // Runs on the calling thread, which is the main thread when triggered by a swipe.
        App.Companion.getDatabase().trackDao().delete(track);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracks);

        rvTracks = findViewById(R.id.rvTracks);
        rvTracks.setLayoutManager(new LinearLayoutManager(this));

        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // The list must still hold the track at this position, so it is read before
                // removal.
                Track track = tracks.get(position);
                deleteTrack(track);
                tracks.remove(position);
                adapter.notifyItemRemoved(position);
                // Rebinding the rows after the removed one keeps their stored positions in line
                // with the shrunk list.
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        itemTouchHelper.attachToRecyclerView(rvTracks);

        rvTracks.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Redraws the swipe buttons on every RecyclerView frame.
                swipeController.onDraw(c);
            }
        });

        loadTracks();
    }

    private void loadTracks() {
        // The adapter shares this list, which is why onRightClicked edits it directly.
        tracks = App.Companion.getDatabase().trackDao().getAll();
        adapter = new TracksAdapter(tracks);
        rvTracks.setAdapter(adapter);
    }
}
