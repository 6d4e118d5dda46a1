/*
 * Opens an Android SQLite database. When SQLite asks for creation, it wraps the raw database and
 * passes it to the object returned by a_2.c(). An upgrade does the same wrapping and makes one
 * extra call whose exceptions are printed and swallowed. It then reruns onCreate on the same
 * database.
 */
package com.dalsaria.provider.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsaria.xlog.XLog;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = DatabaseHelper.class.getSimpleName();

    private com.wangjie.rapidorm.c.d.a.b_2 rapidDatabase;

    /**
     * Fixes the version at 1, so onUpgrade runs only when a higher version is passed through the
     * other constructors.
     */
    public DatabaseHelper(Context context, String name) {
        this(context, name, 1);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        rapidDatabase = new com.wangjie.rapidorm.c.d.a.a_2(db);
        com.wangjie.rapidorm.c.b.a_2.c().b(rapidDatabase);
        com.wangjie.rapidorm.c.b.a_2.c().a(rapidDatabase, true);
        XLog.debug(TAG, "数据库表创建成功");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        rapidDatabase = new com.wangjie.rapidorm.c.d.a.a_2(db);
        com.wangjie.rapidorm.c.b.a_2 rapidORM = com.wangjie.rapidorm.c.b.a_2.c();
        rapidORM.b(rapidDatabase);

        // The try block keeps a failure in this call from stopping the onCreate call below, which
        // rebuilds from the same database.
        if (newVersion >= 1) {
            try {
                rapidORM.a(rapidDatabase);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        onCreate(db);
    }
}
