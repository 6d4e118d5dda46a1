/*
 * Keeps one process-wide manager that chooses the database file in use. switchDatabase records the
 * name, builds a DatabaseHelper for it and hands it to the object from a_2.c(). The overridden
 * superclass hooks reuse that name and register the UserInfoEntity mapping.
 */
package com.dalsaria.provider.db;

import com.dalsaria.provider.business.config.AppConfig;
import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;
import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity_RORM;
import com.dalsaria.xlog.XLog;

import java.util.HashMap;

/**
 * 数据库管理
 */

public class DatabaseManager extends com.wangjie.rapidorm.c.b.b_2<com.wangjie.rapidorm.c.d.b.b_2> {

    public static final String TAG = "a";

    private static DatabaseManager instance;

    /**
     * Creates the instance lazily; synchronized so that concurrent first calls cannot build two.
     */
    public static synchronized DatabaseManager getInstance() {
        if (null == instance) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    private String currentDbName;

    @Override
    public boolean a() {
        switchDatabase(currentDbName);
        return true;
    }

    protected com.wangjie.rapidorm.c.d.b.b_2 createHelper(String dbName) {
        return new com.wangjie.rapidorm.c.d.b.b_2(new DatabaseHelper(AppConfig.getInstance().getApplication(), dbName));
    }

    @Override
    protected void a(HashMap<Class, com.wangjie.rapidorm.c.a.b_2> mapping) {
        mapping.put(UserInfoEntity.class, new UserInfoEntity_RORM());
    }

    /**
     * database must be non-null, since equals is called on it. Switching to the name already in
     * use returns false and does nothing; true means a new helper was installed.
     */
    public boolean switchDatabase(String database) {

        if (database.equals(currentDbName)) {
            return false;
        }

        currentDbName = database;

        com.wangjie.rapidorm.c.b.a_2.c().a(createHelper(currentDbName));
        com.wangjie.rapidorm.c.b.a_2.c().a();
        XLog.debug(TAG, "数据库初始化成功");
        return true;
    }
}
