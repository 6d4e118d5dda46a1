/*
 * States of a downloader DownloadEntry, which starts at waiting.
 */
package com.dalsaria.downloader.entities;

public enum DownloadStatus {
    waiting, downloading, paused, cancelled, completed, error
}
