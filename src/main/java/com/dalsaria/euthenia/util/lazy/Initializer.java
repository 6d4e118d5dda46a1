package com.dalsaria.euthenia.util.lazy;

/**
 * Computes the value a LazyValue holds.
 */
public interface Initializer<T> {
    T compute();
}
