/*
 * Turns an image source string into its raw bytes, returning null instead of throwing on every
 * failure. fetchBytes picks the route: sources beginning with "http" are downloaded over
 * HttpURLConnection, and "file:" URIs or bare paths are read from disk. downloadBytes and readFile
 * both copy a stream into an in-memory buffer. A non-null listener turns on timeouts, timing logs
 * and a one-time slow-load callback.
 */
package com.dalsaria.euthenia.util.image;

import android.util.Log;

import com.dalsaria.euthenia.util.IoUtils;
import com.dalsaria.euthenia.util.image.core.ImageLoader;
import com.dalsaria.euthenia.util.image.core.SafeInputStream;
import com.dalsaria.euthenia.util.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

public class ImageDownloader implements ImageSource {

    private static final String TAG = "b";
    private static final int BUFFER_SIZE = 8 * 1024;


    private static final int SLOW_THRESHOLD_MS = 2000;

    //第二个参数. 主要用于 打log 和 监听加载
    @Override
    public byte[] fetchBytes(String src, ImageLoader.LoadListener listener) {

        // A null source gives null without logging anything.
        if (src == null) {
            return null;
        } else if (src.trim().toLowerCase(Locale.ENGLISH).startsWith("http")) {
            return downloadBytes(src, listener);
        } else if (src.trim().toLowerCase(Locale.ENGLISH).startsWith("file:")) {
            try {
                // A malformed URI, or one File cannot turn into a path, throws here; the catch
                // below logs it and null is returned.
                File f = new File(new URI(src));
                if (f.exists() && f.canRead()) {
                    return readFile(f);
                }
                // Only a missing or unreadable file reaches this log; a read failure inside
                // readFile returns its null directly.
                Log.e(TAG, "Error in read from file - " + src);
            } catch (Exception ex) {
                LogUtil.logException(TAG, ex);
            }
        } else {// 用于加载没有前缀的本地路径图片
            // Relative paths resolve against the process working directory, and a missing file
            // returns null without a log, unlike the "file:" branch.
            File f = new File(src);
            if (f.exists() && f.canRead()) {
                return readFile(f);
            }
        }
        return null;
    }

    private byte[] downloadBytes(String imageUri, ImageLoader.LoadListener listener) {

        if (listener != null) {
            LogUtil.debug(TAG, imageUri + "\r\n" + "download img start = " + System.currentTimeMillis());
        }

        HttpURLConnection conn = null;
        FilterInputStream is = null;
        ByteArrayOutputStream os = null;

        try {
            URL url = new URL(imageUri);


            conn = (HttpURLConnection) url.openConnection();
            // Without a listener, the connection keeps the library's default timeouts.
            if (listener != null) {
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(30 * 1000);
            }
          
            is = new SafeInputStream(new BufferedInputStream(conn.getInputStream(), BUFFER_SIZE));

            os = new ByteArrayOutputStream();

            // The clock starts after the response stream is open, so the 2000 ms threshold
            // measures only the body transfer, not the connect.
            long start = System.currentTimeMillis();

            if (listener != null) {
                LogUtil.debug(TAG, imageUri + "\r\n" + "download img openConnection over = " + System.currentTimeMillis());
            }
            // 定义缓冲区大小为256字节
            byte[] buffer = new byte[256];
            // 存储读取数量的变量
            int len;
            // Copies the body in chunks of up to 256 bytes until end of stream.
            while ((len = is.read(buffer)) != -1) {

                long gone = System.currentTimeMillis() - start;

                // The check runs only after a chunk arrives. For example, a chunk at 2500 ms fires
                // onSlow, while a stalled read blocks until data arrives or the read timeout
                // expires.
                if (listener != null && gone > SLOW_THRESHOLD_MS) {
                    LogUtil.debug(TAG, imageUri + "\r\n" + "download img over time = " + (System.currentTimeMillis()) + "-------" + gone);
                    listener.onSlow();
                    // Clearing the listener makes onSlow fire at most once. It also skips the
                    // success log and the extra onSlow in the catch.
                    listener = null;
                }

                os.write(buffer, 0, len);
            }


            if (listener != null) {
                LogUtil.debug(TAG, imageUri + "\r\n" + "download img succeed = " + System.currentTimeMillis());
            }
            return os.toByteArray();
        } catch (Exception e) {
            // Any failure, including a timeout, reports onSlow if it has not already fired.
            if (listener != null) {
                listener.onSlow();
            }
            Log.e(TAG, "Error in downloadBitmap - " + imageUri + " : " + e);
        } finally {
            // This runs on the success path as well; toByteArray has already produced the returned
            // array by then.
            IoUtils.close(is, os);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 获取文件数据
     */
    private byte[] readFile(File f) {

        if (f == null) {
            return null;
        }

        FileInputStream is = null;
        try {
            is = new FileInputStream(f);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Reads in 1 KB chunks, holding the whole file in memory.
            byte[] buffer = new byte[1024];

            // 存储读取数量的变量
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }

            return os.toByteArray();
        } catch (Exception e) {
            // Only the file is logged, not the exception, and null is returned.
            Log.e(TAG, "Error in read from file - " + f);
        } finally {
            IoUtils.close(is);
        }
        return null;
    }
}
