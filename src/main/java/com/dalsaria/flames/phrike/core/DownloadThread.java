/*
 * Downloads one DownloadEntry over HTTP into a local file, with resume, retries across three URLs
 * and an optional MD5 check. run keeps calling connectAndDownload until an attempt sets finished
 * or entry.tryTimes reaches maxTryTimes. Each attempt picks a URL by tryTimes, sends a Range
 * request from entry.currentLength, and streams the body through a memory-mapped channel, falling
 * back to plain RandomAccessFile writes if that fails. The entry is shared state: the writers add
 * to currentLength per chunk and stop once isPaused or isCancelled is set, and cleanupFile saves
 * it through DownloadDatabase. Results go to the internal DownloadListener and to the optional
 * external callback.
 */
package com.dalsaria.flames.phrike.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.flames.database.DownloadDatabase;
import com.dalsaria.downloader.util.UrlResolver;
import com.dalsaria.flames.storage.StorageHelper;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * Download thread
 */
public class DownloadThread implements Runnable {

    /**
     * Used only to find the app cache directory for the free-space check.
     */
    private Context context;
    private DownloadEntry entry;
    private File destFile;
    /**
     * Called without a null check, so a listener must always be supplied.
     */
    private DownloadListener listener;
    /**
     * Set once an attempt reaches a final state (paused, cancelled, completed); the loop in run
     * stops on it.
     */
    private boolean finished = false;
    /**
     * Three attempts, tryTimes 0 to 2; the last attempt (tryTimes 2) also follows redirects and
     * accepts a 302.
     */
    private int maxTryTimes = 3;
    private int rangeStart;
    /**
     * Held in a field so the finally block in connectAndDownload can close it whatever path the
     * attempt took.
     */
    private FileChannel fileChannel;
    /**
     * Optional external observer; every use is null-checked.
     */
    private com.dalsaria.flames.download.DownloadListener callback;

