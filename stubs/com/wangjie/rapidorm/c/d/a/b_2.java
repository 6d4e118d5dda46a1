/*
 * Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves, kept under the names the
 * app calls it by; it works on android.database.sqlite. This is its SQLite database delegate.
 */
package com.wangjie.rapidorm.c.d.a;

public abstract class b_2 {

    /** execSQL */
    public abstract void b(String sql);

    public abstract com.wangjie.rapidorm.c.d.c.b_2 compileStatement(String sql);

    public abstract boolean isOpen();

    public abstract void close();
}
