/*
 * Receives a render view's surface lifecycle: creation, size change, per-frame update and
 * destruction.
 */
package com.dalsaria.hqplayer.view;

import android.view.Surface;

public interface SurfaceListener {

    void onSurfaceChanged(Surface surface, int width, int height);

    void onSurfaceCreated(Surface surface);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
