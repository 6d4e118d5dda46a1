/*
 * Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves, kept under the names the
 * app calls it by; it works on android.database.sqlite. This is its BaseDaoImpl: works on the
 * current database with the table config registered for the class.
 */
package com.wangjie.rapidorm.c.c;

public class b_2<T> implements a_2<T> {

    protected final Class<T> clazz;

    public b_2(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void save(T model) throws Exception {
        com.wangjie.rapidorm.c.a.b_2<T> config = com.wangjie.rapidorm.c.b.a_2.c().getTableConfig(clazz);
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (com.wangjie.rapidorm.c.a.a_2 column : config.getAllColumnConfigs()) {
            if (columns.length() > 0) {
                columns.append(',');
                values.append(',');
            }
            columns.append('`').append(column.getColumnName()).append('`');
            values.append('?');
        }
        String sql = "INSERT OR REPLACE INTO `" + config.getTableName() + "` (" + columns + ") VALUES (" + values + ")";
        com.wangjie.rapidorm.c.d.c.b_2 statement = com.wangjie.rapidorm.c.b.a_2.c().a().compileStatement(sql);
        try {
            config.bindInsertArgs(model, statement, 0);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
