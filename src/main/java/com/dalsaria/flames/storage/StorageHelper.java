/*
 * Storage helpers for downloads. Static methods read partition sizes through StatFs and set file
 * permissions, and a static path string is shared process-wide. A singleton carries fixed
 * settings: parallel 1, delay 400, enabled. getDownloadFile resolves a stored entry's file through
 * DownloadDatabase.
 */
package com.dalsaria.flames.storage;

import android.os.StatFs;
import android.text.TextUtils;

import com.dalsaria.flames.database.DownloadDatabase;
import com.dalsaria.flames.phrike.entity.DownloadEntry;

import java.io.File;
import java.io.IOException;

public class StorageHelper {

    private static StorageHelper instance;
    private static String storagePath = "";

    private int maxParallel = 1;
    private int retryDelay = 400;
    private boolean enabled = true;

    public static long[] getStorageSpace(String path) {
        // Holds {total, available} in bytes and stays {0, 0} if StatFs fails, for example on a
        // missing path.
        long[] result = new long[]{0, 0};
        try {
            File dir = new File(path);
            StatFs sf = new StatFs(dir.getPath());
            // The int block values widen to long before multiplying, so 4096-byte blocks ×
            // 1,000,000 blocks gives 4,096,000,000 without int overflow.
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();

            //总的大小
            result[0] = blockSize * blockCount;
            //当前可用大小
            result[1] = blockSize * availCount;
        } catch (Exception e) {
        }
        return result;
    }

    private StorageHelper() {
    }

    public static StorageHelper getInstance() {
        if (instance == null) {
            synchronized (StorageHelper.class) {
                instance = new StorageHelper();
            }
        }
        return instance;
    }

    public static String getStoragePath() {
        return storagePath;
    }

    public static void setStoragePath(String storagePath) {
        StorageHelper.storagePath = storagePath;
    }

    public int getMaxParallel() {
        return maxParallel;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Downloads are looked up by app id. Returns null when there is no record or its filePath is
     * empty.
     */
    public File getDownloadFile(String url) {

        DownloadEntry entry = DownloadDatabase.getInstance().getEntry(url);

        // Only an empty path is rejected; whether the file exists is not checked.
        return entry!=null && !TextUtils.isEmpty(entry.filePath) ? new File(entry.filePath) : null;
    }

    public static void chmod(String path) {
        // 以参数数组形式执行, 路径不会被拆分成多个参数
        String[] command = {"chmod", "755", path};
        try {
            // exec starts the process without waiting, so the mode may not have changed yet when
            // this returns.
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获得指定路径所在分区的可用大小(MB)
     */
    public static long getAvailableMb(String absolutePath) {
        long blockSize = 0;
        long availableBlocks = 0;
        try {
            StatFs fs = new StatFs(absolutePath);
            // 获取每个block的大小
            blockSize = fs.getBlockSize();
            // 获取可供程序使用的Block的数量
            availableBlocks = fs.getAvailableBlocks();
            //计算剩余大小MB
            blockSize = availableBlocks * blockSize / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
            // Failure returns 0, which callers cannot tell apart from a full partition.
            return 0;
        }
        return blockSize;
    }

}
