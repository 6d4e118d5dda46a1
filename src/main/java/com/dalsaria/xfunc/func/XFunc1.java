package com.dalsaria.xfunc.func;

/**
 * A function of one argument.
 */
public interface XFunc1<F, D> {
    D call(F f);
}
