package com.dalsaria.provider.network.util;

import java.util.Collection;

public final class ListUtils {

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
