package com.app.speedometer.utils;

import android.location.Location;

/** The last GPS fix, whether fixes are saved, and the screen told of each new fix. */
public class Data {
    public interface onGpsServiceUpdate {
        void update();
    }

    private Location location;
    private onGpsServiceUpdate onGpsServiceUpdate;
    public boolean savetrack;

    public boolean isSavetrack() {
        return savetrack;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
        if (onGpsServiceUpdate != null) {
            onGpsServiceUpdate.update();
        }
    }

    public void setOnGpsServiceUpdate(onGpsServiceUpdate onGpsServiceUpdate) {
        this.onGpsServiceUpdate = onGpsServiceUpdate;
    }
}
