package com.dalsaria.xfunc.utils;

import com.dalsaria.xfunc.action.XAction1;

public final class XFuncUtils {

    private XFuncUtils() {
    }

    /**
     * Runs the action with the value only when the value is not null.
     */
    public static <T> void ifNotNull(T value, XAction1<T> action) {
        if (value != null) {
            action.call(value);
        }
    }
}
