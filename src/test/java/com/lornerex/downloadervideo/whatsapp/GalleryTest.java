/*
 * Tests the gallery and the media list screen DownloaderMediaV, whose "which" extra picks the
 * folder: 1 videos, 2 images, 3 documents, 4 audio, following the gallery's button order. The
 * media list scans its folder in an AsyncTask, which the @Before runs on the calling thread, so
 * the result is posted before the test reads the list. The tests cover opening files through the
 * app's provider, the type icons, a missing folder, and a device with no app to open the file.
 */
package com.lornerex.downloadervideo.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.downloadervideo.AppTestBase;
import com.lornerex.downloadervideo.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class GalleryTest extends AppTestBase {

    @Before
    public void scanAtOnce() {
        // The folder scan runs in place, so its result is posted before the test reads the list.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Starts the media list with the chosen "which" value, fully set up.
     */
    private static DownloaderMediaV mediaList(int which) {
        return Robolectric.buildActivity(DownloaderMediaV.class, new Intent().putExtra("which", which)).setup().get();
    }

    @Test
    public void galleryButtonsOpenTheMediaListsAndBackFinishes() {
        DownloaderGallery gallery = Robolectric.setupActivity(DownloaderGallery.class);
        int[] buttons = {R.id.videos, R.id.images, R.id.docs, R.id.audio};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = tap(gallery, gallery.findViewById(buttons[i]));
            assertEquals(DownloaderMediaV.class.getName(), intent.getComponent().getClassName());
            // i + 1 ties each button's position in the array to the "which" value it sends.
            assertEquals(i + 1, intent.getIntExtra("which", 0));
        }
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void mediaListShowsNonEmptyFilesAndOpensThemWithAReadGrant() throws Exception {
        File image = storageFile("WhatsApp/Media/WhatsApp Images/photo.jpg", 1);
        // An empty file and a subfolder sit next to photo.jpg. The single expected row shows that
        // zero-length files and folders are left out.
        new File(image.getParentFile(), "empty.jpg").createNewFile();
        new File(image.getParentFile(), "sub").mkdir();
        DownloaderMediaV activity = mediaList(2);

        assertEquals(1, rowCount(activity, R.id.my_recycler_view));
        View row = row(activity, R.id.my_recycler_view, 0);
        assertEquals("photo.jpg", ((TextView) row.findViewById(R.id.fileName)).getText().toString());
        // The expected text is built with the same formatter call, so the locale's size format
        // does not affect the result.
        assertEquals("Size: " + android.text.format.Formatter.formatFileSize(activity, image.length()),
                ((TextView) row.findViewById(R.id.fileSize)).getText().toString());

        Intent view = tap(activity, row.findViewById(R.id.topLayout));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.lornerex.downloadervideo.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/WhatsApp/Media/WhatsApp Images/photo.jpg"));
        // The view intent must carry a content URI from the app's provider plus the read grant
        // flag, so the opening app can read the file.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void documentsAndAudioShowTheirIcons() throws Exception {
        storageFile("WhatsApp/Media/WhatsApp Documents/a.pdf", 1);
        storageFile("WhatsApp/Media/WhatsApp Audio/a.opus", 1);
        ImageView docIcon = row(mediaList(3), R.id.my_recycler_view, 0).findViewById(R.id.imageView);
        ImageView audioIcon = row(mediaList(4), R.id.my_recycler_view, 0).findViewById(R.id.imageView);
        // getCreatedFromResId tells which drawable resource each icon was loaded from.
        assertEquals(R.drawable.writing, shadowOf(docIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.music_file, shadowOf(audioIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void missingFolderLeavesTheListBlank() {
        RecyclerView list = mediaList(1).findViewById(R.id.my_recycler_view);
        idle();
        // With no folder the adapter is never set, so it stays null rather than holding an empty
        // list.
        assertNull(list.getAdapter());
    }

    @Test
    public void tapWithNoAppToOpenTheFileToasts() throws Exception {
        storageFile("WhatsApp/Media/WhatsApp Video/clip.mp4", 1);
        DownloaderMediaV activity = mediaList(1);
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. The screen must turn that into the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(activity, R.id.my_recycler_view, 0).performClick();
        assertEquals("No app found to handle it", ShadowToast.getTextOfLatestToast());
    }
}
