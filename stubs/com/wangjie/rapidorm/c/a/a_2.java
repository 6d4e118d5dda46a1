/*
 * Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves, kept under the names the
 * app calls it by; it works on android.database.sqlite. This is its ColumnConfig: one column of a
 * table.
 */
package com.wangjie.rapidorm.c.a;

public class a_2 {

    private final String columnName;
    private final boolean primaryKey;
    private final String dbType;

    public a_2(String columnName, boolean primaryKey, String dbType) {
        this.columnName = columnName;
        this.primaryKey = primaryKey;
        this.dbType = dbType;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public String getDbType() {
        return dbType;
    }
}
