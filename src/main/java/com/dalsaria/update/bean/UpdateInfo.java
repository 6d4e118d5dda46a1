/*
 * A serializable holder that Gson fills from the update server's JSON in JsonParser and that
 * reaches UpdateDialog as an intent extra. Every field is a String, including the version code and
 * the size.
 */
package com.dalsaria.update.bean;

import java.io.Serializable;

/**
 * The update server's answer: the newest version, whether to offer it, what the dialog shows and
 * where the apk is.
 */
public class UpdateInfo implements Serializable {
    private String versionCode;
    private String versionName;
    private String updateFlag;
    private String title;
    private String content;
    private String size;
    private String url;
    /**
     * UpdateDialog copies reurl and reurl2 into its download entry next to url, together with md5v
     * and packName.
     */
    private String reurl;
    private String reurl2;
    private String md5v;
    private String packName;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getReurl() {
        return reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public String getMd5v() {
        return md5v;
    }

    public String getPackName() {
        return packName;
    }
}
