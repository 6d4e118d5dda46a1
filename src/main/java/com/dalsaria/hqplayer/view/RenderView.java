/*
 * Declares a video view that joins a parent, fits a video size and reports surface events.
 */
package com.dalsaria.hqplayer.view;

import android.view.ViewGroup;

public interface RenderView {

    void addToParent(ViewGroup parent);

    void setAspectRatio(int videoWidth, int videoHeight);

    void detachListener();

    void removeFromParent(ViewGroup parent);

    void setSurfaceListener(SurfaceListener surfaceListener);
}
