/*
 * Wraps a stream but overrides nothing, so every call goes to it.
 */
package com.dalsaria.euthenia.util.image.core;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SafeInputStream extends FilterInputStream {

    public SafeInputStream(InputStream in) {
        super(in);
    }
}