    /**
     * destFile may be null or missing; connectAndDownload creates a new file through
     * DownloadFileFactory in that case.
     */
    public DownloadThread(Context context, DownloadEntry info, File destFile, DownloadListener listener, com.dalsaria.flames.download.DownloadListener callback) {
        this.context = context;
        this.destFile = destFile;
        this.entry = info;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * One attempt: connect, write the body, verify it, then set status and retry state; any
     * exception is turned into a retry or a pause rather than thrown.
     */
    private void connectAndDownload() {
        if (callback != null) {
            entry.status = DownloadStatus.connecting;
            callback.onResume(entry);
        }
        // Flags are cleared before writing because both write loops stop at once while either flag
        // is true.
        entry.isCancelled = false;
        entry.isPaused = false;
        DownloadDatabase.getInstance().saveEntry(entry);
        BufferedInputStream in = null;
        RandomAccessFile raf = null;
        HttpURLConnection conn = null;
        try {
            if (destFile == null || !destFile.exists()) {
                destFile = DownloadFileFactory.getInstance().createFile(entry.id, entry.url1);
                reportMessage(entry, "destFile is not exist, now is create " + destFile);
            }
            String downloadUrl = null;
            // tryTimes 0 uses url1, 1 uses url2 and 2 uses url3; any other value goes back to
            // url1.
            switch (entry.tryTimes) {
                case 0:
                    // 第一次尝试
                    downloadUrl = UrlResolver.resolve(entry.url1.trim());
                    conn = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url1：" + entry.url1 + System.currentTimeMillis());
                    break;
                case 1:
                    // 选择第二条URL
                    if (!TextUtils.isEmpty(entry.url2)) {
                        downloadUrl = UrlResolver.resolve(entry.url2.trim());
                        conn = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    }
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url2：" + entry.url2 + System.currentTimeMillis());
                    break;
                case 2:
                    // 选择第三条URL
                    if (!TextUtils.isEmpty(entry.url3)) {
                        downloadUrl = UrlResolver.resolve(entry.url3.trim());
                        conn = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    }
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url3：" + entry.url3 + System.currentTimeMillis());
                    break;
                default:
                    // 选择第一条URL
                    downloadUrl = UrlResolver.resolve(entry.url1.trim());
                    conn = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url1d：" + entry.url1 + System.currentTimeMillis());
                    break;
            }
            reportMessage(entry, "downloadurl: " + downloadUrl + "　filePath: " + (destFile != null ? destFile.getAbsolutePath() : entry.filePath));
            // url2 or url3 was empty, so this attempt falls back to url1; the message reported
            // just above then shows a null URL.
            if (conn == null) {
                downloadUrl = UrlResolver.resolve(entry.url1.trim());
                conn = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
            }
            entry.tempUrl = downloadUrl;

            /*
             * 确定断点续传开始位置
             */
            rangeStart = entry.currentLength;
            // Resume offset example: totalLength 1000 and currentLength 400 gives "bytes=400-";
            // currentLength 1000 (beyond the last index 999) or an unknown total restarts from 0.
            if (entry.totalLength <= 0 || rangeStart < 0) {
                rangeStart = 0;
            } else if (rangeStart > entry.totalLength - 1) {
                rangeStart = 0;
            }
            if (rangeStart != 0) {
                conn.setRequestProperty("Range", "bytes=" + rangeStart + "-");
            }
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            conn.setDoOutput(false);
            conn.setDoInput(true);

            // Redirects are followed only on the last attempt; earlier attempts get a 3xx code and
            // move on to the next URL.
            conn.setInstanceFollowRedirects(entry.tryTimes == maxTryTimes - 1);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // Asks for an uncompressed body so the content length matches the bytes written to
            // disk.
            conn.setRequestProperty("Accept-Encoding", "identity");

            conn.connect();

            int responseCode = conn.getResponseCode();

            // -1 when the server sends no length; that value skips the space check and makes the
            // NIO writer throw.
            int streamLength = conn.getContentLength();
            makeWorldAccessible(destFile.getPath());
            String storagePath = StorageHelper.getStoragePath();

            long storageSpace[] = StorageHelper.getStorageSpace(storagePath);
            long availableSpace = storageSpace[1];
            // Applies only when storage is under the cache directory: a 50 MB body needs at least
            // 100 MB free, or the attempt fails with an IOException whose message contains
            // "space".
            if (StorageHelper.getStoragePath().contains(context.getCacheDir().toString()) && availableSpace < streamLength * 2) {
                //no space.
                throw new IOException("space");
            }
            Log.d("DownloadThread", "startDownloading-----connecting-success--download-code:" + responseCode + System.currentTimeMillis());
            // 判断URL是否有效 ，若无效时判断是否在最后一次重试，若是，则强行下载
            if (responseCode == HttpURLConnection.HTTP_PARTIAL ||
                    responseCode == HttpURLConnection.HTTP_OK ||
                    (responseCode == HttpURLConnection.HTTP_MOVED_TEMP && entry.tryTimes == maxTryTimes - 1)) {
                Log.d("DownloadThread", "startDownloading-----connecting-success--download-" + System.currentTimeMillis());
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP && entry.tryTimes == maxTryTimes - 1) {
                    reportMessage(entry, entry.packName + " responseCode: 302 ,still download because of last downloading");
                }
                entry.status = DownloadStatus.downloading;
                // A 200 or an accepted 302 carries the whole file, so writing restarts at offset 0
                // and progress is reset.
                if (responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    // 服务器未按Range续传时, 整个文件从头写入
                    rangeStart = 0;
                    entry.currentLength = 0;
                }
                // After a 206 totalLength is already set, because Range is only sent when
                // totalLength > 0, so the remaining length in streamLength never replaces the full
                // size.
                if (entry.totalLength == 0) {
                    entry.totalLength = streamLength;
                }
                in = new BufferedInputStream(conn.getInputStream());
                raf = new RandomAccessFile(destFile, "rw");
                fileChannel = raf.getChannel();
                // The mapped write needs a known length; if it fails, the same stream is written
                // through raf starting at rangeStart.
                try {
                    writeStreamByNio(fileChannel, in, rangeStart, streamLength);
                } catch (IOException e) {
                    // 内存映射写入失败时改用普通文件写入
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onIoError(entry, e);
                    }
                    reportMessage(entry, entry.packName + " NIO map IO Exception " + e.getMessage() + ", e.toString() " + e.toString());
                    writeStreamToFile(raf, in, rangeStart);
                }
                // Stopped early by pause or cancel: the partial file is kept and nothing is
                // checked.
                if (entry.currentLength != entry.totalLength && (entry.isPaused || entry.isCancelled)) {
                } else if (destFile.length() != entry.totalLength && entry.tryTimes < maxTryTimes - 1) {
                    reportMessage(entry, entry.packName + " downloading failed: downloading file length is not the same: \n" +
                            "destFileLength: " + destFile.length() + "\n" +
                            "streamLength: " + entry.totalLength);
                    resetEntryAndDeleteFile(entry, destFile);
                } else if (!TextUtils.isEmpty(entry.md5v)) {
                    String md5s = computeMd5(destFile);
                    // computeMd5 returns lowercase hex and equals is case-sensitive, so md5v must
                    // be stored in lowercase to match.
                    if (md5s.equals(entry.md5v)) {
                        entry.progress = 100;
                        entry.status = DownloadStatus.completed;
                    } else {
                        reportMessage(entry, entry.packName + " downloading failed: md5 is not the same");
                        resetEntryAndDeleteFile(entry, destFile);
                        // resetEntryAndDeleteFile has already raised tryTimes, so a mismatch that
                        // takes it to maxTryTimes pauses the entry.
                        if (entry.tryTimes >= maxTryTimes) {
                            markPaused();
                        }
                    }
                } else {
                    reportMessage(entry, entry.packName + " download success: tryTimes: " + entry.tryTimes + " ");
                    entry.progress = 100;
                    entry.status = DownloadStatus.completed;
                }
            } else {
                reportMessage(entry, entry.packName + " download connection return responseCode: " + responseCode + " tryTimes: " + entry.tryTimes);
                // A rejected response code moves to the next URL, and the last attempt pauses
                // instead.
                if (entry.tryTimes < maxTryTimes - 1) {
                    finished = false;
                    entry.tryTimes++;
                } else {
                    markPaused();
                }
            }

            // markPaused already sets finished, so this branch only runs when a pause came in
            // during the write.
            if (entry.isPaused && entry.currentLength != entry.totalLength && !finished) {
                entry.status = DownloadStatus.paused;
                cleanupFile(destFile);
                finished = true;
                listener.onDownloadPaused();
            } else if (entry.isCancelled) {
                entry.status = DownloadStatus.cancelled;
                cleanupFile(destFile);
                finished = true;
                listener.onDownloadCancelled();
            } else if (entry.status == DownloadStatus.completed) {
                reportMessage(entry, entry.packName + "downloading finish  tryTimes: " + entry.tryTimes);
                cleanupFile(destFile);
                finished = true;
                listener.onDownloadCompleted();
            }
        } catch (IOException e) {
            Log.d("DownloadThread", "startDownloading-----connecting-success--download-" + System.currentTimeMillis(), e);
            e.printStackTrace();
            if (callback != null) {
                callback.onIoError(entry, e);
            }
            reportMessage(entry, entry.packName + " downloading IO Exception: " + e.toString());
            // For "space" or "No such file" errors tryTimes is raised twice: once by
            // resetEntryAndDeleteFile and once below, so a failure at 0 goes straight to 2.
            if (e.toString().contains("space") || e.toString().contains("No such file")) {
                if (callback != null) {
                    callback.onCancel(entry);
                }
                resetEntryAndDeleteFile(entry, destFile);
            }
            if (entry.tryTimes < maxTryTimes - 1) {
                finished = false;
                entry.tryTimes++;
            } else {
                markPaused();
            }
        } catch (Exception e) {
            Log.d("DownloadThread", "startDownloading-----connecting-success--download-", e);
            if (callback != null) {
                callback.onError(entry, e);
            }
            reportMessage(entry, entry.packName + " download Exception: " + e.toString());
            // A non-IO error discards the file and retries; resetEntryAndDeleteFile raises
            // tryTimes.
            if (entry.tryTimes < maxTryTimes - 1) {
                finished = false;
                resetEntryAndDeleteFile(entry, destFile);
            } else {
                markPaused();
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (in != null) {
                    in.close();
                }
                if (raf != null) {
                    raf.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (Exception e) {
            }
            // Final states reset tryTimes so a later run starts again with url1.
            if (entry != null && (entry.status == DownloadStatus.paused || entry.status == DownloadStatus.cancelled || entry.status == DownloadStatus.completed || entry.status == DownloadStatus.error)) {
                entry.tryTimes = 0;
            }
            // Runs on every path, so the entry is saved (or its file deleted) even after an
            // exception.
            cleanupFile(destFile);
        }
    }

    /**
     * Ends the loop in run and tells the listener; isPaused stays set until the next attempt
     * clears it.
     */
    private void markPaused() {
        entry.isPaused = true;
        entry.status = DownloadStatus.paused;
        listener.onDownloadPaused();
        finished = true;
    }

    @Override
    public void run() {
        if (callback != null) {
            entry.status = DownloadStatus.start;
            callback.onStart(entry);
        }
        if (destFile != null && destFile.exists()) {
            //如果文件存在依然接着下载
        } else {
            resetEntry(entry);
            //如果文件不存在，则需重新开始下载
        }
        // Each pass is one attempt; an attempt that neither finishes nor raises tryTimes leads to
        // another pass with the same URL.
        while (!finished && entry.tryTimes < maxTryTimes) {
            reportMessage(entry, "download start: " + "\ntryTimes: " + entry.tryTimes + " packnames: " + entry.packName);
            Log.d("DownloadThread", "startDownloading-----connecting---download-" + System.currentTimeMillis());
            connectAndDownload();
        }
    }

    /**
     * 清理文件
     */
    private void cleanupFile(File file) {
        // Cancelled clears progress and deletes the file; error upserts the entry and deletes the
        // file; every other status records the file path and saves the entry.
        if (entry.status == DownloadStatus.cancelled) {
            entry.progress = 0;
            entry.currentLength = 0;
            entry.totalLength = 0;
            if (file.exists()) {
                entry.filePath = "";
                file.delete();
            }
        } else if (entry.status == DownloadStatus.error) {
            DownloadDatabase.getInstance().upsertEntry(entry);
            if (file.exists()) {
                file.delete();
            }
        } else {
            if (file.exists()) {
                entry.filePath = file.getAbsolutePath();
            }
            DownloadDatabase.getInstance().saveEntry(entry);
        }
    }

    /**
     * Fallback writer: copies 3 KB chunks from rangeStart until end of stream or until a pause or
     * cancel flag is seen, reporting the running byte count after each chunk.
     */
    private void writeStreamToFile(RandomAccessFile raf, BufferedInputStream in, int rangeStart) throws IOException {
        if (raf == null || in == null) {
            return;
        }
        int len = 0;
        byte[] b = new byte[1024 * 3];
        raf.seek(rangeStart);
        while (!entry.isCancelled && !entry.isPaused && (len = in.read(b, 0, b.length)) != -1) {
            raf.write(b, 0, len);
            entry.currentLength += len;
            listener.onDownloadProgressChanged(entry.currentLength);
        }
    }

    /**
     * Maps the region from rangeStart of length streamLength and copies the stream into it in 3 KB
     * chunks; the pause and cancel flags are checked before each read.
     */
    private void writeStreamByNio(FileChannel fileChannel, BufferedInputStream in, int rangeStart, int streamLength) throws IOException {
        Log.d("DownloadThread", "startDownloading-----connecting-success--writeFileByNIO1-" + System.currentTimeMillis());
        byte[] b = new byte[1024 * 3];
        if (streamLength < 0) {
            // 长度未知时无法映射, 由调用方改用普通文件写入
            throw new IOException("content length unknown");
        }
        // For a 206 streamLength is the number of bytes left, so the mapped region ends at the
        // full file size; for a 200 it covers the whole file from 0.
        MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, rangeStart, streamLength);
        Log.d("DownloadThread", "startDownloading-----connecting-success--writeFileByNIO1-" + System.currentTimeMillis());
        int len = 0;
        while (!entry.isCancelled && !entry.isPaused && (len = in.read(b, 0, b.length)) != -1) {
            mappedByteBuffer.put(b, 0, len);
            entry.currentLength += len;
            listener.onDownloadProgressChanged(entry.currentLength);
        }
    }

