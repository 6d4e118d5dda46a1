/*
 * Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves, kept under the names the
 * app calls it by; it works on android.database.sqlite. This is its DatabaseProcessor: the
 * registered table configs and the current database.
 */
package com.wangjie.rapidorm.c.b;

import java.util.HashMap;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private HashMap<Class, com.wangjie.rapidorm.c.a.b_2> tableConfigs = new HashMap<>();
    private com.wangjie.rapidorm.c.d.b.b_2 openHelper;
    private com.wangjie.rapidorm.c.d.a.b_2 db;

    private a_2() {
    }

    /** getInstance */
    public static a_2 c() {
        return INSTANCE;
    }

    public synchronized void setTableConfigs(HashMap<Class, com.wangjie.rapidorm.c.a.b_2> tableConfigs) {
        this.tableConfigs = tableConfigs;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> com.wangjie.rapidorm.c.a.b_2<T> getTableConfig(Class<T> clazz) {
        return tableConfigs.get(clazz);
    }

    /** Makes this the current database. */
    public synchronized void b(com.wangjie.rapidorm.c.d.a.b_2 database) {
        this.db = database;
    }

    /** Creates the table of every registered config. */
    public synchronized void a(com.wangjie.rapidorm.c.d.a.b_2 database, boolean ifNotExists) {
        for (com.wangjie.rapidorm.c.a.b_2 config : tableConfigs.values()) {
            try {
                config.createTable(database, ifNotExists);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create table " + config.getTableName(), e);
            }
        }
    }

    /** Drops the table of every registered config. */
    public synchronized void a(com.wangjie.rapidorm.c.d.a.b_2 database) {
        for (com.wangjie.rapidorm.c.a.b_2 config : tableConfigs.values()) {
            database.b("DROP TABLE IF EXISTS `" + config.getTableName() + "`");
        }
    }

    /** Switches to another database: the previous one is closed, the new one opens on use. */
    public synchronized void a(com.wangjie.rapidorm.c.d.b.b_2 openHelper) {
        if (this.openHelper != null) {
            this.openHelper.close();
        }
        this.openHelper = openHelper;
        this.db = null;
    }

    /** The current database, opened through the open helper when it is not open. */
    public synchronized com.wangjie.rapidorm.c.d.a.b_2 a() {
        if (db == null || !db.isOpen()) {
            db = openHelper.getWritableDatabase();
        }
        return db;
    }
}
