package com.dalsaria.flames.phrike.core;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.flames.database.DownloadDatabase;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.storage.StorageHelper;
import com.dalsaria.flames.storage.FileNameHasher;
import com.dalsaria.flames.storage.SdCardPermissionChecker;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app downloads, StorageHelper.getMaxParallel() at a time, and keeps their entries keyed
 * by app id. Every change of an entry reaches the listener through onStart or onResume.
 */
public class DownloadFileFactory {
    private static final DownloadFileFactory INSTANCE = new DownloadFileFactory();

    private final Map<String, DownloadEntry> entries = new ConcurrentHashMap<>();
    private com.dalsaria.flames.download.DownloadListener listener;
    private Context context;
    private ExecutorService executor;

    public static DownloadFileFactory getInstance() {
        return INSTANCE;
    }

    private DownloadFileFactory() {
    }

    /**
     * Files go to the cache folder (opened to the installer) when it is writable, else to the files
     * folder. The stored entries are loaded.
     */
    public void init(com.dalsaria.flames.download.DownloadListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        if (executor == null) {
            executor = Executors.newFixedThreadPool(StorageHelper.getInstance().getMaxParallel());
        }
        String storagePath = context.getCacheDir().getAbsolutePath();
        if (!SdCardPermissionChecker.checkWritable(storagePath)) {
            storagePath = context.getFilesDir().getAbsolutePath();
        }
        StorageHelper.setStoragePath(storagePath);
        entries.clear();
        List<DownloadEntry> all = DownloadDatabase.getInstance().getAllDownloads();
        if (all != null) {
            for (DownloadEntry entry : all) {
                entries.put(entry.id, entry);
            }
        }
    }

    public File createFile(String id, String url) {
        File dir = new File(StorageHelper.getStoragePath());
        dir.mkdirs();
        return new File(dir, FileNameHasher.encodeFileName(url));
    }

    /**
     * null when the app has no download.
     */
    public DownloadEntry getEntry(String id) {
        return entries.get(id);
    }

    public void start(DownloadEntry entry) {
        entries.put(entry.id, entry);
        entry.isPaused = false;
        entry.isCancelled = false;
        entry.status = DownloadStatus.waiting;
        listener.onResume(entry);
        File destFile = TextUtils.isEmpty(entry.filePath) ? null : new File(entry.filePath);
        executor.execute(new DownloadThread(context, entry, destFile, new EntryListener(entry), listener));
    }

    public void resume(DownloadEntry entry) {
        start(entry);
    }

    /**
     * The download stops at its next chunk and reports paused. entry may be a copy taken from an
     * event: the running entry of the same app is the one paused.
     */
    public void pause(DownloadEntry entry) {
        DownloadEntry running = entries.get(entry.id);
        (running != null ? running : entry).isPaused = true;
    }

    /**
     * The app is installed: its file and entry are no longer needed.
     */
    public void onInstalled(DownloadEntry entry) {
        if (!TextUtils.isEmpty(entry.filePath)) {
            new File(entry.filePath).delete();
        }
        entries.remove(entry.id);
        DownloadDatabase.getInstance().deleteEntry(entry);
    }

    /**
     * Turns one thread's callbacks into updates of its entry.
     */
    private class EntryListener implements DownloadThread.DownloadListener {
        private final DownloadEntry entry;

        EntryListener(DownloadEntry entry) {
            this.entry = entry;
        }

        @Override
        public void onDownloadPaused() {
            listener.onResume(entry);
        }

        @Override
        public void onDownloadCompleted() {
            listener.onResume(entry);
        }

        @Override
        public void onDownloadCancelled() {
            listener.onResume(entry);
        }

        @Override
        public void onDownloadProgressChanged(int currentProgress) {
            if (entry.totalLength > 0) {
                entry.progress = currentProgress * 100f / entry.totalLength;
            }
            listener.onResume(entry);
        }
    }
}
