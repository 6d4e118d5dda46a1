/*
 * Wraps an Android MediaPlayer behind the PlayerCore interface and turns its callbacks into calls
 * on the library's own listeners. setDataSource must come first: it releases any earlier
 * MediaPlayer, builds a new one with this object as its callback listener, and hands it the path.
 * The other calls need that, since player stays null until then. Listeners set through the setters
 * live in fields and outlast a later setDataSource, because only the MediaPlayer is replaced.
 * Seeks and buffering stalls both reach the same SeekListener as BUFFERING_START and BUFFERING_END
 * codes, and playback starts on its own once preparation ends.
 */
package com.dalsaria.hqplayer.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.core.PlayerCore;
import com.dalsaria.hqplayer.listener.CompletionListener;
import com.dalsaria.hqplayer.listener.ErrorListener;
import com.dalsaria.hqplayer.listener.InfoListener;
import com.dalsaria.hqplayer.listener.PrepareListener;
import com.dalsaria.hqplayer.listener.SeekListener;

import java.io.IOException;

public class MediaPlayerImpl implements PlayerCore
        , MediaPlayer.OnErrorListener
        , MediaPlayer.OnCompletionListener
        , MediaPlayer.OnPreparedListener
        , MediaPlayer.OnSeekCompleteListener
        , MediaPlayer.OnInfoListener {

    /**
     * Replaced by each setDataSource; null until the first one.
     */
    private MediaPlayer player;
    private PrepareListener prepareListener;
    private SeekListener seekListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    /**
     * Last path passed to setDataSource, returned unchanged by getDataSource.
     */
    private String dataSource;

    /**
     * Registers this object for all five MediaPlayer callbacks, so native events reach the
     * listener fields above.
     */
    private void initPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnInfoListener(this);
        // Looping is switched on only for a loop count above 1; a count of 0 or 1 keeps
        // MediaPlayer's default, which plays once.
        if (HqPlayerManager.getInstance().getLoopCount() > 1) {
            player.setLooping(true);
        }
    }

    @Override
    public void setPrepareListener(PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (errorListener != null) {
            // The what and extra codes are not passed on; the listener gets only a fixed message.
            errorListener.onError(new Throwable("media player exception!"));
        }
        // Handled: MediaPlayer then does not also call onCompletion, so ERROR stays the last state.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Of the info codes, only the first rendered video frame goes to the InfoListener.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && infoListener != null) {
            infoListener.onRenderStart();
        }
        // A stall is reported like a seek: BUFFERING_START, then BUFFERING_END when playback goes on.
        if ((what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
                && seekListener != null) {
            seekListener.onSeekStateChanged(this, what);
        }
        // Every info event is reported as handled, whatever its code.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The listener runs before start(), so it sees the player prepared but not yet playing.
        if (prepareListener != null) {
            prepareListener.onPrepared(this);
        }
        // No separate start() call is needed after prepareAsync; playback begins here.
        player.start();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (seekListener != null) {
            // A finished seek uses the same BUFFERING_END code as a finished stall, closing the
            // BUFFERING_START that seekTo sent.
            seekListener.onSeekStateChanged(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
        }
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void reset() {
    }

    @Override
    public void seekTo(long msec) {
        // The cast to int holds positions up to 2147483647 ms, about 24.8 days.
        player.seekTo((int) msec);
        if (seekListener != null) {
            // The start event goes out right after the request; onSeekComplete later sends the
            // matching end.
            seekListener.onSeekStateChanged(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        // Stored before the player is rebuilt, so getDataSource returns the path even if
        // MediaPlayer.setDataSource throws IOException.
        this.dataSource = path;
        // Null only on the first call; later calls free the old native player before replacing it.
        if (player != null) {
            player.release();
        }
        initPlayer();
        player.setDataSource(path);
    }

    @Override
    public void setSurface(Surface surface) {
        // An invalid surface is ignored, which leaves any earlier surface on the player.
        if (surface.isValid()) {
            player.setSurface(surface);
        }
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }


}
