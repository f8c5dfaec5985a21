package com.app.speedometer.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface TrackPointDao {
    @Insert
    void insert(TrackPoint trackPoint);

    /** The track's points in the order they were recorded. */
    @Query("SELECT * FROM TrackPoint WHERE trackId = :trackId ORDER BY id")
    Single<List<TrackPoint>> getAllByTrackId(long trackId);
}
