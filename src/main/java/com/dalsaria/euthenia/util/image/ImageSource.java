package com.dalsaria.euthenia.util.image;

import com.dalsaria.euthenia.util.image.core.ImageLoader;

/**
 * Where the bytes of an image come from (a URL, a file URI or a plain path).
 */
public interface ImageSource {
    byte[] fetchBytes(String src, ImageLoader.LoadListener listener);
}
