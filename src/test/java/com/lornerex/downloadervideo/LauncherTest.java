/*
 * Checks that the package's launch intent resolves to MainActivity and that each of its four
 * buttons starts the expected screen. Both status buttons open DownloaderSavedStatus, so the test
 * also compares their "Sender" extras, which are the only thing that tells the two sections apart.
 */
package com.lornerex.downloadervideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lornerex.downloadervideo.whatsapp.DownloaderGallery;
import com.lornerex.downloadervideo.whatsapp.DownloaderSavedStatus;
import com.lornerex.downloadervideo.whatsapp.business.DownloaderBusiness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LauncherTest extends AppTestBase {

    @Test
    public void launcherOpensTheFourSections() {
        // The launch intent comes from the package manager's launcher entry, so this also checks
        // that MainActivity is the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lornerex.downloadervideo");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Each tap reads the next started intent, so the buttons are checked one at a time in the
        // order they are clicked.
        Intent statuses = tap(activity, activity.findViewById(R.id.statuses));
        assertEquals(DownloaderSavedStatus.class.getName(), statuses.getComponent().getClassName());
        assertEquals("wonders", statuses.getStringExtra("Sender"));
        Intent saved = tap(activity, activity.findViewById(R.id.saved));
        assertEquals(DownloaderSavedStatus.class.getName(), saved.getComponent().getClassName());
        assertEquals("live_street", saved.getStringExtra("Sender"));
        assertEquals(DownloaderBusiness.class.getName(),
                tap(activity, activity.findViewById(R.id.business)).getComponent().getClassName());
        assertEquals(DownloaderGallery.class.getName(),
                tap(activity, activity.findViewById(R.id.gallery)).getComponent().getClassName());
    }
}
