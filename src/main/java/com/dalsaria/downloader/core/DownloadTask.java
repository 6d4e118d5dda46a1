/*
 * Downloads one entry's file over HTTP into its destination file, resuming with a Range request
 * when bytes are already stored, and reports progress, pause, cancel and completion through
 * DownloadCallback. run calls download() repeatedly while the task is not finished and the entry's
 * try count is below maxTryTimes. Each pass picks a URL by try count, checks the response code and
 * free space, streams the body into the file, then checks its length and, if one is set, its MD5.
 * A failed pass either raises entry.trytimes for another pass or calls pauseAfterFailure, which
 * ends the loop. State carried between passes lives in the entry and the finished flag, and
 * finishDownload tidies the file and path after every pass.
 */
package com.dalsaria.downloader.core;

import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.downloader.DownloadConfig;
import com.dalsaria.downloader.entities.DownloadEntry;
import com.dalsaria.downloader.entities.DownloadStatus;
import com.dalsaria.downloader.manager.DownloadNotifier;
import com.dalsaria.downloader.manager.DownloaderManager;
import com.dalsaria.downloader.util.StorageUtils;
import com.dalsaria.downloader.util.UrlResolver;
import com.dalsaria.update.util.Logger;
import com.dalsaria.update.util.ReportUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DownloadTask implements Runnable {
    private DownloadConfig config;
    private DownloadEntry entry;
    private final DownloadCallback callback;
    private File destFile;
    /**
     * Ends the run loop once true: set by pause, cancel, completion, the null-pointer path or a
     * final failure, while a pass that retries leaves it false.
     */
    private boolean finished = false;
    private int resumeOffset;
    /**
     * With 3, passes use tries 0, 1 and 2, and try 2 is the last one, which also follows redirects
     * and accepts a 302.
     */
    private int maxTryTimes = 3;
    private FileChannel fileChannel;
    private DownloadNotifier notifier;
    private String uniqueTag;
    /**
     * Kept as a field so the finally block of download can close the raw connection stream.
     */
    InputStream input;

    public DownloadTask(DownloadEntry entry, DownloadCallback callback, DownloadConfig config) {
        this.config = config;
        this.entry = entry;
        this.callback = callback;
        uniqueTag = System.currentTimeMillis() + "";
        // The destination is derived from the main url, so passes that use a retry URL still write
        // to the same file.
        destFile = config.getDestFile(entry.url);
    }

    /**
     * One download attempt; its outcome is left in the entry's status and counters and in
     * finished, which run reads to decide on another pass.
     */
    private void download() {
        entry.status = DownloadStatus.downloading;
        // Clearing the flags keeps a pause or cancel from an earlier pass from stopping this one
        // at its first read.
        entry.isCannceled = false;
        entry.isPaused = false;
        HttpURLConnection conn = null;
        RandomAccessFile accessFile = null;
        BufferedInputStream inputStream = null;
        try {
            // If the file is gone, the stored lengths describe bytes that no longer exist, so they
            // are reset to zero and the path is resolved again.
            if (!destFile.exists()) {
                resetEntry(entry);
                destFile = config.getDestFile(entry.url);
                logMessage("destFile is not exist");
            }
            Logger.log("trytimes" + entry.trytimes);
            String tempurl = null;
            // Try 0 uses url, try 1 reurl and try 2 reurl2; bytes from another URL cannot be
            // resumed, so a retry URL restarts at zero, and an empty retry URL leaves conn null
            // for the fallback below.
            switch (entry.trytimes){
                case 2:
                    if (!TextUtils.isEmpty(entry.reurl2)){
                        tempurl = UrlResolver.resolve(entry.reurl2.trim());
                        URL url = new URL(tempurl.trim());
                        conn = (HttpURLConnection) url.openConnection();
                        entry.currentLength = 0;//接口重试时，不能断点续传
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(entry.reurl)){
                        tempurl = UrlResolver.resolve(entry.reurl.trim());
                        URL url = new URL(tempurl.trim());
                        conn = (HttpURLConnection) url.openConnection();
                        entry.currentLength = 0;//接口重试时，不能断点续传
                    }
                    break;
                case 0:
                default:
                    tempurl = UrlResolver.resolve(entry.url.trim());
                    URL url = new URL(tempurl.trim());
                    conn = (HttpURLConnection) url.openConnection();
                    break;
            }

            Log.e("xcccc", "tempUrl:" + tempurl);
            logMessage("downloadurl: " + tempurl);
            if (conn == null){
                // url为空时使用原来的url
                tempurl = UrlResolver.resolve(entry.url.trim());
                URL url = new URL(tempurl.trim());
                conn = (HttpURLConnection) url.openConnection();
            }
            entry.tempurl = tempurl;
            // Example: currentLength 500 with totalLength 1000 gives 499; an offset past the last
            // byte, or no known total, gives 0.
            resumeOffset = entry.currentLength - 1;
            if (entry.totalLength > 0 && resumeOffset >= 0) {
                if (resumeOffset > entry.totalLength - 1) {
                    resumeOffset = 0;
                }
            } else {
                resumeOffset = 0;
            }
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            // True only when trytimes is 2 with maxTryTimes 3, matching the 302 that is accepted
            // only on that pass.
            conn.setInstanceFollowRedirects(entry.trytimes == maxTryTimes - 1);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Connection", "close");
            // Asking for an uncompressed body keeps the reported content length equal to the bytes
            // written to the file.
            conn.setRequestProperty("Accept-Encoding", "identity");
            if (entry.currentLength != 0) {
                // Example: 500 stored bytes send "bytes=500-", asking for the rest of the file.
                conn.setRequestProperty("Range", "bytes=" + entry.currentLength + "-");
            }
            Logger.log("currentLength:" + entry.currentLength);
            conn.connect();
            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();
            Logger.log("responseCode:" + code);
            //创建可读写的文件
            makeReadable(destFile.getPath());
            // Applies only when the download directory lies under the app cache directory: a 100
            // MiB body needs 264 MiB free, twice the length plus 64 MiB, and the thrown message
            // "space" is matched in the IOException handler.
            long freeSpace = StorageUtils.getAvailableSize(config.getDownloadDir());
            if (config.getDownloadDir().contains(config.getContext().getCacheDir().toString())
                    && freeSpace < (conn.getContentLength() * 2 + 64 * 1024 * 1024)) {
                throw new IOException("space");
            }
            // A 206 or 200 is accepted, and a 302 only on the last try; any other code is reported
            // and then either costs a try or pauses the entry for good.
            if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK &&
                    (!(code == HttpURLConnection.HTTP_MOVED_TEMP && entry.trytimes == maxTryTimes - 1))) {
                ReportUtils.reportDownloadError(config.getContext(), tempurl, code, message);
                logMessage(entry.packName + " download connection return responseCode: " + code + " tryTimes: " + entry.trytimes);
                if (entry.trytimes < maxTryTimes - 1) {
                    finished = false;
                    entry.trytimes++;
                } else {
                    pauseAfterFailure();
                }
            } else {
                if (code == HttpURLConnection.HTTP_MOVED_TEMP && entry.trytimes == maxTryTimes - 1 && notifier != null) {
                    logMessage(entry.packName + " responseCode: " + HttpURLConnection.HTTP_MOVED_TEMP + " ,still download because of last downloading");
                }
                // The total is set only when none is stored yet; an unknown length from the server
                // stores -1, which later skips the length check.
                if(entry.totalLength == 0) {
                    entry.totalLength = conn.getContentLength();
                }
                if (code == HttpURLConnection.HTTP_OK) {
                    entry.currentLength = 0;// 200 answers the whole file, not the range: write it from the start
                }
                accessFile = new RandomAccessFile(destFile, "rw");
                int contentLength = conn.getContentLength();
                fileChannel = accessFile.getChannel();
                // a chunked answer has no length to map: its bytes are written to the file as they come
                MappedByteBuffer mappedBuffer = contentLength < 0 ? null : fileChannel.map(FileChannel.MapMode.READ_WRITE, entry.currentLength, contentLength);
                accessFile.seek(entry.currentLength);
                byte[] buffer = new byte[1024 * 3];
                int len = 0;

                input = conn.getInputStream();
                inputStream = new BufferedInputStream(input);
                while (true) {
                    // Reads until the stream ends or another thread sets isCannceled or isPaused;
                    // each chunk adds to currentLength, and the new running total goes to
                    // onProgress.
                    if (!entry.isCannceled && !entry.isPaused && (len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                        if (mappedBuffer == null) {
                            accessFile.write(buffer, 0, len);
                        } else {
                            mappedBuffer.put(buffer, 0, len);
                        }
                        entry.currentLength += len;
                        callback.onProgress(entry.currentLength);
                    } else {
                        inputStream.close();
                        // Checks run when the full length is reached or the stream ended without a
                        // pause or cancel, so a paused partial file is kept as is for a later
                        // resume.
                        if (entry.currentLength == entry.totalLength || !(entry.isPaused || entry.isCannceled)) {
                            // A size mismatch deletes the file and moves to the next URL, or
                            // pauses on the last try; the download is reported as an error either
                            // way.
                            if (entry.totalLength >= 0 && destFile.length() != entry.totalLength) {
                                if (entry.trytimes < maxTryTimes - 1) {
                                    logMessage(entry.packName + " downloading failed: downloading file length is not the same");
                                    resetForRetry(entry, destFile);
                                } else {
                                    pauseAfterFailure();
                                }
                                ReportUtils.reportDownloadError(config.getContext(), tempurl, code, message);
                            } else if (TextUtils.isEmpty(entry.md5v)) {
                                logMessage(entry.packName + " download success: trytimes: " + entry.trytimes + " ");
                                entry.progress = 100;
                                entry.status = DownloadStatus.completed;
                            } else {
                                // computeMd5 returns an empty string when hashing fails, which
                                // counts as a mismatch against a non-empty expected value.
                                String md5v = computeMd5(destFile);
                                if (!md5v.equals(entry.md5v)) {
                                    ReportUtils.reportDownloadError(config.getContext(), entry.url, code, message);
                                }
                                if (!md5v.equals(entry.md5v) && entry.trytimes < maxTryTimes - 1) {
                                    logMessage(entry.packName + " downloading failed: md5 is not the same");
                                    resetForRetry(entry, destFile);
                                } else if (!md5v.equals(entry.md5v)) {
                                    if (notifier != null) {
                                        notifier.notifyMd5Mismatch(entry.tempurl, destFile);
                                    }
                                    entry.progress = 0;
                                    entry.currentLength = 0;
                                    entry.totalLength = 0;
                                    if (destFile.exists()) {
                                        entry.filePath = "";
                                        destFile.delete();
                                    }
                                    pauseAfterFailure();
                                } else {
                                    entry.progress = 100;
                                    entry.status = DownloadStatus.completed;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // Turns the flags into exactly one callback; a pause is only reported while the file
            // is incomplete and no earlier step has already finished the task.
            if (!finished && entry.isPaused && entry.currentLength != entry.totalLength) {
                entry.status = DownloadStatus.paused;
                callback.onPause();
                finished = true;
            } else if (entry.isCannceled) {
                callback.onCancel();
                entry.status = DownloadStatus.cancelled;
                finished = true;
            } else if (entry.status == DownloadStatus.completed) {
                logMessage(entry.packName + "downloading finish " + " tryTimes: " + entry.trytimes);
                callback.onComplete();
                finished = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            logMessage(entry.packName + " downloading IO Exception: " + e.toString());
            // 处理磁盘空间不足逻辑
            if(e.toString().contains("space") || e.toString().contains("No such file")){
                 if(notifier != null){
                      notifier.notifyStorageError(entry);
                 }
                resetForRetry(entry, destFile);
            }
            if (entry.trytimes < maxTryTimes - 1) {
                finished = false;
                entry.trytimes++;
            } else {
                pauseAfterFailure();
            }
        }catch (NullPointerException e){
            logMessage(entry.packName + " download Exception: " + e.toString());
            entry.progress = 0;
            entry.currentLength = 0;
            entry.totalLength = 0;
            entry.status = DownloadStatus.waiting;
            entry.trytimes = 0;
            finished = true;
        }catch (Exception e){
            e.printStackTrace();
            logMessage(entry.packName + " download Exception: " + e.toString());
            if (entry.trytimes < maxTryTimes - 1) {
                finished = false;
                resetForRetry(entry, destFile);
            } else {
                pauseAfterFailure();
            }
        }finally {
            // Close failures are ignored so that finishDownload still runs.
            try {
                if (input != null) {
                    input.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }

                if (accessFile != null) {
                    accessFile.close();
                }

                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (Exception e) {
            }
            // Once the entry has reached an end state the try count goes back to 0, so a later run
            // starts with the main URL.
            if (entry != null && (entry.status == DownloadStatus.paused || entry.status == DownloadStatus.cancelled || entry.status == DownloadStatus.completed ||
                            entry.status == DownloadStatus.error)){
                entry.trytimes = 0;
            }
            // Runs after every pass, including those that will retry, so filePath tracks whatever
            // file is on disk.
            finishDownload(destFile);
        }
    }

    /**
     * A download that runs out of tries ends as paused rather than as an error, and setting
     * finished stops run's loop.
     */
    private void pauseAfterFailure() {
        entry.isPaused = true;
        entry.status = DownloadStatus.paused;
        callback.onPause();
        finished = true;
        Log.e("xcccc", "全部失败暂停");
    }


    @Override
    public void run() {
        notifier = DownloaderManager.getInstance().getNotifier();
        while (!finished && entry.trytimes < maxTryTimes) {
            logMessage("download start: " + "\n" + "trytimes: " + entry.trytimes + " packnames: " + entry.packName);
            download();
        }
    }

    private void logMessage(String msg) {
    }

    /**
     * Hashes the whole file and returns lowercase hex, two digits per byte, so byte 0x0a becomes
     * "0a"; any failure returns an empty string.
     */
    private static String computeMd5(File file) {
        try {
            // Algorithm names are matched without regard to case, so "md5" selects MD5.
            MessageDigest digest = MessageDigest.getInstance("md5");
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[1024 * 10];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] md5Bytes = digest.digest();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                String hex = Integer.toHexString(0xFF & md5Bytes[i]);
                if (hex.length() == 1) {
                    buf.append("0");
                }
                buf.append(hex);
            }
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public interface DownloadCallback {
        /**
         * Receives the running total of bytes in the file, not the size of the last chunk.
         */
        void onProgress(int currentLength);

        void onComplete();

        void onPause();

        void onCancel();
    }

    /**
     * Clears progress and lengths but keeps the try count and the file on disk.
     */
    private void resetEntry(DownloadEntry entry) {
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
    }

    /**
     * Also uses up one try and deletes the file, so the next pass starts at byte 0, on the next
     * URL when one is set.
     */
    private void resetForRetry(DownloadEntry entry, File destFile) {
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.trytimes++;
        if (destFile.exists()) {
            entry.filePath = "";
            destFile.delete();
        }
        Logger.log("切换下载链接：" + entry.url);
    }

    /**
     * 下载结束后整理状态：取消时清空进度并删除文件，出错时删除文件，否则记录文件路径
     */
    private void finishDownload(File destFile) {
        if (entry.status == DownloadStatus.cancelled) {
            entry.progress = 0;
            entry.currentLength = 0;
            entry.totalLength = 0;
            if (destFile.exists()) {
                entry.filePath = "";
                destFile.delete();
            }
        } else if (entry.status == DownloadStatus.error) {
            if (destFile.exists()) {
                destFile.delete();
            }
        } else {
            // For paused, completed or retrying entries the absolute path is recorded when the
            // file exists, so a partial file can be found again for resuming.
            if (destFile.exists()) {
                entry.filePath = destFile.getAbsolutePath();
            }
        }
    }

    /**
     * Starts chmod 644 as a child process and does not wait for it; failing to start the process
     * is ignored.
     */
    private void makeReadable(String path) {
        try {
            String[] command = {"chmod", "644", path};
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException ignored) {
        }
    }
}
