/*
 * Declares a host that inserts child views at an index and takes a render mode.
 */
package com.dalsaria.hqplayer.layout;

import android.view.View;
import android.view.ViewGroup;

public interface ViewContainer {

    void addView(View child, int index, ViewGroup.LayoutParams params);

    void setRenderMode(int renderMode);
}
