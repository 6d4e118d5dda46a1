/*
 * Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves, kept under the names the
 * app calls it by; it works on android.database.sqlite. This is its RapidORMConnection: the app's
 * database manager extends it and registers its table configs.
 */
package com.wangjie.rapidorm.c.b;

import java.util.HashMap;

public abstract class b_2<T> {

    public b_2() {
        HashMap<Class, com.wangjie.rapidorm.c.a.b_2> tableConfigs = new HashMap<>();
        a(tableConfigs);
        a_2.c().setTableConfigs(tableConfigs);
    }

    /** resetDatabaseIfCrash */
    public abstract boolean a();

    /** registerTableConfigMapper: puts each entity class with its table config. */
    protected abstract void a(HashMap<Class, com.wangjie.rapidorm.c.a.b_2> tableConfigMapper);
}
