/*
 * Launcher screen that wires four buttons to other screens, and each tap starts one activity on
 * top of this one. The two status buttons open the same DownloaderSavedStatus screen and differ
 * only in the "Sender" extra, "wonders" or "live_street". The tests show that this extra chooses
 * between the WhatsApp statuses list and the saved files list.
 */
package com.lornerex.downloadervideo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lornerex.downloadervideo.whatsapp.DownloaderGallery;
import com.lornerex.downloadervideo.whatsapp.DownloaderSavedStatus;
import com.lornerex.downloadervideo.whatsapp.business.DownloaderBusiness;

/**
 * Launcher: opens the WhatsApp statuses, the saved statuses, WhatsApp Business and the media
 * gallery.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because the ids resolve only
        // inside the inflated view tree.
        setContentView(R.layout.activity_main);
        findViewById(R.id.statuses).setOnClickListener(v ->
                startActivity(new Intent(this, DownloaderSavedStatus.class).putExtra("Sender", "wonders")));
        findViewById(R.id.saved).setOnClickListener(v ->
                startActivity(new Intent(this, DownloaderSavedStatus.class).putExtra("Sender", "live_street")));
        findViewById(R.id.business).setOnClickListener(v -> startActivity(new Intent(this, DownloaderBusiness.class)));
        findViewById(R.id.gallery).setOnClickListener(v -> startActivity(new Intent(this, DownloaderGallery.class)));
    }
}
