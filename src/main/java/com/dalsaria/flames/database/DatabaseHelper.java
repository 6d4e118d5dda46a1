/*
 * ORMLite open helper for a SQLite database at schema version 1, named after the app package plus
 * ".flames". It holds the download-entry table and the message-history table.
 */
package com.dalsaria.flames.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, context.getPackageName() + ".flames", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Creation errors are printed and swallowed, so the database still opens, possibly
            // without its tables.
            TableUtils.createTable(connectionSource, DownloadEntry.class);
            TableUtils.createTable(connectionSource, MessageHistory.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Upgrading discards all stored rows; the true flag ignores a missing table. The
            // tables are then recreated, and any failure here is rethrown unchecked.
            TableUtils.dropTable(connectionSource, DownloadEntry.class, true);
            TableUtils.dropTable(connectionSource, MessageHistory.class, true);
            this.onCreate(database, connectionSource);
        } catch (SQLException e) {

            throw new RuntimeException(e);
        }
    }
}
