/*
 * Returns the first element, in iteration order, that a caller-supplied Picker matches against an
 * expected value.
 */
package com.dalsaria.provider.network.util;

import java.util.Collection;

public final class CollectionFinder {

    public interface Picker<E, T> {
        boolean isPicked(E expect, T value);
    }

    public static <E, T> T findFirst(E t, Collection<T> collection, Picker<E, T> picker) {
        // A null expected value or an empty collection short-circuits to null, so null also means
        // no match.
        if (t == null || ListUtils.isEmpty(collection)) {
            return null;
        }
        for (T value : collection) {
            if (picker.isPicked(t, value)) {
                return value;
            }
        }
        return null;
    }
}
