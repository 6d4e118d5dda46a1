/*
 * Process-wide store over DatabaseHelper for download entries keyed by a String id and
 * message-history rows keyed by an Integer id. The singleton is created lazily with double-checked
 * locking on a volatile field; creating it needs AppEnvironment to already hold a context. Most
 * methods lock the instance and swallow exceptions, reporting failure as null, false, or only a
 * printed trace.
 */
package com.dalsaria.flames.database;

import com.dalsaria.flames.app.AppEnvironment;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class DownloadDatabase {
    private static volatile DownloadDatabase instance;
    private DatabaseHelper dbHelper;

    private DownloadDatabase() {
        dbHelper = new DatabaseHelper(AppEnvironment.getInstance().getContext());
        // Opening the writable database here runs table creation or upgrade before the first
        // query.
        dbHelper.getWritableDatabase();
    }

    public static DownloadDatabase getInstance() {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    instance = new DownloadDatabase();
                }
            }
        }
        return instance;
    }

    public synchronized ArrayList<DownloadEntry> getAllDownloads() {
        try {
            Dao<DownloadEntry, String> manDao = dbHelper.getDao(DownloadEntry.class);
            List<DownloadEntry> list = manDao.queryForAll();
            // Any exception, including one from the cast, yields null; an empty table yields an
            // empty list.
            return (ArrayList<DownloadEntry>) list;
        } catch (Exception e) {
        }
        return null;
    }

    public synchronized void saveEntry(DownloadEntry entry) {
        // The success flag from upsertEntry is dropped.
        upsertEntry(entry);
    }

    /**
     * 消息历史
     */
    public synchronized ArrayList<MessageHistory> getAllHistory() {
        try {
            Dao<MessageHistory, Integer> manDao = dbHelper.getDao(MessageHistory.class);
            List<MessageHistory> list = manDao.queryForAll();
            return (ArrayList<MessageHistory>) list;
        } catch (Exception e) {
        }
        return null;
    }

    public synchronized boolean saveHistory(MessageHistory entry) {
        try {
            Dao<MessageHistory, Integer> pDao = dbHelper.getDao(MessageHistory.class);
            // Inserts the row, or updates the existing row with the same id.
            pDao.createOrUpdate(entry);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * An app id with no stored entry reports idle.
     */
    public synchronized DownloadStatus getStatus(String url) {
        DownloadEntry entry = getEntry(url);
        // A failed lookup also reads as idle, because getEntry returns null on error.
        return entry != null ? entry.status : DownloadStatus.idle;
    }

    /**
     * Download entries are keyed by app id, so saving an entry for an app that already has one
     * overwrites it.
     */
    public synchronized boolean upsertEntry(DownloadEntry entry) {
        try {
            Dao<DownloadEntry, String> pDao = dbHelper.getDao(DownloadEntry.class);
            pDao.createOrUpdate(entry);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized void deleteEntry(DownloadEntry downloadEntry) {
        try {
            Dao<DownloadEntry, String> pDao = dbHelper.getDao(DownloadEntry.class);
            // The row is matched by the entry's id.
            pDao.delete(downloadEntry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no entry for the app id and also when the query fails.
     */
    public DownloadEntry getEntry(String url) {
        try {
            Dao<DownloadEntry, String> pDao = dbHelper.getDao(DownloadEntry.class);
            return pDao.queryForId(url);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The id is the app id the entry is stored under.
     */
    public synchronized void deleteEntryById(String id) {
        try {
            Dao<DownloadEntry, String> pDao = dbHelper.getDao(DownloadEntry.class);
            // Deleting an id that has no row leaves the table unchanged.
            pDao.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
