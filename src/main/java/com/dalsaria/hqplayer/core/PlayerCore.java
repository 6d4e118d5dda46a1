/*
 * Contract for a media player backend: listeners for prepare, completion, seek, error and info
 * events are set on it, a data source is given as a path, and playback is driven through
 * prepareAsync, start, pause, seekTo and stop, with reset and release to clear it.
 */
package com.dalsaria.hqplayer.core;

import android.view.Surface;

import com.dalsaria.hqplayer.listener.CompletionListener;
import com.dalsaria.hqplayer.listener.ErrorListener;
import com.dalsaria.hqplayer.listener.InfoListener;
import com.dalsaria.hqplayer.listener.PrepareListener;
import com.dalsaria.hqplayer.listener.SeekListener;

import java.io.IOException;

public interface PlayerCore {

    void setPrepareListener(PrepareListener prepareListener);

    void setCompletionListener(CompletionListener completionListener);

    void setSeekListener(SeekListener seekListener);

    void setErrorListener(ErrorListener errorListener);

    void setInfoListener(InfoListener infoListener);

    long getCurrentPosition();

    String getDataSource();

    long getDuration();

    int getVideoHeight();

    int getVideoWidth();

    boolean isPlaying();

    void pause();

    void prepareAsync();

    void release();

    void reset();

    /**
     * Seek target is a long in milliseconds.
     */
    void seekTo(long msec);

    /**
     * Declares IOException, so a bad path can fail here before any prepare call.
     */
    void setDataSource(String path) throws IOException;

    void setSurface(Surface surface);

    void start();

    void stop();
}
