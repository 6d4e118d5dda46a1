/*
 * Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves, kept under the names the
 * app calls it by; it works on android.database.sqlite. This is its default database delegate, on
 * an android.database.sqlite.SQLiteDatabase.
 */
package com.wangjie.rapidorm.c.d.a;

import android.database.sqlite.SQLiteDatabase;

public class a_2 extends b_2 {

    private final SQLiteDatabase db;

    public a_2(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void b(String sql) {
        db.execSQL(sql);
    }

    @Override
    public com.wangjie.rapidorm.c.d.c.b_2 compileStatement(String sql) {
        return new com.wangjie.rapidorm.c.d.c.b_2(db.compileStatement(sql));
    }

    @Override
    public boolean isOpen() {
        return db.isOpen();
    }

    @Override
    public void close() {
        db.close();
    }
}
