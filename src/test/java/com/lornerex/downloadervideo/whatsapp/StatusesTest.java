/*
 * Tests DownloaderSavedStatus through its "Sender" extra: "wonders" lists the WhatsApp .Statuses
 * folder, "live_street" lists what the detail screens saved, and any other value leaves the
 * R.id.score container empty. Files are written with chosen ages so the newest-first order can be
 * checked by position, and taps are checked against the screen each file type opens.
 */
package com.lornerex.downloadervideo.whatsapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornerex.downloadervideo.AppTestBase;
import com.lornerex.downloadervideo.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StatusesTest extends AppTestBase {

    private static DownloaderSavedStatus section(String sender) {
        return Robolectric.buildActivity(DownloaderSavedStatus.class, new Intent().putExtra("Sender", sender)).setup().get();
    }

    @Test
    public void whatsAppStatusesListNewestFirstAndOpenTheirScreens() throws Exception {
        File image = storageFile("WhatsApp/Media/.Statuses/old.jpg", 60);
        File video = storageFile("WhatsApp/Media/.Statuses/new.mp4", 5);
        // notes.txt is the newest file, but the .jpg/.mp4 filter drops it, so the list holds 2
        // rows.
        storageFile("WhatsApp/Media/.Statuses/notes.txt", 1);
        DownloaderSavedStatus activity = section("wonders");

        assertEquals(2, rowCount(activity, R.id.picturesRecView));
        View first = row(activity, R.id.picturesRecView, 0);
        View second = row(activity, R.id.picturesRecView, 1);
        // Row 0 is new.mp4 (5 minutes old) and row 1 is old.jpg (60 minutes old). Only the video
        // row shows the play button.
        assertEquals(View.VISIBLE, first.findViewById(R.id.playButton).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.playButton).getVisibility());
        // The row's name field shows the file's age as relative time, so the expected text uses
        // the same DateUtils call.
        assertEquals(DateUtils.getRelativeTimeSpanString(image.lastModified(), System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_RELATIVE).toString(),
                ((TextView) second.findViewById(R.id.fileName)).getText().toString());
        assertOpens(DownloaderVidDetails.class, video, tap(activity, first));
        assertOpens(DownloaderImageDetails.class, image, tap(activity, second));
    }

    @Test
    public void recycledRowShowsThePlayButtonForAVideo() throws Exception {
        storageFile("WhatsApp/Media/.Statuses/old.jpg", 60);
        storageFile("WhatsApp/Media/.Statuses/new.mp4", 5);
        // The holder is bound to position 1, the image with the button hidden, then to position 0,
        // the video. The button must become visible again rather than keep the image's state.
        View row = reboundRow(section("wonders"), R.id.picturesRecView, 1, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.playButton).getVisibility());
    }

    @Test
    public void savedStatusesListVideosThenImages() throws Exception {
        // Saving through the real detail screens puts a.jpg under Images and b.mp4 under Videos.
        // The saved list must then show the video first, whatever the ages.
        screen(DownloaderImageDetails.class, storageFile("WhatsApp/Media/.Statuses/a.jpg", 1))
                .findViewById(R.id.DownloadFab).performClick();
        screen(DownloaderVidDetails.class, storageFile("WhatsApp/Media/.Statuses/b.mp4", 1))
                .findViewById(R.id.DownloadFab).performClick();
        DownloaderSavedStatus activity = section("live_street");

        assertEquals(2, rowCount(activity, R.id.picturesRecView));
        File saved = new File(Environment.getExternalStorageDirectory(), "statusapp.whatsappStatus");
        assertOpens(DownloaderVidDetails.class, new File(saved, "Videos/b.mp4"),
                tap(activity, row(activity, R.id.picturesRecView, 0)));
        assertOpens(DownloaderImageDetails.class, new File(saved, "Images/a.jpg"),
                tap(activity, row(activity, R.id.picturesRecView, 1)));
    }

    @Test
    public void missingStatusFolderGivesAnEmptyList() {
        // No files are written, so the status folder does not exist and the list has zero rows.
        assertEquals(0, rowCount(section("wonders"), R.id.picturesRecView));
    }

    @Test
    public void unknownSenderLeavesTheContainerEmpty() {
        ViewGroup container = section("other").findViewById(R.id.score);
        assertEquals(0, container.getChildCount());
    }
}
