package com.dalsaria.hqplayer.listener;

public interface InfoListener {

    /**
     * The first video frame was rendered.
     */
    void onRenderStart();
}
