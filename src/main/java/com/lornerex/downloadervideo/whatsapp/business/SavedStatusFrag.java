/*
 * Lists the files saved under two folders on external storage, videos first and then images, in a
 * one-column list, and opens a detail viewer for the tapped file. onCreateView builds the list, a
 * progress dialog and an interstitial ad request. onResume rescans both folders and installs a new
 * adapter each time the fragment returns. The inner adapter binds a Glide thumbnail, an index
 * label, a relative time and a play overlay to each row. Taps at even positions show a loaded ad
 * before opening the viewer, which then waits until the ad is closed.
 */
package com.lornerex.downloadervideo.whatsapp.business;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.downloadervideo.R;
import com.lornerex.downloadervideo.whatsapp.DownloaderImageDetBusiniess;
import com.lornerex.downloadervideo.whatsapp.DownloaderVidDetailsBus;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class SavedStatusFrag extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.Adapter mReAdapter;
    ProgressDialog mProgress;
    GridLayoutManager gLay;
    TextView tv;
    /**
     * One ad instance serves every row and is reloaded after each close.
     */
    InterstitialAd interstitialAd;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloader_vid_activity, container, false);
        recyclerView = view.findViewById(R.id.VideosRecView);
        recyclerView.setHasFixedSize(true);
        tv = view.findViewById(R.id.statTxt1);
        // Up to 60 off-screen rows stay bound, twice the 30 used by the status list, so scrolling
        // back avoids rebinding them.
        recyclerView.setItemViewCacheSize(60);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        gLay = new GridLayoutManager(getContext(), 1);
        // The dialog uses the traditional theme and cannot be dismissed by touching outside it.
        mProgress = new ProgressDialog(getContext(), ProgressDialog.THEME_TRADITIONAL);
        mProgress.setTitle("Please wait...");
        mProgress.setMessage("Getting things ready..");
        mProgress.setCanceledOnTouchOutside(false);
        recyclerView.setLayoutManager(gLay);
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstatial_id));
        // The ad is requested when the view is created, so it can finish loading before the first
        // tap.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Videos are collected first and then images, so every video row comes before any image
        // row, whatever their dates.
        List<String> list = new ArrayList<>();

        try {
            String myWhatsApp = Environment.getExternalStorageDirectory().toString() + "/statusapp.whatsappStatusBus/Videos/";
            File folder = new File(myWhatsApp);
            File[] files = folder.listFiles();
            // A missing or unreadable folder yields null and is skipped, so one absent folder does
            // not drop the other folder's files.
            if (files != null) {
                // Sorting is newest first within this folder only, so an old video still comes
                // before a brand-new image.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File file : files) {

                    // No name filter is applied here: every entry in the folder, including any
                    // subfolder, becomes a row.
                    list.add(file.getAbsolutePath());
                }
            }


            myWhatsApp = Environment.getExternalStorageDirectory().toString() + "/statusapp.whatsappStatusBus/Images/";
            folder = new File(myWhatsApp);
            files = folder.listFiles();
            // The same null check lets the video rows survive when the images folder is absent.
            if (files != null) {

                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File file : files) {

                    list.add(file.getAbsolutePath());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cast holds because list was created as an ArrayList; each resume installs a new
        // adapter instead of updating the old one.
        mReAdapter = new myAdapter((ArrayList<String>) list, getContext());
        recyclerView.setAdapter(mReAdapter);
        // Logs the combined count of video and image rows found.
        Log.i("SavedStatusFrag", "onResume: " + list.size());
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The row adapter reaches the fragment's ad and its activity through the enclosing instance.
     */
    public class myAdapter extends RecyclerView.Adapter<myAdapter.MyHolder> {
        List<String> muList = new ArrayList<>();

        public myAdapter(ArrayList<String> muList, Context context) {
            this.muList = muList;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View imgV = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloader_vid_template, parent, false);
            MyHolder myHolder = new MyHolder(imgV);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            // Uri.parse of a plain path keeps the path as its string form, and that string is
            // passed to the viewer as "dataKey".
            final Uri uri = Uri.parse(muList.get(position));
            final File f = new File(muList.get(position));

            // For ".mp4" files Glide decodes a video frame as the thumbnail; other files load as
            // images.
            Glide.with(getContext()).load(f).into(holder.VidV);

            // The label is the row index, so the newest video reads "My Status 0" and the image
            // numbers continue after the last video.
            holder.fileName.setText("My Status "+position);
            // The third argument is the minimum resolution in milliseconds. Passed there, the flag's
            // value, 262144 ms or about 4.4 minutes, means the text never shows seconds.
            holder.timeAgo.setText(DateUtils.getRelativeTimeSpanString(f.lastModified(),System.currentTimeMillis(),DateUtils.FORMAT_ABBREV_RELATIVE));
            // The play overlay shows only for ".mp4" files.
            if (f.getName().endsWith(".mp4")){
                holder.playImage.setVisibility(View.VISIBLE);
            } else {
                holder.playImage.setVisibility(View.GONE);
            }

            //Implementing on Item Click
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only even positions try the ad, so rows 0 and 2 may show it while rows 1 and
                    // 3 open the viewer at once.
                    if (position % 2 == 0) {

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // Navigation is deferred to onAdClosed, so the viewer opens only after
                            // the user dismisses the ad.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // Requests the next ad right away so a later even-position tap
                                    // finds one loaded.
                                    interstitialAd.loadAd(new AdRequest.Builder().build());
                                    // Names ending in ".mp4" go to the video viewer; anything
                                    // else, including non-image entries, goes to the image viewer.
                                    if (f.getName().endsWith(".mp4")) {
                                        Intent intent = new Intent(getActivity(), DownloaderVidDetailsBus.class);
                                        intent.putExtra("dataKey", uri.toString());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        // "imageViewTrans1" must match the transition name on the
                                        // target screen's view for the shared-element animation to
                                        // connect.
                                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), holder.VidV, "imageViewTrans1");
                                        startActivity(intent, activityOptionsCompat.toBundle());
                                    } else {
                                        Intent intent = new Intent(getActivity(), DownloaderImageDetBusiniess.class);
                                        intent.putExtra("dataKey", uri.toString());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), holder.VidV, "imageViewTrans1");
                                        startActivity(intent, activityOptionsCompat.toBundle());
                                    }
                                }
                            });
                        } else {
                            // No ad is loaded, so the viewer opens directly, with the same routing
                            // as after an ad closes.
                            if (f.getName().endsWith(".mp4")) {
                                Intent intent = new Intent(getActivity(), DownloaderVidDetailsBus.class);
                                intent.putExtra("dataKey", uri.toString());
                                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), holder.VidV, "imageViewTrans1");
                                startActivity(intent, activityOptionsCompat.toBundle());
                            } else {
                                Intent intent = new Intent(getActivity(), DownloaderImageDetBusiniess.class);
                                intent.putExtra("dataKey", uri.toString());
                                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), holder.VidV, "imageViewTrans1");
                                startActivity(intent, activityOptionsCompat.toBundle());
                            }
                        }
                    } else {

                        // Odd positions never show an ad.
                        if (f.getName().endsWith(".mp4")) {
                            Intent intent = new Intent(getActivity(), DownloaderVidDetailsBus.class);
                            intent.putExtra("dataKey", uri.toString());
                            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), holder.VidV, "imageViewTrans1");
                            startActivity(intent, activityOptionsCompat.toBundle());
                        } else {
                            Intent intent = new Intent(getActivity(), DownloaderImageDetBusiniess.class);
                            intent.putExtra("dataKey", uri.toString());
                            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), holder.VidV, "imageViewTrans1");
                            startActivity(intent, activityOptionsCompat.toBundle());
                        }

                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            // The count is zero when both folders are missing or empty.
            return muList.size();
        }

        //Holder Class
        class MyHolder extends RecyclerView.ViewHolder {
            /**
             * Views are looked up once per row layout and reused on every bind: VidV is the
             * thumbnail and playImage the video overlay.
             */
            ImageView VidV,playImage;
            TextView timeAgo,fileName;

            public MyHolder(@NonNull View itemView) {
                super(itemView);

                VidV = itemView.findViewById(R.id.videoView);
                timeAgo = itemView.findViewById(R.id.timeAgo);
                fileName = itemView.findViewById(R.id.fileName);
                playImage = itemView.findViewById(R.id.playImage);
            }
        }


    }
}
