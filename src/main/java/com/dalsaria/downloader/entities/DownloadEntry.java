package com.dalsaria.downloader.entities;

/**
 * One download: its URL and two mirrors, what the file must be (md5), and how far it has come.
 */
public class DownloadEntry {
    public String url;
    public String reurl;
    public String reurl2;
    public String tempurl;
    public String packName;
    public String md5v;
    public String filePath;
    public int trytimes;
    public int currentLength;
    public int totalLength;
    public int progress;
    public boolean isPaused;
    public boolean isCannceled;
    public DownloadStatus status = DownloadStatus.waiting;
}
