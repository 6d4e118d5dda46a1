// Part of the stand-in for the euthenia ad service (com.dalsaria.euthenia.ui), whose SDK and ad
// server cannot be had: a place on screen that shows one ad.
package com.dalsaria.euthenia.ui;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

public interface IAdContainer {
    void setOnAdDisplayListener(OnAdDisplayListener listener);

    void open(boolean show);
}
