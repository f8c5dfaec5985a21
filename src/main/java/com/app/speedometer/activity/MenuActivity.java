/*
 * Shows the menu screen, whose buttons open the track list, the store page and the developer page,
 * share the app link, and, only when Utils.isFree() is true, open the pro version page. Every
 * target except the track list is handled by Utils.
 */
package com.app.speedometer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.app.speedometer.R;
import com.app.speedometer.Utils;

public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        // Each lookup must find its id in activity_menu, or setting its listener throws a
        // NullPointerException.
        Button btnTracks = findViewById(R.id.btnTracks);
        btnTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, TracksActivity.class));
            }
        });

        Button btnRateApp = findViewById(R.id.btnRateApp);
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the clicked view's context, while the share and pro buttons pass the
                // activity itself.
                Utils.openPlayPage(view.getContext());
            }
        });

        Button btnOtherApps = findViewById(R.id.btnOtherApps);
        btnOtherApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openDeveloperPage(view.getContext());
            }
        });

        Button btnShare = findViewById(R.id.btnBtnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.shareAppLink(MenuActivity.this);
            }
        });

        Button btnProVersion = findViewById(R.id.btnProVersion);
        // Visibility is set in both branches, so the layout's default does not matter; GONE also
        // removes the button's space from the layout.
        if (Utils.isFree()) {
            btnProVersion.setVisibility(View.VISIBLE);
            btnProVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openPlayPagePro(MenuActivity.this);
                }
            });
        }else {
            btnProVersion.setVisibility(View.GONE);
        }
    }

}
