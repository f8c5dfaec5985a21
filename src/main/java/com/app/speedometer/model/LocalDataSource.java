package com.app.speedometer.model;

/**
 * Holds the app's DAOs for the code that records a drive.
 */
public class LocalDataSource {
    private final TrackDao trackDao;
    private final TrackPointDao trackPointDao;

    public LocalDataSource(TrackDao trackDao, TrackPointDao trackPointDao) {
        this.trackDao = trackDao;
        this.trackPointDao = trackPointDao;
    }

    public void insertTrackPoint(TrackPoint trackPoint) {
        trackPointDao.insert(trackPoint);
    }
}
