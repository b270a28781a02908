/*
 * Tests the image and video detail screens against Robolectric's external storage, content
 * resolver and toasts. A shared helper presses save, share and delete in that order on one screen,
 * because delete removes the file the other two act on. Other tests cover a save whose source is
 * already gone, screens started without extras, and deleting a file that no longer exists.
 */
package com.lornerex.downloadervideo.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.lornerex.downloadervideo.AppTestBase;
import com.lornerex.downloadervideo.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class DetailScreensTest extends AppTestBase {

    /** Saves, shares and deletes the file through the screen's three buttons. */
    private static void saveShareAndDelete(Activity activity, File file, String savedPath, Uri mediaTable, String type) {
        // performClick runs the listener synchronously, so the copy and the insert are done before
        // the checks below.
        activity.findViewById(R.id.DownloadFab).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), savedPath);
        assertTrue(saved.exists());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement row =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0);
        assertEquals(mediaTable, row.getUri());
        ContentValues values = row.getContentValues();
        // The DATA column must hold the copy's path, for example external storage +
        // "/statusapp.whatsappStatus/Videos/b.mp4" for the video.
        assertEquals(saved.getPath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(type, values.getAsString(MediaStore.MediaColumns.MIME_TYPE));

        // The share button starts a chooser, and the actual send intent sits inside its
        // EXTRA_INTENT.
        Intent chooser = tap(activity, activity.findViewById(R.id.shareFab));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lornerex.downloadervideo.provider", stream.getAuthority());
        // FileProvider maps the file under a root name in the URI path, so only the ending is
        // compared.
        assertTrue(stream.getPath().endsWith(file.getName()));

        activity.findViewById(R.id.delete).performClick();
        assertFalse(file.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Advancing the looper by 500 ms runs the delayed finish that the delete posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageScreenSavesSharesAndDeletes() throws Exception {
        File image = storageFile("WhatsApp/Media/.Statuses/a.jpg", 1);
        saveShareAndDelete(screen(DownloaderImageDetails.class, image), image,
                "statusapp.whatsappStatus/Images/a.jpg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
    }

    @Test
    public void videoScreenSavesSharesAndDeletes() throws Exception {
        File video = storageFile("WhatsApp/Media/.Statuses/b.mp4", 1);
        saveShareAndDelete(screen(DownloaderVidDetails.class, video), video,
                "statusapp.whatsappStatus/Videos/b.mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");
    }

    @Test
    public void failedImageSaveIsNotReportedAsSaved() throws Exception {
        File image = storageFile("WhatsApp/Media/.Statuses/a.jpg", 1);
        Activity normal = screen(DownloaderImageDetails.class, image);
        // Both screens are opened while the file exists, and then it is deleted, so each screen's
        // copy fails.
        Activity business = screen(DownloaderImageDetBusiniess.class, image);
        image.delete();
        normal.findViewById(R.id.DownloadFab).performClick();
        business.findViewById(R.id.DownloadFab).performClick();
        // Two toasts, one from each screen, and neither says "Saved", so each failed save shows
        // its error text instead.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowToast.showedToast("Saved"));
    }

    @Test
    public void screensWithoutExtrasKeepTheirBareLayout() {
        Activity image = Robolectric.setupActivity(DownloaderImageDetails.class);
        Activity video = Robolectric.setupActivity(DownloaderVidDetails.class);
        // No listener on the save button shows that onCreate returned before wiring any buttons.
        assertFalse(image.findViewById(R.id.DownloadFab).hasOnClickListeners());
        assertFalse(video.findViewById(R.id.DownloadFab).hasOnClickListeners());
    }

    @Test
    public void deletingAFileThatIsAlreadyGoneDoesNothing() throws Exception {
        File image = storageFile("WhatsApp/Media/.Statuses/a.jpg", 1);
        Activity activity = screen(DownloaderImageDetails.class, image);
        image.delete();
        activity.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // No toast and no finish even after the delay, because the delete only proceeds when the
        // file exists.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
