package com.dalsaria.xfunc.action;

/**
 * An action without arguments or result.
 */
public interface XAction {
    void call();
}
