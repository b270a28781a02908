/*
 * Shows the image and video files of a status media folder on external storage, newest first, in a
 * one-column list, and opens a detail screen for the tapped file. onCreateView sets up the list
 * and starts loading an interstitial ad. onResume rescans the folder and installs a fresh adapter
 * each time the fragment comes back to the front. The inner adapter binds a Glide thumbnail, an
 * index label and a relative time to each row. Taps at even positions show the ad first when one
 * is ready and open the viewer only after it closes.
 */
package com.lornerex.downloadervideo.whatsapp.business;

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

public class BusinessStatusAllFrag extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.Adapter mReAdapter;
    /**
     * One ad instance serves every row; it is reloaded after each close so that a later
     * even-position tap can show it again.
     */
    InterstitialAd interstitialAd;
    TextView tv;
    GridLayoutManager gLay;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloader_pic, container, false);
        recyclerView = view.findViewById(R.id.picturesRecView);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 30 off-screen rows bound, so scrolling back to them does not rebind them and
        // reload their images.
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A span count of 1 lays the grid out as a single column.
        gLay = new GridLayoutManager(getContext(),1);
        tv = view.findViewById(R.id.statTxt2);
        // The ad is requested once per view creation, so it has time to load before the first tap.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstatial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        recyclerView.setLayoutManager(gLay);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so files added or removed while the fragment was
        // hidden show up on return.
        List<String> list = new ArrayList<>();

        try {
            String myWhatsApp = Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses";
            Log.d("BusinessStatusAllFrag", "onResume: " + myWhatsApp);
            File dir = new File(myWhatsApp);
            // listFiles returns null when the folder does not exist or cannot be read; the sort
            // then throws, the catch below absorbs it, and the list stays empty.
            File[] files = dir.listFiles();
            // Newest modification time comes first, so a file with lastModified 2000 is placed
            // before one with 1000.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            for (File file : files) {

                // Only names ending exactly in ".jpg" or ".mp4" are kept. The match is
                // case-sensitive, so ".JPG" or ".png" files are skipped.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4")) {


                    list.add(file.getAbsolutePath());
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast holds because list was created as an ArrayList above; a new adapter replaces
        // the old one instead of updating it.
        mReAdapter = new myAdapter((ArrayList<String>) list, getContext());
        recyclerView.setAdapter(mReAdapter);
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
            View imgV = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloader_pic_template, parent, false);
            MyHolder myHolder = new MyHolder(imgV);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            // Uri.parse of a plain path gives a URI whose string form is that same path, and that
            // string is what the detail screens receive as "dataKey".
            final Uri uri = Uri.parse(muList.get(position));
            final File f = new File(muList.get(position));

            // Binding Glide to the fragment ties the load to the fragment's lifecycle; for ".mp4"
            // files Glide decodes a video frame as the thumbnail.
            Glide.with(BusinessStatusAllFrag.this).load(f).into(holder.imgV);


            //Implementing on Item Click
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only even positions try the ad: taps on rows 0, 2 and 4 may show it, while
                    // rows 1, 3 and 5 open the viewer at once.
                    if (position % 2 == 0) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // Navigation waits for onAdClosed, so the viewer opens only after the
                            // user dismisses the ad.
                            interstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // Requests the next ad straight away so a later even-position
                                    // tap finds one loaded.
                                    interstitialAd.loadAd(new AdRequest.Builder().build());

                                    // Names ending in ".mp4" go to the video viewer; anything else
                                    // goes to the image viewer.
                                    if (f.getName().endsWith(".mp4")) {
                                        Intent intent = new Intent(getActivity(), DownloaderVidDetailsBus.class);
                                        intent.putExtra("dataKey", uri.toString());
                                        // setFlags replaces any flags already on the intent with
                                        // this single one.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        // Shared-element transition from the row's thumbnail;
                                        // "imageViewTrans1" must match the transition name on the
                                        // target screen's view for the animation to connect.
                                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), holder.imgV, "imageViewTrans1");
                                        startActivity(intent, activityOptionsCompat.toBundle());

                                    }
                                    else {
                                        Intent intent = new Intent(getActivity(),DownloaderImageDetBusiniess.class);
                                        intent.putExtra("dataKey",uri.toString());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),holder.imgV,"imageViewTrans1");
                                        startActivity(intent,activityOptionsCompat.toBundle());
                                    }
                                }
                            });
                        } else {
                            // No ad is loaded yet, so the viewer opens directly, with the same
                            // routing as after an ad closes.
                            if (f.getName().endsWith(".mp4")) {
                                Intent intent = new Intent(getActivity(), DownloaderVidDetailsBus.class);
                                intent.putExtra("dataKey", uri.toString());
                                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), holder.imgV, "imageViewTrans1");
                                startActivity(intent, activityOptionsCompat.toBundle());

                            }
                            else {
                                Intent intent = new Intent(getActivity(),DownloaderImageDetBusiniess.class);
                                intent.putExtra("dataKey",uri.toString());
                                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),holder.imgV,"imageViewTrans1");
                                startActivity(intent,activityOptionsCompat.toBundle());
                            }
                        }

                    }
                    else {
                        // Odd positions never show an ad.
                        if (f.getName().endsWith(".mp4")) {
                            Intent intent = new Intent(getActivity(), DownloaderVidDetailsBus.class);
                            intent.putExtra("dataKey", uri.toString());
                            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), holder.imgV, "imageViewTrans1");
                            startActivity(intent, activityOptionsCompat.toBundle());

                        }
                        else {
                            Intent intent = new Intent(getActivity(),DownloaderImageDetBusiniess.class);
                            intent.putExtra("dataKey",uri.toString());
                            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),holder.imgV,"imageViewTrans1");
                            startActivity(intent,activityOptionsCompat.toBundle());
                        }
                    }


                }
            });

            // The label is the row index, not the file name, so the newest file reads "My Status
            // 0".
            holder.fileName.setText("My Status "+position);
            // The third argument is the minimum resolution in milliseconds. Passed there, the flag's
            // value, 262144 ms or about 4.4 minutes, makes minutes the finest unit, never seconds.
            holder.timeAgo.setText(DateUtils.getRelativeTimeSpanString(f.lastModified(),System.currentTimeMillis(),DateUtils.FORMAT_ABBREV_RELATIVE));
            // The play overlay shows only for video files.
            if (f.getName().endsWith(".mp4")){
                holder.playImage.setVisibility(View.VISIBLE);
            } else {
                holder.playImage.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // The row count is the number of kept paths; an empty or missing folder gives zero
            // rows.
            return muList.size();
        }

        //Holder Class
        class MyHolder extends RecyclerView.ViewHolder {
            /**
             * Views are looked up once per row layout and reused on every bind: imgV is the
             * thumbnail and playImage is the video overlay.
             */
            ImageView imgV,playImage;
            TextView timeAgo,fileName;

            public MyHolder(@NonNull View itemView) {
                super(itemView);

                imgV = itemView.findViewById(R.id.videoView);
                timeAgo = itemView.findViewById(R.id.timeAgo);
                fileName = itemView.findViewById(R.id.fileName);
                playImage = itemView.findViewById(R.id.playImage);
            }
        }


    }
}
