/*
 * Declares the Room database over the Track and TrackPoint tables at schema version 2, with one
 * DAO accessor for each entity.
 */
package com.app.speedometer;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.app.speedometer.model.Track;
import com.app.speedometer.model.TrackDao;
import com.app.speedometer.model.TrackPoint;
import com.app.speedometer.model.TrackPointDao;

@Database(entities = {Track.class, TrackPoint.class}, version = 2)
public abstract class AppDatabase extends RoomDatabase {
    public abstract TrackDao trackDao();
    public abstract TrackPointDao trackPointDao();
}
