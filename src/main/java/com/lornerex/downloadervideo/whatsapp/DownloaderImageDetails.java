/*
 * Shows one image file full-screen, with the path passed in the "dataKey" string extra, and offers
 * save, delete and share actions. Saving copies the file into an Images folder under external
 * storage and registers the copy with MediaStore. After each save attempt it shows an interstitial
 * if one is loaded, and that ad reloads whenever it is dismissed. Deleting removes the source and
 * closes the screen, and sharing sends a FileProvider content URI through a chooser.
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

public class DownloaderImageDetails extends AppCompatActivity {

    FloatingActionButton downloadFab, shareFab;
    ImageView imageView;
    Uri imageUri;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_pic_detial_frag);



        // The interstitial is created and loaded before the extras check, so an ad still loads
        // when no image path was passed.
        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // The ad is requested again after each dismissal, so a later save can show a new
                // one.
                interstitialAd.loadAd();
            }
        });
        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            // With no extras the image, native banner and button listeners are never set up, and
            // the screen stays as a bare layout.
            return;
        }
        String data = extras.getString("dataKey");

        NativeFacebookBanner nativeFacebookBanner = new NativeFacebookBanner();
        nativeFacebookBanner.loadAd(this);
        // For an absolute path without % escapes, getPath on this Uri returns the same string. The
        // share action relies on that to rebuild the File.
        imageUri = Uri.parse(data);

        downloadFab =  findViewById(R.id.DownloadFab);
        shareFab = findViewById(R.id.shareFab);
        imageView = findViewById(R.id.picDetImg);
        File file = new File(data);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The minimum height equals the screen width, which keeps at least a square display area
        // for the image.
        imageView.setMinimumHeight(displaymetrics.widthPixels);

        Picasso.get().load(file).into(imageView);

        downloadFab.setOnClickListener(v -> {

            File sourceLocation = new File(Uri.parse(data).toString());
            String imageName = sourceLocation.getName();
            // This follows the same steps as the other image-detail screen but writes into a
            // differently named folder. mkdirs failures surface only as the copy's IOException.
            File targetLocation = new File(Environment.getExternalStorageDirectory() + "/statusapp.whatsappStatus" + "/Images/");
            targetLocation.mkdirs();

            try {

                // The file name is kept, so an existing copy with the same name in the target
                // folder is overwritten.
                FileUtils.copyFileToDirectory(sourceLocation, targetLocation);
                ContentValues content = new ContentValues();
                content.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                content.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                // The MediaStore row points at the copy's path and always declares image/jpeg,
                // whatever the source format.
                content.put(MediaStore.MediaColumns.DATA, targetLocation.toString() + "/" + imageName);
                getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
                Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
            } catch (IOException e) {


                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            // This runs whether the copy succeeded or threw, so the ad may appear right after an
            // error toast.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        });

        findViewById(R.id.delete).setOnClickListener(v -> {
                File fileA =new File(Uri.parse(data).toString());
                // A missing file or a failed delete is ignored. After a delete the screen closes
                // 500 ms later.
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
            // The File is rebuilt from the Uri path and must lie under a folder that the
            // ".provider" FileProvider exposes, otherwise getUriForFile throws.
            shareFab.setOnClickListener(view -> {
            Uri uri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    getPackageName() + ".provider", new File(imageUri.getPath()));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
        });
    }
    /**
     * This only calls super; all setup happens in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }
}
