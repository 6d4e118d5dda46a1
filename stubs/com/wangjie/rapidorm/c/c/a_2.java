/*
 * Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves, kept under the names the
 * app calls it by; it works on android.database.sqlite. This is its BaseDao.
 */
package com.wangjie.rapidorm.c.c;

public interface a_2<T> {

    /** Stores the model, replacing the row with the same primary key. */
    void save(T model) throws Exception;
}
