/*
 * Hosts one of two fragments in the R.id.score container, chosen by the "Sender" string extra:
 * "live_street" selects SavedStatus and "wonders" selects WhatsAppAllStatus. A native banner is
 * loaded first. Orientation is locked to portrait except on API level 26.
 */
package com.lornerex.downloadervideo.whatsapp;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lornerex.downloadervideo.NativeFacebookBanner;
import com.lornerex.downloadervideo.R;
import com.lornerex.downloadervideo.whatsapp.normal.SavedStatus;
import com.lornerex.downloadervideo.whatsapp.normal.WhatsAppAllStatus;

public class DownloaderSavedStatus extends AppCompatActivity {
    Fragment fragment;
    int position = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_saved_sts);
        // Only an exact match with API 26 leaves orientation unspecified; every other version,
        // higher or lower, is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        NativeFacebookBanner nativeFacebookBanner = new NativeFacebookBanner();
        nativeFacebookBanner.loadAd(this);

        Bundle extras = getIntent().getExtras();
        // Both the extras and "Sender" must be present. A null Bundle makes getString throw, and
        // switching on a null String throws NullPointerException.
        String sender = extras.getString("Sender");
        // Any other sender value matches no case and leaves the container empty.
        switch (sender) {

            case "live_street":
                fragment = new SavedStatus();
                loadFragment(fragment);
                break;
            case "wonders":
                fragment = new WhatsAppAllStatus();
                loadFragment(fragment);
                break;
        }
    }
    private void loadFragment(Fragment fragment) {

        // replace removes whatever fragment is already in the container. commit schedules the
        // change and does not apply it immediately.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.score, fragment);
        transaction.commit();
    }
}
