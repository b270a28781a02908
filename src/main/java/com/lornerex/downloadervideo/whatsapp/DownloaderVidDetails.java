/*
 * Video detail screen: it reads a file path from the "dataKey" extra, plays that file, and wires
 * three buttons that all act on the same File object. Save copies the file into saveFolder/Videos
 * under external storage and registers the copy with MediaStore. Delete removes the original and
 * closes the screen. Share sends the file through a FileProvider content URI. saveFolder is a
 * plain field that the save click reads, so a subclass can redirect saves by setting it in its
 * constructor.
 */
package com.lornerex.downloadervideo.whatsapp;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.lornerex.downloadervideo.R;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Plays one video whose file path arrives in the "dataKey" extra. The user can delete it, copy it
 * into statusapp.whatsappStatus/Videos with a MediaStore entry, or share it.
 */
public class DownloaderVidDetails extends AppCompatActivity {

    /**
     * The app's folder under external storage that Save copies into.
     */
    String saveFolder = "/statusapp.whatsappStatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_vid_detail);

        Bundle extras = getIntent().getExtras();
        // Without extras the screen keeps the bare layout with no video or button listeners.
        if (extras == null) {
            return;
        }
        // Every button below captures this one File, so save, delete and share all use the path
        // the caller passed.
        File file = new File(extras.getString("dataKey"));

        VideoView videoView = findViewById(R.id.vidDetVid);
        videoView.setVideoPath(file.getPath());
        videoView.start();

        findViewById(R.id.DownloadFab).setOnClickListener(v -> {
            // Built by concatenation as external storage + saveFolder + "/Videos/". mkdirs creates
            // any missing parents, and its result is not checked here.
            File targetLocation = new File(Environment.getExternalStorageDirectory() + saveFolder + "/Videos/");
            targetLocation.mkdirs();
            try {
                // The copy keeps the source file name, so its full path is targetLocation + "/" +
                // file.getName(), which the DATA column below repeats.
                FileUtils.copyFileToDirectory(file, targetLocation);
                ContentValues content = new ContentValues();
                // DATE_TAKEN records the moment of saving in milliseconds, not when the video was
                // made.
                content.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                // The MIME type is always video/mp4, whatever the source extension.
                content.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                content.put(MediaStore.MediaColumns.DATA, targetLocation.toString() + "/" + file.getName());
                // The row is inserted only after the copy succeeded. If the copy throws, no row is
                // added and the catch shows the exception message instead of "Saved".
                getApplicationContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);
                Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        findViewById(R.id.delete).setOnClickListener(v -> {
            // A missing file or a failed delete is ignored. After a delete the screen closes 500 ms
            // later.
            if (file.exists() && file.delete()) {
                Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
                // Handler() uses this thread's looper, which is the main one for a click, so
                // finish runs 500 ms later on the UI thread.
                new Handler().postDelayed(this::finish, 500);
            }
        });

        findViewById(R.id.shareFab).setOnClickListener(v -> {
            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException when the file lies outside the roots that provider is
            // configured for.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser wraps the send intent, so the user picks the target app each time.
            startActivity(Intent.createChooser(shareIntent, "Share Video Using"));
        });
    }
}
