/*
 * Shows one image file full-screen; its path arrives in the "dataKey" string extra, and the screen
 * offers save, delete and share actions. Saving copies the file into an Images folder under
 * external storage, registers the copy with MediaStore, and then shows an interstitial if one is
 * loaded. The ad reloads itself each time it is dismissed. Deleting removes the source file and
 * closes the screen, while sharing passes a FileProvider content URI to a system chooser.
 */
package com.lornerex.downloadervideo.whatsapp;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.lornerex.downloadervideo.NativeFacebookBanner;
import com.lornerex.downloadervideo.R;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class DownloaderImageDetBusiniess extends AppCompatActivity {

    FloatingActionButton downloadFab, shareFab;
    ImageView imageView;
    Uri imageUri;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_pic_detial_frag);

        Bundle extras = getIntent().getExtras();

        // Without extras the method returns early: no ad, image or button listeners are set up,
        // and the buttons do nothing.
        if (extras == null) {
            return;
        }
        // The same string is used as a File path and through Uri.parse. For a plain absolute path
        // with no % escapes, both toString and getPath give the path back unchanged.
        String data = extras.getString("dataKey");

        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd.loadAd();

        // Reloading on dismissal lets the next save show a fresh ad, because a shown interstitial
        // is spent.
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                interstitialAd.loadAd();
            }
        });

        imageUri = Uri.parse(data);

        downloadFab = findViewById(R.id.DownloadFab);
        shareFab = findViewById(R.id.shareFab);
        imageView = findViewById(R.id.picDetImg);
        File file = new File(data);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Setting the minimum height to the screen width reserves at least a square area, for
        // example 1080 by 1080 pixels on a 1080-pixel-wide screen.
        imageView.setMinimumHeight(displaymetrics.widthPixels);

        // Picasso decodes the file off the main thread and sets the bitmap when it is ready.
        Picasso.get().load(file).into(imageView);
        NativeFacebookBanner nativeFacebookBanner = new NativeFacebookBanner();
        nativeFacebookBanner.loadAd(this);

        findViewById(R.id.delete).setOnClickListener(v -> {
                // Nothing happens if the file is already gone or can't be deleted. After a delete the
                // screen closes 500 ms later.
                File fileA =new File(Uri.parse(data).toString());
                if (fileA.exists() && fileA.getAbsoluteFile().delete()) {
                    Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
        });

        downloadFab.setOnClickListener(v -> {

            File sourceLocation = new File(Uri.parse(data).toString());
            String imageName = sourceLocation.getName();
            // The mkdirs result is ignored, so a folder that cannot be created shows up as the
            // IOException from the copy below.
            File targetLocation = new File(Environment.getExternalStorageDirectory() + "/statusapp.whatsappStatusBus" + "/Images/");
            targetLocation.mkdirs();

            try {

                // The copy keeps the source file name, so saving the same image twice overwrites
                // the earlier copy.
                FileUtils.copyFileToDirectory(sourceLocation, targetLocation);
                ContentValues content = new ContentValues();
                content.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                content.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                // The DATA column points MediaStore at the new copy so galleries list it. The MIME
                // type is set to image/jpeg whatever the file holds.
                content.put(MediaStore.MediaColumns.DATA, targetLocation.toString() + "/" + imageName);
                getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
                Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
            } catch (IOException e) {


                e.printStackTrace();
                // On failure the exception text replaces the "Saved" toast. The ad check below
                // still runs after either outcome.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        });
        shareFab.setOnClickListener(view -> {
            // The provider authority is the package name plus ".provider", and it must cover this
            // file's folder, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    getPackageName() + ".provider", new File(imageUri.getPath()));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
        });
    }

}
