/*
 * Abstract layout that owns one PlayerCore and one render view and turns their callbacks into
 * subclass hooks. play creates the core on first use, registers this view as all five of its
 * listeners, and starts an asynchronous prepare. Surface callbacks and player callbacks meet in
 * the shared surface and playerCore fields, so the surface is attached whichever of the two
 * arrives first. stop keeps the core for reuse, while release clears it so the next play builds a
 * new one.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.core.PlayerCore;
import com.dalsaria.hqplayer.listener.CompletionListener;
import com.dalsaria.hqplayer.listener.ErrorListener;
import com.dalsaria.hqplayer.listener.InfoListener;
import com.dalsaria.hqplayer.listener.PrepareListener;
import com.dalsaria.hqplayer.listener.SeekListener;
import com.dalsaria.hqplayer.player.MediaPlayerImpl;

/**
 * Video view: the subclass layout over a SurfaceRenderView, playing through MediaPlayerImpl for
 * every player type. Each event sets the state through onPlayerStateChanged, then calls its hook.
 */
public abstract class HqVideoView extends RelativeLayout implements SurfaceListener, PrepareListener,
        CompletionListener, ErrorListener, InfoListener, SeekListener {

    /**
     * Set by initViews during construction; onPrepared uses it without a null check.
     */
    private RenderView renderView;
    /**
     * Null before the first play and after release; each public method that touches it checks for
     * null or creates it.
     */
    private PlayerCore playerCore;
    /**
     * Latest surface from the render view, or null once it is destroyed.
     */
    private Surface surface;
    private HqPlayerType playerType;
    /**
     * Starts IDLE and returns to IDLE after release.
     */
    private HqPlayerState playerState = HqPlayerState.PLAYER_STATE_IDLE;

    public HqVideoView(Context context) {
        this(context, null);
    }

    public HqVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HqVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout id of 0 means nothing is inflated, but the render view is still added below.
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        // This runs inside the subclass's super constructor call, so an overriding initViews sees
        // subclass fields before their declared initialisers have run.
        initViews();
    }

    /**
     * Puts the render view behind the inflated layout. Subclasses find their views after calling
     * this.
     */
    public void initViews() {
        renderView = new SurfaceRenderView(getContext());
        renderView.addToParent(this);
        renderView.setSurfaceListener(this);
    }

    /**
     * Plays with the first type of HqPlayerManager.setPlayerTypes. Preparing does not wait for a
     * surface: it is handed over whenever it exists, so audio plays without one.
     */
    public void play(String path) {
        HqPlayerType[] types = HqPlayerManager.getInstance().getPlayerTypes();
        // Only the first entry is kept, for getPlayerType; a null array leaves the type null.
        playerType = types == null ? null : types[0];
        // The core and its listener wiring are made once and reused across plays until release.
        if (playerCore == null) {
            playerCore = new MediaPlayerImpl();
            playerCore.setPrepareListener(this);
            playerCore.setCompletionListener(this);
            playerCore.setErrorListener(this);
            playerCore.setInfoListener(this);
            playerCore.setSeekListener(this);
        }
        // PREPARING is reported before the data source is set, so a failing setDataSource moves
        // the state straight on to ERROR.
        onPlayerStateChanged(HqPlayerState.PLAYER_STATE_PREPARING);
        onPlayerPreparing();
        try {
            playerCore.setDataSource(path);
            // If the surface does not exist yet, onSurfaceCreated attaches it once it does.
            if (surface != null) {
                playerCore.setSurface(surface);
            }
            playerCore.prepareAsync();
        } catch (Exception e) {
            // Setup exceptions take the same path as player errors, so the subclass sees only
            // onPlayerError.
            onError(e);
        }
    }

    /**
     * Changes neither playerState nor any hook.
     */
    public void start() {
        if (playerCore != null) {
            playerCore.start();
        }
    }

    public void stop() {
        if (playerCore != null) {
            playerCore.stop();
            // With no core, stop does nothing and the state is left as it was.
            onPlayerStateChanged(HqPlayerState.PLAYER_STATE_STOPPED);
            onPlayerStopped();
        }
    }

    /**
     * Drops the player; a later play builds a new one.
     */
    public void release() {
        if (playerCore != null) {
            playerCore.release();
            playerCore = null;
            // The released hook runs before the state goes back to IDLE and onPlayerIdle is
            // called.
            onPlayerReleased();
            onPlayerStateChanged(HqPlayerState.PLAYER_STATE_IDLE);
            onPlayerIdle();
        }
    }

    public HqPlayerState getPlayerState() {
        return playerState;
    }

    /**
     * The type asked for at the last play, or null before one.
     */
    public HqPlayerType getPlayerType() {
        return playerType;
    }

    public int getVideoWidth() {
        // 0 with no core, the same value onPrepared treats as an unknown size.
        return playerCore == null ? 0 : playerCore.getVideoWidth();
    }

    public int getVideoHeight() {
        return playerCore == null ? 0 : playerCore.getVideoHeight();
    }

    /**
     * Records the state. Subclasses call super first, then act on it.
     */
    public void onPlayerStateChanged(HqPlayerState state) {
        this.playerState = state;
    }

    /**
     * MediaPlayerImpl starts playback right after this returns, so the view reports playing here.
     */
    @Override
    public void onPrepared(PlayerCore player) {
        onPlayerStateChanged(HqPlayerState.PLAYER_STATE_PREPARED);
        onPlayerPrepared();
        // A width or height of 0 leaves the render view's ratio as it was; for example 1920 by
        // 1080 is passed on, 0 by 0 is not.
        if (player.getVideoWidth() != 0 && player.getVideoHeight() != 0) {
            renderView.setAspectRatio(player.getVideoWidth(), player.getVideoHeight());
        }
        // The subclass sees PREPARED and then PLAYING_CLEAR in the same call, each followed by its
        // hook.
        onPlayerStateChanged(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        onPlayerPlaying();
    }

    @Override
    public void onCompletion(PlayerCore player) {
        onPlayerStateChanged(HqPlayerState.PLAYER_STATE_COMPLETED);
        onPlayerCompleted();
    }

    @Override
    public void onError(Throwable throwable) {
        onPlayerStateChanged(HqPlayerState.PLAYER_STATE_ERROR);
        onPlayerError();
    }

    @Override
    public void onRenderStart() {
        // Only the hook runs; playerState is left unchanged.
        onPlayerRenderingStart();
    }

    @Override
    public void onSeekStateChanged(PlayerCore player, int state) {
        // Every code is forwarded raw first; values other than 701 and 702 reach onPlayerEvent
        // only and change no state.
        onPlayerEvent(state);
        if (state == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // A buffering start, whether from a seek or a stall, is shown as SEEKING_SHOW; its end
            // returns to PLAYING_CLEAR.
            onPlayerStateChanged(HqPlayerState.PLAYER_STATE_SEEKING_SHOW);
            onPlayerBufferingStart();
        } else if (state == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            onPlayerStateChanged(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
            onPlayerBufferingEnd();
        }
    }

    @Override
    public void onSurfaceCreated(Surface surface) {
        this.surface = surface;
        if (playerCore != null) {
            // A surface that arrives after play is attached to the existing core here.
            playerCore.setSurface(surface);
        }
    }

    /**
     * Size changes are not acted on; the aspect ratio is set only from onPrepared.
     */
    @Override
    public void onSurfaceChanged(Surface surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Clearing the field keeps the next play from attaching a destroyed surface.
        this.surface = null;
        return true;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
    }

    /**
     * Returning 0 skips inflation in the constructor.
     */
    protected abstract int getLayoutId();

    protected abstract int getControllerLayoutId();

    protected abstract int getCoverLayoutId();

    /**
     * Gets the MediaPlayer info code of each buffering start (701) and end (702).
     */
    protected abstract void onPlayerEvent(int event);

    protected abstract void onPlayerIdle();

    protected abstract void onPlayerPreparing();

    protected abstract void onPlayerPrepared();

    protected abstract void onPlayerPlaying();

    protected abstract void onPlayerPaused();

    protected abstract void onPlayerBufferingStart();

    protected abstract void onPlayerBufferingEnd();

    protected abstract void onPlayerSeekStart();

    protected abstract void onPlayerSeekComplete();

    protected abstract void onPlayerCompleted();

    protected abstract void onPlayerError();

    protected abstract void onPlayerStopped();

    protected abstract void onPlayerReleased();

    protected abstract void onPlayerRenderingStart();
}
