package com.dalsaria.downloader;

import android.content.Context;
import android.net.Uri;

import com.dalsaria.update.util.AppContextHolder;

import java.io.File;

/**
 * Where downloads go: a folder in the app's cache, one file per URL, named after the URL's last
 * path segment.
 */
public class DownloadConfig {

    public static final DownloadConfig DEFAULT = new DownloadConfig();

    public Context getContext() {
        return AppContextHolder.getContext();
    }

    public String getDownloadDir() {
        File dir = new File(getContext().getCacheDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public File getDestFile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return new File(getDownloadDir(), name != null ? name : String.valueOf(url.hashCode()));
    }
}
