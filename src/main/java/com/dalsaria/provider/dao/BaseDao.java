/*
 * Gives entity DAO interfaces one shared parent type, parameterized by the entity.
 */
package com.dalsaria.provider.dao;

public interface BaseDao<T> extends com.wangjie.rapidorm.c.c.a_2<T> {
}
