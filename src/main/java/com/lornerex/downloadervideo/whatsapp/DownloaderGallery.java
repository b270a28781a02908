/*
 * Shows a menu of four media categories and opens DownloaderMediaV with an int extra "which" that
 * picks the category: 1 for videos, 2 for images, 3 for docs and 4 for audio. An interstitial is
 * loaded in onCreate. The video, image and audio buttons and the back key show it first if it has
 * finished loading, then navigate or finish from the ad's close callback. If no ad is ready, they
 * act at once. The docs button never shows the ad, and a native ad is also loaded into the gallery
 * layout.
 */
package com.lornerex.downloadervideo.whatsapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lornerex.downloadervideo.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DownloaderGallery extends AppCompatActivity {

    /**
     * One interstitial is shared by every button and the back key. Each show installs a new
     * listener, so the close callback runs whatever the most recent action set.
     */
    InterstitialAd interstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_gallery);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstatial_id));
        // Loading starts here so that isLoaded can already be true when the user first taps a
        // button.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        findViewById(R.id.videos).setOnClickListener(v -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                // The listener is attached after show(). The next screen starts only from
                // onAdClosed, so the user reaches it by dismissing the ad.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // A shown interstitial cannot be shown again, so a new one is requested
                        // before navigating to keep later clicks able to show an ad.
                        requestNewAd();
                        Intent intent = new Intent(DownloaderGallery.this, DownloaderMediaV.class);
                        intent.putExtra("which", 1);
                        startActivity(intent);

                    }
                });

            }else{
                Intent intent = new Intent(DownloaderGallery.this, DownloaderMediaV.class);
                intent.putExtra("which", 1);
                startActivity(intent);
            }
        });
        findViewById(R.id.images).setOnClickListener(v -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        requestNewAd();
                        Intent intent = new Intent(DownloaderGallery.this, DownloaderMediaV.class);
                        intent.putExtra("which", 2);
                        startActivity(intent);

                    }
                });

            }else{
                Intent intent = new Intent(DownloaderGallery.this, DownloaderMediaV.class);
                intent.putExtra("which", 2);
                startActivity(intent);
            }

        });

        // There is no ad check on this path, so documents always open directly.
        findViewById(R.id.docs).setOnClickListener(v -> {
            Intent intent = new Intent(DownloaderGallery.this, DownloaderMediaV.class);
            intent.putExtra("which", 3);
            startActivity(intent);

        });

        findViewById(R.id.audio).setOnClickListener(v -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        requestNewAd();
                        Intent intent = new Intent(DownloaderGallery.this, DownloaderMediaV.class);
                        intent.putExtra("which", 4);
                        startActivity(intent);

                    }
                });

            }else{
                Intent intent = new Intent(DownloaderGallery.this, DownloaderMediaV.class);
                intent.putExtra("which", 4);
                startActivity(intent);
            }
        });

        NativeAdLoad nativeAdLoad = new NativeAdLoad();
        nativeAdLoad.loadNative(this,R.layout.ad_unified_gallery);
    }
    /**
     * This is called only from the close callbacks of the three ad-gated buttons, and it reuses
     * the same InterstitialAd object.
     */
    private void requestNewAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // If an ad is ready, the activity finishes only once that ad is closed. This path does not
        // request a new ad afterwards.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });

        }else{
            finish();
        }
    }
}
