/*
 * Lists file paths as rows that show each file's name, formatted size and an icon, and opens the
 * file in another app when a row is tapped. The constructor takes the path list and a mode number,
 * and onBindViewHolder reads that mode to choose between a Glide thumbnail of the file and one of
 * two fixed drawables. Each tap builds a content URI through the app's FileProvider and grants the
 * receiving app read access to it.
 */
package com.lornerex.downloadervideo.whatsapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.downloadervideo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class MediaRecycler extends RecyclerView.Adapter<MediaRecycler.ViewHolder> {
    /**
     * Absolute file paths, one per row; the adapter holds the caller's list itself rather than a
     * copy.
     */
    private List<String> mData;
    private LayoutInflater mInflater;
    Context ctx;
    /**
     * Display mode: 1 and 2 load the file itself as a circle-cropped thumbnail, 3 shows a fixed
     * writing icon, and any other value shows a fixed music icon.
     */
    int which;
    // data is passed into the constructor
    MediaRecycler(Context context, List<String> data, int which) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.ctx=context;
        this.which=which;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.downloader_item_media_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String path=mData.get(position);
        final File file=new File(path);
        // Name, size and icon are set only when the file exists, but the tap listener below is
        // attached either way.
        if (file.exists()){
            holder.fileName.setText(file.getName());
            // formatFileSize turns the byte count into a short unit string for the device locale,
            // so 1536000 bytes reads as roughly "1.5 MB".
            holder.fileSize.setText("Size: "+ Formatter.formatFileSize(ctx,file.length()));
            if (which!=1&&which!=2) {
                if (which==3) {
                    holder.imageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.writing));
                }else {
                    holder.imageView.setImageDrawable(ctx.getResources().getDrawable(R.drawable.music_file));
                }
            } else {
                Glide.with(ctx).load(file).apply(RequestOptions.circleCropTransform()).into(holder.imageView);
            }
        }
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The authority is the app's package name plus ".provider" and must match a
                // declared FileProvider; getUriForFile throws for a file outside that provider's
                // configured paths.
                Uri uri = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".provider", file);
                // Without this flag the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setData(uri);
                try {
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ctx, "No app found to handle it", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView imageView;
        TextView fileName,fileSize;
        LinearLayout topLayout;
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            fileName = itemView.findViewById(R.id.fileName);
            fileSize = itemView.findViewById(R.id.fileSize);
            topLayout = itemView.findViewById(R.id.topLayout);
        }

    }

    // convenience method for getting data at click position
    String getItem(int id) {
        // Returns the path at the given row index; an index outside 0..size-1 throws.
        return mData.get(id);
    }

}
