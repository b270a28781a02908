/*
 * Lists the non-empty files of one media folder in a RecyclerView backed by MediaRecycler, with a
 * banner AdView loaded in onCreate. The int extra "which" picks the folder through getPath. The
 * same value is also passed on to the adapter. LoadData clears dataList on the main thread, fills
 * it from a directory listing on a worker thread, and attaches the adapter back on the main
 * thread.
 */
package com.lornerex.downloadervideo.whatsapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.downloadervideo.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class DownloaderMediaV extends AppCompatActivity {



    /**
     * This list is written by LoadData's background step and is read by the adapter only after
     * onPostExecute has run.
     */
    ArrayList<String> dataList = new ArrayList<>();
    String path;
    MediaRecycler adapter;
    RecyclerView recycleView;
    /**
     * It defaults to 1, the video folder, when no extras arrive. The extra lookup itself also
     * falls back to 1.
     */
    int which = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_media_layout);
        if (getIntent().getExtras() != null) {
            which = getIntent().getIntExtra("which", 1);
        }


        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        path = getPath(which);

        recycleView =  findViewById(R.id.my_recycler_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        LoadData load = new LoadData();
        // THREAD_POOL_EXECUTOR runs this scan alongside other AsyncTasks instead of queueing it
        // behind them on the default serial executor.
        load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);




    }
    private class LoadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            dataList.clear();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            File file = new File(path);
            // listFiles returns null if the folder is missing or cannot be read, and the list then
            // stays empty.
            File list[] = file.listFiles();

            if (list != null) {
                for (File f : list) {
                    // Subfolders and zero-length files are skipped, so only files with content are
                    // listed.
                    if (f.isFile() && f.length() > 0) {
                        dataList.add(f.getAbsolutePath());
                        Log.i("doInBackground","doInBackground: " +f.getAbsolutePath());
                    }
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // When the folder has no usable files, no adapter is set and the list stays blank.
            if (!dataList.isEmpty()) {
                adapter = new MediaRecycler(DownloaderMediaV.this, dataList, which);
                recycleView.setAdapter(adapter);
            }
            Log.i("doInBackground","doInBackground: " +dataList.size());
        }
    }

    /**
     * Maps 2 to images, 3 to documents and 4 to audio, and both 1 and any other value (for example
     * 7) map to the video folder. Each returned path ends with a slash.
     */
    private String getPath(int which) {
        switch (which) {


            case 2:
                return Environment.getExternalStorageDirectory().toString()+
                        "/WhatsApp/Media/WhatsApp Images/";

            case 4:
                return Environment.getExternalStorageDirectory().toString()+
                        "/WhatsApp/Media/WhatsApp Audio/";

            case  3:
                return Environment.getExternalStorageDirectory().toString()+
                        "/WhatsApp/Media/WhatsApp Documents/";

            case 1:

                return Environment.getExternalStorageDirectory().toString()+
                        "/WhatsApp/Media/WhatsApp Video/";

        }
        return Environment.getExternalStorageDirectory().toString()+
                "/WhatsApp/Media/WhatsApp Video/";
    }


}
