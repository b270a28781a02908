/*
 * Business variant of the video screen that changes only the save folder. The constructor runs
 * before any click reads saveFolder, so every save goes to statusapp.whatsappStatusBus/Videos.
 */
package com.lornerex.downloadervideo.whatsapp;

/**
 * The WhatsApp Business video screen: as DownloaderVidDetails, but saves into
 * statusapp.whatsappStatusBus/Videos.
 */
public class DownloaderVidDetailsBus extends DownloaderVidDetails {

    public DownloaderVidDetailsBus() {
        saveFolder = "/statusapp.whatsappStatusBus";
    }
}
