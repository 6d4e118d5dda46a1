/*
 * Lazily created singleton holding the download configuration and a notifier. The configuration is
 * DownloadConfig.DEFAULT until setConfig replaces it; no setter here assigns the notifier, so
 * getNotifier can return null.
 */
package com.dalsaria.downloader.manager;

import android.content.Context;

import com.dalsaria.downloader.DownloadConfig;

/**
 * Holds the downloader's configuration and its notifier (none unless one is given).
 */
public class DownloaderManager {

    private static DownloaderManager instance;
    private DownloadConfig config = DownloadConfig.DEFAULT;
    private DownloadNotifier notifier;

    private DownloaderManager() {
    }

    public static synchronized DownloaderManager getInstance() {
        if (instance == null) {
            instance = new DownloaderManager();
        }
        return instance;
    }

    /**
     * The context is ignored; this returns the same singleton as getInstance().
     */
    public static DownloaderManager getInstance(Context context) {
        return getInstance();
    }

    public void setConfig(DownloadConfig config) {
        this.config = config;
    }

    public DownloadConfig getConfig() {
        return config;
    }

    public DownloadNotifier getNotifier() {
        return notifier;
    }
}
