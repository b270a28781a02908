/*
 * Saved-files list: it reuses the parent fragment's single-column list, refresh on resume and tap
 * handling, and changes only which paths are listed.
 */
package com.lornerex.downloadervideo.whatsapp.normal;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists what the WhatsApp screens saved: the videos, newest first, then the images, newest first.
 */
public class SavedStatus extends WhatsAppAllStatus {

    @Override
    List<String> listFiles() {
        List<String> paths = new ArrayList<>();
        String saved = Environment.getExternalStorageDirectory() + "/statusapp.whatsappStatus";
        // Videos come first, and each folder is sorted on its own, so an older video still comes
        // before a newer image. statusOnly false keeps every entry, and a missing folder adds
        // nothing.
        addNewestFirst(paths, saved + "/Videos/", false);
        addNewestFirst(paths, saved + "/Images/", false);
        return paths;
    }
}
