package com.dalsaria.flames.phrike.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One app download, stored in the flames database under the app id.
 */
@DatabaseTable(tableName = "download_entry")
public class DownloadEntry implements Serializable, Cloneable {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String url1;
    @DatabaseField
    public String url2;
    @DatabaseField
    public String url3;
    @DatabaseField
    public String md5v;
    @DatabaseField
    public String packName;
    @DatabaseField
    public String filePath;
    @DatabaseField
    public String tempUrl;
    @DatabaseField
    public String versionCode;
    @DatabaseField
    public String extraInfo;
    @DatabaseField
    public DownloadStatus status = DownloadStatus.idle;
    @DatabaseField
    public int currentLength;
    @DatabaseField
    public int totalLength;
    @DatabaseField
    public int tryTimes;
    @DatabaseField
    public float progress;
    @DatabaseField
    public boolean isPaused;
    @DatabaseField
    public boolean isCancelled;

    public DownloadEntry() {
    }

    /**
     * appName, iconUrl and extra are passed empty by every caller and not kept.
     */
    public DownloadEntry(String id, String url1, String packName, String md5v, int size, String url2, String url3,
                         String appName, String iconUrl, String extra, String versionCode) {
        this.id = id;
        this.url1 = url1;
        this.packName = packName;
        this.md5v = md5v;
        this.totalLength = size;
        this.url2 = url2;
        this.url3 = url3;
        this.versionCode = versionCode;
    }

    /**
     * The entry as it is now. Events carry such a copy, so each one tells the state it was posted
     * in while the download goes on changing the entry.
     */
    public DownloadEntry copy() {
        try {
            return (DownloadEntry) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "DownloadEntry{id=" + id + ", packName=" + packName + ", status=" + status
                + ", progress=" + progress + ", currentLength=" + currentLength + ", totalLength=" + totalLength + '}';
    }
}
