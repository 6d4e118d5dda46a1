/*
 * Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves, kept under the names the
 * app calls it by; it works on android.database.sqlite. This is its default open-helper delegate,
 * on an android.database.sqlite.SQLiteOpenHelper.
 */
package com.wangjie.rapidorm.c.d.b;

import android.database.sqlite.SQLiteOpenHelper;

public class b_2 {

    private final SQLiteOpenHelper openHelper;

    public b_2(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /**
     * Opens the database (creating or upgrading it through the helper first) and wraps it.
     */
    public com.wangjie.rapidorm.c.d.a.b_2 getWritableDatabase() {
        return new com.wangjie.rapidorm.c.d.a.a_2(openHelper.getWritableDatabase());
    }

    public void close() {
        openHelper.close();
    }
}
