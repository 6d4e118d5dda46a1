package com.dalsaria.euthenia.util.image.core;

public class ImageLoader {

    /**
     * Told when an image takes long to load.
     */
    public interface LoadListener {
        void onSlow();
    }
}
