/*
 * Shows each Track of the given list as an item_track row with its start date, HH:mm:ss duration
 * and distance in km. The list is kept by reference, so the adapter shows changes to it only after
 * the caller notifies it.
 */
package com.app.speedometer.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedometer.R;
import com.app.speedometer.Utils;
import com.app.speedometer.activity.TrackMapsActivity;
import com.app.speedometer.model.Track;

import java.util.List;
import java.util.Locale;

/**
 * One row per stored track; tapping a row opens it in TrackMapsActivity.
 */
public class TracksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Track> tracks;

    public TracksAdapter(List<Track> tracks) {
        this.tracks = tracks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
        // looked up on each bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Track track = tracks.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tvTrackDate)).setText(Utils.timeStampToString(track.getStartTime(), "dd MMMM yyyy, HH:mm:ss"));
        ((TextView) row.findViewById(R.id.tvDuration)).setText(Utils.durationToString(track.getDuration()));
        ((TextView) row.findViewById(R.id.tvDistance)).setText(String.format(Locale.getDefault(), "%2.2f km", track.getTotalDistance() / 1000.0f));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id travels in the Intent, under the key "trackId"; the map screen has
                // to load the track itself.
                v.getContext().startActivity(new Intent(v.getContext(), TrackMapsActivity.class)
                        .putExtra("trackId", track.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }
}
