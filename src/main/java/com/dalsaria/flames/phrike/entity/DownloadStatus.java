package com.dalsaria.flames.phrike.entity;

/**
 * State of one app download.
 */
public enum DownloadStatus {
    idle, start, waiting, connecting, downloading, paused, pauseding, resumed, cancelled, completed, error
}
