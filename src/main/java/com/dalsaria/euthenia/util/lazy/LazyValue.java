/*
 * Computes a value on the first get() through the Initializer and caches it. The thread-safe mode
 * uses double-checked locking on the volatile field; the other mode skips the lock.
 */
package com.dalsaria.euthenia.util.lazy;

public class LazyValue<T> {
    private boolean threadSafe = true;
    private Initializer<T> initializer;
    private volatile T value;

    public LazyValue(Initializer<T> initializer) {
        this(true, initializer);
    }

    public LazyValue(boolean threadSafe, Initializer<T> initializer) {
        this.threadSafe = threadSafe;
        this.initializer = initializer;
    }

    private T computeSynchronized() {
        T v1 = value;
        if (v1 == null) {
            synchronized (this) {
                v1 = value;
                // A null result is not cached, so compute runs again on the next get().
                if (v1 == null) {
                    value = v1 = initializer.compute();
                }
            }
        }
        return v1;
    }

    private T computeUnsynchronized() {
        T v1 = value;
        if (v1 == null) {
            value = v1 = initializer.compute();
        }
        return v1;
    }

    public T get() {
        return threadSafe ? computeSynchronized() : computeUnsynchronized();
    }
}
