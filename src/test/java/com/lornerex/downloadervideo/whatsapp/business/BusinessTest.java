/*
 * Drives the WhatsApp Business status screen in Robolectric against files planted in shared
 * storage. Each test creates its files, starts DownloaderBusiness with setupActivity, then reads
 * tabs and list rows through AppTestBase helpers. The saved-tab test first presses the download
 * buttons of the two detail screens to fill the saved folder.
 */
package com.lornerex.downloadervideo.whatsapp.business;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lornerex.downloadervideo.AppTestBase;
import com.lornerex.downloadervideo.R;
import com.lornerex.downloadervideo.whatsapp.DownloaderImageDetBusiniess;
import com.lornerex.downloadervideo.whatsapp.DownloaderVidDetailsBus;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BusinessTest extends AppTestBase {

    @Test
    public void statusTabListsNewestFirstAndOpensTheScreens() throws Exception {
        File image = storageFile("WhatsApp Business/Media/.Statuses/old.jpg", 60);
        File video = storageFile("WhatsApp Business/Media/.Statuses/new.mp4", 5);
        // The text file is planted so that the row count below proves only the image and the video
        // are listed.
        storageFile("WhatsApp Business/Media/.Statuses/notes.txt", 1);
        DownloaderBusiness activity = Robolectric.setupActivity(DownloaderBusiness.class);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("STATUS", tabs.getTabAt(0).getText().toString());
        assertEquals("SAVED", tabs.getTabAt(1).getText().toString());
        assertEquals(2, rowCount(activity, R.id.picturesRecView));
        View first = row(activity, R.id.picturesRecView, 0);
        View second = row(activity, R.id.picturesRecView, 1);
        // Row 0 holds new.mp4, created with 5 rather than 60. Its label comes from its position,
        // not from the file name, and only this video row shows the play mark.
        assertEquals("My Status 0", ((TextView) first.findViewById(R.id.fileName)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.playImage).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.playImage).getVisibility());
        // The taps prove that each row hands its own file to the matching detail screen.
        assertOpens(DownloaderVidDetailsBus.class, video, tap(activity, first));
        assertOpens(DownloaderImageDetBusiniess.class, image, tap(activity, second));
    }

    @Test
    public void recycledRowHidesThePlayMarkForAnImage() throws Exception {
        storageFile("WhatsApp Business/Media/.Statuses/old.jpg", 60);
        storageFile("WhatsApp Business/Media/.Statuses/new.mp4", 5);
        View row = reboundRow(Robolectric.setupActivity(DownloaderBusiness.class), R.id.picturesRecView, 0, 1);
        // This passes only if binding the image clears the play mark that the video row left
        // visible.
        assertEquals(View.GONE, row.findViewById(R.id.playImage).getVisibility());
    }

    @Test
    public void savedTabListsWhatTheBusinessScreensSaved() throws Exception {
        // Each download button puts its file under the saved folder, in Images or Videos as
        // asserted below, which the SAVED tab then lists.
        screen(DownloaderImageDetBusiniess.class, storageFile("WhatsApp Business/Media/.Statuses/a.jpg", 1))
                .findViewById(R.id.DownloadFab).performClick();
        screen(DownloaderVidDetailsBus.class, storageFile("WhatsApp Business/Media/.Statuses/b.mp4", 1))
                .findViewById(R.id.DownloadFab).performClick();
        DownloaderBusiness activity = Robolectric.setupActivity(DownloaderBusiness.class);

        // Both saves appear, and the video, saved second, is expected in row 0.
        assertEquals(2, rowCount(activity, R.id.VideosRecView));
        File saved = new File(Environment.getExternalStorageDirectory(), "statusapp.whatsappStatusBus");
        assertOpens(DownloaderVidDetailsBus.class, new File(saved, "Videos/b.mp4"),
                tap(activity, row(activity, R.id.VideosRecView, 0)));
        assertOpens(DownloaderImageDetBusiniess.class, new File(saved, "Images/a.jpg"),
                tap(activity, row(activity, R.id.VideosRecView, 1)));
    }

    @Test
    public void missingStatusFolderGivesAnEmptyList() {
        // No status folder exists here, so the list must come up empty rather than fail.
        assertEquals(0, rowCount(Robolectric.setupActivity(DownloaderBusiness.class), R.id.picturesRecView));
    }
}
