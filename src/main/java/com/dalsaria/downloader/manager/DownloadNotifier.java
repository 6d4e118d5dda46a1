package com.dalsaria.downloader.manager;

import com.dalsaria.downloader.entities.DownloadEntry;

import java.io.File;

/**
 * Told of the download failures a user may need to hear of.
 */
public interface DownloadNotifier {
    void notifyMd5Mismatch(String url, File file);

    void notifyStorageError(DownloadEntry entry);
}
