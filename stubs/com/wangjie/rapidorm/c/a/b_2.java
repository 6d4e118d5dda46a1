/*
 * Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves, kept under the names the
 * app calls it by; it works on android.database.sqlite. This is its TableConfig: the generated
 * mapping of one entity class to its table (the app's *_RORM classes extend it).
 */
package com.wangjie.rapidorm.c.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class b_2<T> {

    protected final Class<T> tableClazz;
    protected String tableName;
    protected List<a_2> allColumnConfigs = new ArrayList<>();
    protected List<a_2> pkColumnConfigs = new ArrayList<>();
    protected List<a_2> noPkColumnConfigs = new ArrayList<>();
    protected Map<String, a_2> allFieldColumnConfigMapper = new HashMap<>();

    public b_2(Class<T> tableClazz) {
        this.tableClazz = tableClazz;
        parseAllConfigs();
    }

    /**
     * Only the name, the primary-key flag and the type matter to this stand-in; the other flags
     * are already written into the table's CREATE statement.
     */
    protected a_2 buildColumnConfig(String columnName, boolean autoincrement, boolean notNull,
                                    String defaultValue, boolean index, boolean unique,
                                    boolean uniqueCombo, boolean primaryKey, String dbType) {
        return new a_2(columnName, primaryKey, dbType);
    }

    public abstract void createTable(com.wangjie.rapidorm.c.d.a.b_2 db, boolean ifNotExists) throws Exception;

    protected abstract void parseAllConfigs();

    public abstract int bindInsertArgs(T model, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex);

    public abstract int bindPkArgs(T model, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex);

    public abstract int bindUpdateArgs(T model, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex);

    public abstract T parseFromCursor(Cursor cursor);

    public String getTableName() {
        return tableName;
    }

    public List<a_2> getAllColumnConfigs() {
        return allColumnConfigs;
    }
}
