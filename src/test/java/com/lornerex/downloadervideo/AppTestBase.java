/*
 * Shared Robolectric setup and helpers for the app's tests. Before each test it registers the
 * Picasso provider and empties FileProvider's static root cache, because each test gets a new
 * external storage directory. Helpers write files with a chosen age and drain the main looper so
 * layout and posted work run. Others read rows and counts from a RecyclerView, start detail
 * screens the way the lists do, and return the activity a tap started.
 */
package com.lornerex.downloadervideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app's providers as Android does, and places files in external storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startProviders() {
        // Creates the provider the way app start would, before any screen in the test loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider keeps its roots for the process; each test has a new external storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Writes a file under external storage, last modified the given minutes ago. */
    protected static File storageFile(String path, int minutesAgo) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("content of " + path).getBytes());
        // For example, minutesAgo 60 moves the time back 3,600,000 ms. The L suffix makes the
        // multiplication use long arithmetic.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L);
        return file;
    }

    /** Runs what the main looper has due, frames included. */
    protected static void idle() {
        // Advances the paused main looper by 50 ms and runs what is due, including the layout pass
        // that binds the visible rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row that a list shows for a position. */
    protected static View row(Activity activity, int listId, int position) {
        idle();
        RecyclerView list = activity.findViewById(listId);
        // Only laid-out rows have a holder. For a position that is not laid out,
        // findViewHolderForAdapterPosition returns null and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds one row holder to a position, then reuses it for another, as scrolling does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static View reboundRow(Activity activity, int listId, int first, int then) {
        idle();
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound directly, outside layout, so one holder is bound twice.
        // This shows whether binding the second item resets what the first one set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, then);
        return holder.itemView;
    }

    protected static int rowCount(Activity activity, int listId) {
        idle();
        RecyclerView list = activity.findViewById(listId);
        // A list with no adapter counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Opens a file's screen, as the lists do, with its path as "dataKey". */
    protected static <T extends Activity> T screen(Class<T> type, File file) {
        // setup drives the activity through create, start and resume, so onCreate's click
        // listeners are in place.
        return Robolectric.buildActivity(type, new Intent().putExtra("dataKey", file.getPath())).setup().get();
    }

    /** Checks that an intent opens a file's screen with its path as "dataKey". */
    protected static void assertOpens(Class<?> screen, File file, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), intent.getStringExtra("dataKey"));
    }

    /** Taps a view and returns the activity it started. */
    protected static Intent tap(Activity activity, View view) {
        view.performClick();
        idle();
        // getNextStartedActivity returns and consumes the oldest started intent not yet read, and
        // null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
