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
public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.ViewHolder> {
    private final List<Track> tracks;

    public TracksAdapter(List<Track> tracks) {
        this.tracks = tracks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Track track = tracks.get(position);
        holder.tvTrackDate.setText(Utils.timeStampToString(track.getStartTime(), "dd MMMM yyyy, HH:mm:ss"));
        holder.tvDuration.setText(Utils.durationToString(track.getDuration()));
        holder.tvDistance.setText(String.format(Locale.getDefault(), "%2.2f km", track.getTotalDistance() / 1000.0f));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), TrackMapsActivity.class)
                        .putExtra("trackId", track.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTrackDate;
        final TextView tvDuration;
        final TextView tvDistance;

        ViewHolder(View itemView) {
            super(itemView);
            tvTrackDate = itemView.findViewById(R.id.tvTrackDate);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvDistance = itemView.findViewById(R.id.tvDistance);
        }
    }
}