    /**
     * Used when no file exists at start: discards all saved progress and the try count.
     */
    private void resetEntry(DownloadEntry entry) {
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.tryTimes = 0;
    }

    /**
     * Unlike resetEntry, this also counts a failed try and deletes the partial file, so the next
     * attempt downloads from scratch.
     */
    private void resetEntryAndDeleteFile(DownloadEntry entry, File file) {
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.tryTimes++;
        if (file.exists()) {
            entry.filePath = "";
            file.delete();
        }
    }

    /**
     * Download listener, including download progress
     */
    interface DownloadListener {

        void onDownloadPaused();

        void onDownloadCompleted();

        void onDownloadCancelled();

        /**
         * Callers pass entry.currentLength, a byte count, not a percentage.
         */
        void onDownloadProgressChanged(int currentProgress);

    }

    /**
     * 将文件权限设为644
     */
    private void makeWorldAccessible(String path) {
        // Starts chmod as a separate process without waiting for it; a failure to start is only
        // logged.
        String command = null;
        try {
            command = "chmod 644 " + path;
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Streams the file in 10 KB blocks through MD5 and returns lowercase hex, or an empty string
     * if any exception occurs.
     */
    private static String computeMd5(File file) {
        byte[] bytes = new byte[10240];
        int len = -1;
        try {
            MessageDigest instance = MessageDigest.getInstance("md5");
            FileInputStream fileInputStream = new FileInputStream(file);
            while ((len = fileInputStream.read(bytes)) != -1) {
                instance.update(bytes, 0, len);
            }
            byte[] digest = instance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                // Masks the signed byte and pads single digits, so byte 0x0a becomes "0a" and
                // every digest is 32 characters.
                String s = Integer.toHexString(b & 0xff);
                if (s.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(s);
            }
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only writes the message to the debug log under the "DownloadThread" tag.
     */
    private void reportMessage(DownloadEntry entry, String message) {
        try {
            Log.d("DownloadThread", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
