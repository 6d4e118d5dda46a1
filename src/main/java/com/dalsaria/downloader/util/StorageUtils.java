package com.dalsaria.downloader.util;

import android.os.StatFs;

public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * Free bytes on the partition holding dir.
     */
    public static long getAvailableSize(String dir) {
        return new StatFs(dir).getAvailableBytes();
    }
}
