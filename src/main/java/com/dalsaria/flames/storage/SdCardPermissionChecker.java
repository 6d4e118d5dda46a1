/*
 * Decides whether a directory can be written by creating it if needed, then really creating,
 * writing, closing and deleting a fixed test file inside it. Every failure along the way ends in
 * false rather than an exception.
 */
package com.dalsaria.flames.storage;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 通过写入并删除测试文件检测目录是否可写
 */
public class SdCardPermissionChecker {

    public static boolean checkWritable(String dir) {
        File f = new File(dir);
        Log.d("test", "downloadManager: " + f.getAbsolutePath());
        StorageHelper.chmod(f.getAbsolutePath());
        if (!f.isDirectory()) {
            // A path that exists as a plain file is not a directory and mkdirs fails on it, so
            // this returns false.
            if (!f.mkdirs()) {
                return false;
            }
        }


        f = new File(dir, "dbmt.txt");
        StorageHelper.chmod(f.getAbsolutePath());

        FileOutputStream out = null;
        try {
            if (f.exists()) {
                // A leftover test file is deleted first because createNewFile returns false when
                // the file already exists.
                f.delete();
            }
            if (!f.createNewFile()) {
                return false;
            }

            out = new FileOutputStream(f);
            out.write("abcdefghi!@#$%^".getBytes());
            out.flush();
            out.close();
            Log.d("test", "SDPermission: f's length " + f.length());
            f.delete();
            Log.d("test", "SDPermission: it has the permission to write");
            return true;
        } catch (FileNotFoundException e) {
            Log.d("test", "SDPermission: fileNotFoundException");
            return false;
        } catch (IOException e) {
            Log.d("test", "SDPermission: IOException");
            // The stream is closed here only on the IOException path, and the test file may
            // remain.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }

    }

}
