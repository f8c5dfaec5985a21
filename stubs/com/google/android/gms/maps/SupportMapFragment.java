/* Stand-in for Google Maps; see README.md. */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Shows a plain grey area where the map would be drawn, and hands on its GoogleMap. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new View(inflater.getContext());
        map.view.setBackgroundColor(Color.LTGRAY);
        map.view.setOnTouchListener((v, event) -> map.moveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE));
        return map.view;
    }

    /** Calls back on the main thread once the fragment's current creation step is done. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
