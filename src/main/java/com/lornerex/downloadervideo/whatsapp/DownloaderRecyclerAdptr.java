/*
 * Binds a list of file paths to rows that each show a Glide thumbnail, a play icon for .mp4 files,
 * and the file's relative modification time. A tap on a row is passed to an optional
 * ItemClickListener along with the row's adapter position. The list is held by reference and read
 * on every bind and count.
 */
package com.lornerex.downloadervideo.whatsapp;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.downloadervideo.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class DownloaderRecyclerAdptr extends RecyclerView.Adapter<DownloaderRecyclerAdptr.ViewHolder> {

    Context ctx;
    private List<String> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public DownloaderRecyclerAdptr(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is stored directly, so the caller must follow any later change to it
        // with a notify call or the rows go stale.
        this.mData = data;
        this.ctx = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dailymotion_view, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(DownloaderRecyclerAdptr.ViewHolder holder, int position) {

        String path = mData.get(position);
        File file = new File(path);

        // Glide loads the thumbnail from the path asynchronously and center-crops it to fill the
        // view.
        Glide.with(ctx).load(path)
                .centerCrop()
                .into(holder.thumbnail);

        // Only names ending in ".mp4" (case-sensitive) show the play button.
        if (!file.getName().endsWith(".mp4")) {
            holder.playButton.setVisibility(View.GONE);
        } else {
            holder.playButton.setVisibility(View.VISIBLE);
        }

        // The text shows how long ago the file was modified, not the file name. The flag lands in
        // the minimum-resolution argument, so the text is not abbreviated.
        holder.fileName.setText(DateUtils.getRelativeTimeSpanString(file.lastModified(), System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_RELATIVE));

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds one row's views. The whole row is registered as the click target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView fileName;
        ImageView download;
        ImageView share;
        ImageView playButton;
        ImageView thumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.fileName);
            download = itemView.findViewById(R.id.download);
            share = itemView.findViewById(R.id.share);
            thumbnail =  itemView.findViewById(R.id.thumbnail);
            playButton = itemView.findViewById(R.id.playButton);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed, and that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Returns the path at the given index and throws IndexOutOfBoundsException outside 0 to size
     * minus 1.
     */
    String getItem(int id) {
        return mData.get(id);
    }


    /**
     * Replaces any earlier listener. Passing null stops clicks from being forwarded.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
