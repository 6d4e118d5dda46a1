package com.dalsaria.xfunc.action;

/**
 * An action that takes one value and returns nothing.
 */
public interface XAction1<T> {
    void call(T t);
}
