/*
 * Shows a settings screen with a banner ad, a toolbar titled "Settings" and a three-item list.
 * Each tap is handled by its position: the first opens a rating dialog, the second sends a
 * plain-text share intent, and the third opens the privacy policy page for viewing. Leaving the
 * screen plays the same zoom transition that SplashActivity uses to open it.
 */
package com.tallalix.app.mycam.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.rating.ui.RatingDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import nikhil.mycam.R;

public class SettingsActivity extends AppCompatActivity{
    public Toolbar toolbar;
    /**
     * The click handler maps positions 0, 1 and 2 to these labels by index, so reordering this
     * array also means changing the switch cases.
     */
    public String[] menuItems={"Rate us","Share App","Privacy Policy"};
    public AdView adView;


    @Override
    public void onBackPressed() {
        // The dispatcher finishes the activity as usual, and the transition set afterwards
        // replaces the default exit animation.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        adView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        // The banner request loads asynchronously while the toolbar and list are set up below.
        adView.loadAd(adRequest);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first so that getSupportActionBar returns this toolbar
        // rather than null.
        getSupportActionBar().setTitle("Settings");
        toolbar.setTitleTextColor(Color.WHITE);
        ListView listView=(ListView)findViewById(R.id.listView);
        // Each label is shown in the appcompat single-line dropdown item layout.
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(SettingsActivity.this,R.layout.support_simple_spinner_dropdown_item,menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any position without a case is ignored.
                switch (position) {
                    case 0:
                        /*
                          Rating Dialog Box
                         */
                        RatingDialog ratingDialog = new RatingDialog();
                        ratingDialog.show(SettingsActivity.this);
                        break;
                    case 1:
                        /*
                          Share app dialog box Intent
                         */
                        Intent sendIntent = new Intent();
                        String msg = "Take beautiful selfie with this app,Download MyCam:= https://play.google.com/store/apps/details?id=com.example.mycam";
                        // ACTION_SEND with a text/plain type lets the user choose any app that
                        // accepts shared text; the message goes in EXTRA_TEXT.
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        break;
                    case 2:
                        /*
                          Privacy Policy  Intent, this will open browser for viewing privacy policy
                         */
                        Intent intent=new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/mycam"));
                        startActivity(intent);
                        break;
                }
            }
        });
    }


}
