/*
 * Fragment that shows a one-column list of file paths and opens a detail screen for the tapped
 * one. The view is built once in onCreateView. Each onResume then calls listFiles, stores the
 * result in list, and gives that same list to a new DownloaderRecyclerAdptr, so click positions
 * index straight into it. Subclasses override listFiles to change the source folders, and
 * addNewestFirst is the shared helper that reads and orders one folder.
 */
package com.lornerex.downloadervideo.whatsapp.normal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.downloadervideo.R;
import com.lornerex.downloadervideo.whatsapp.DownloaderImageDetails;
import com.lornerex.downloadervideo.whatsapp.DownloaderRecyclerAdptr;
import com.lornerex.downloadervideo.whatsapp.DownloaderVidDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Lists the WhatsApp status images and videos, newest first. A tap opens the video screen for
 * ".mp4" and the image screen otherwise.
 */
public class WhatsAppAllStatus extends Fragment implements DownloaderRecyclerAdptr.ItemClickListener {
    RecyclerView recyclerView;
    /**
     * Starts as an empty list so onItemClick has a non-null list, and it is replaced on every
     * resume.
     */
    List<String> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloader_pic, container, false);
        recyclerView = view.findViewById(R.id.picturesRecView);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        return view;
    }

    @Override
    public void onResume() {
        // Rebuilt on every resume, so files that appeared while the screen was away show up.
        super.onResume();
        list = listFiles();
        // The adapter receives the same list object stored in the field, so adapter positions and
        // list indexes match.
        DownloaderRecyclerAdptr adapter = new DownloaderRecyclerAdptr(getContext(), list);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The default source is the WhatsApp .Statuses folder, keeping only .jpg and .mp4 files. A
     * missing folder gives an empty list, which shows zero rows.
     */
    List<String> listFiles() {
        List<String> paths = new ArrayList<>();
        addNewestFirst(paths, Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses", true);
        return paths;
    }

    /**
     * Adds the files of a folder, newest first; with statusOnly, only ".jpg" and ".mp4" names. A
     * missing folder adds nothing.
     */
    static void addNewestFirst(List<String> list, String folder, boolean statusOnly) {
        // listFiles returns null when the path is not a readable directory, which covers a folder
        // that does not exist.
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return;
        }
        // LASTMODIFIED_REVERSE puts the latest modification time first. For example, old.jpg
        // modified 60 minutes ago and new.mp4 modified 5 minutes ago come out as new.mp4, then
        // old.jpg.
        Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        for (File file : files) {
            // The suffix test is case-sensitive, so "A.JPG" is skipped when statusOnly is true.
            // With statusOnly false every entry is added, subfolders included.
            if (!statusOnly || file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4")) {
                list.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        String path = list.get(position);
        // Only a ".mp4" suffix picks the video screen. Any other path opens the image screen.
        Intent intent = new Intent(getActivity(), path.endsWith(".mp4") ? DownloaderVidDetails.class : DownloaderImageDetails.class);
        intent.putExtra("dataKey", path);
        startActivity(intent);
    }
}
