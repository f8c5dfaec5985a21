/*
 * Room entity for one drive. An id of 0 means not yet stored; Room assigns the id on insert. The
 * fields are package-private so the generated DAO can read and write them directly.
 * Track(Calendar) starts with endTime equal to startTime, so a new track has zero duration. The
 * stored averageSpeed field is never set here; getAverageSpeedCalc derives the speed instead.
 */
package com.app.speedometer.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Calendar;

/**
 * One recorded drive. Times are in ms, the distance in metres.
 */
@Entity
public class Track {
    @PrimaryKey(autoGenerate = true)
    long id;
    long startTime;
    long endTime;
    float averageSpeed;
    float totalDistance;

    public Track() {
    }

    @Ignore
    public Track(Calendar start) {
        startTime = endTime = start.getTimeInMillis();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    /** Average speed in km/h over the whole duration; 0 for a track without duration. */
    public float getAverageSpeedCalc() {
        long duration = getDuration();
        // Metres times 3600 divided by milliseconds gives km/h. Example: 1000 m in 60000 ms gives
        // 60 km/h. The duration > 0 guard prevents a division by zero.
        return duration > 0 ? totalDistance * 3600f / duration : 0;
    }
}
