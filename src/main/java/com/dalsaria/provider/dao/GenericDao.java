/*
 * Concrete DAO base that passes its entity class to the superclass constructor.
 */
package com.dalsaria.provider.dao;

public class GenericDao<T> extends com.wangjie.rapidorm.c.c.b_2<T> implements BaseDao<T> {
    public GenericDao(Class<T> tClass) {
        super(tClass);
    }
}
