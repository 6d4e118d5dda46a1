/*
 * Callbacks for a download's lifecycle, each given the entry concerned. I/O failures have their
 * own callback apart from other exceptions, and completion carries the local file path.
 */
package com.dalsaria.flames.download;

import com.dalsaria.flames.phrike.entity.DownloadEntry;

import java.io.IOException;

public interface DownloadListener {
    void onStart(DownloadEntry entry);

    void onIoError(DownloadEntry entry, IOException e);

    void onError(DownloadEntry entry, Exception e);

    void onComplete(DownloadEntry entry, String localFilePath);

    void onPause(DownloadEntry entry);

    void onResume(DownloadEntry entry);

    void onCancel(DownloadEntry entry);
}
