/*
 * Home page video player that layers a preparing animation and an overlay over BaseVideoPlayer.
 * The loading animation shows while the player prepares, and the overlay replaces it once playing
 * begins, but only after a PREPARED state has been seen. Pause, stop, completion and idle remove
 * both. Several state changes are also forwarded to an optional VideoViewListener.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.ui.base.baseview.BaseVideoPlayer;
import com.dalsaria.kklive.ui.base.loading.VideoPreparingLoading;
import com.dalsaria.xlog.XLog;

/**
 * Description : 首页视频控件
 */
public class HomeVideoView extends BaseVideoPlayer {

    private VideoPreparingLoading loadingView;
    private HomeVideoOverlay overlay;
    /**
     * Set on PLAYER_STATE_PREPARED and cleared on PLAYER_STATE_STOPPED, this flag gates
     * attachOverlay.
     */
    private boolean playerPrepared;

    public interface VideoViewListener {
        void onPlayerSeeking();
        void onPlayerPlaying();
        void onPlayerError();
        void onPlayerStopped();
    }
    private VideoViewListener listener;

    public HomeVideoView(Context context) {
        super(context);
    }

    public HomeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void attachOverlay() {
        // If playing starts without a PREPARED state seen since the last stop, the loading
        // animation stays up and no overlay appears.
        if (playerPrepared) {
            loadingView.hide();
            overlay.show(this);
        }
    }

    public void detachOverlay() {
        overlay.hide(this);
        loadingView.hide();
    }

    @Override
    public void initViews() {
        super.initViews();
        setFocusable(true);

        overlay = new HomeVideoOverlay(getContext());
        loadingView = (VideoPreparingLoading) findViewById(R.id.dp_home_video_preparing_loading);
        // Scale .5 gives the animation a slide of 201 and a logo of 175 by 60, before
        // ScreenAdapter scaling.
        loadingView.setScale(.5f);
    }

    public void setOnVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_view;
    }

    @Override
    protected void onPlayerRenderingStart() {

    }

    @Override
    protected void onPlayerPaused() {
        detachOverlay();
    }

    @Override
    protected void onPlayerStopped() {
        detachOverlay();
    }

    @Override
    protected void onPlayerCompleted() {
        detachOverlay();
    }

    @Override
    protected void onPlayerPreparing() {
        loadingView.show();
    }

    @Override
    protected void onPlayerIdle() {
        detachOverlay();
    }

    @Override
    protected void onPlayerPlaying() {
        attachOverlay();
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        // The base class handles the state first. This switch only adds the flag and listener
        // calls, and any state not listed is ignored.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case PLAYER_STATE_PREPARED:
                XLog.debug("test3", "onPlayerStatusChanged: PLAYER_STATE_PREPARED");
                // This only records readiness, and the overlay is attached later from
                // onPlayerPlaying.
                playerPrepared = true;
                break;
            case PLAYER_STATE_STOPPED:
                // The flag is cleared so that a later play needs a new PREPARED state before the
                // overlay shows again.
                playerPrepared = false;
                detachOverlay();
                if (null != listener) {
                    listener.onPlayerStopped();
                }
                break;
            case PLAYER_STATE_PLAYING_SHOW:
            // Both playing states make the same listener call.
            case PLAYER_STATE_PLAYING_CLEAR:
                if (null != listener) {
                    listener.onPlayerPlaying();
                }
                break;
            case PLAYER_STATE_ERROR:
                if (null != listener) {
                    listener.onPlayerError();
                }
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                if (null != listener) {
                    listener.onPlayerSeeking();
                }
                break;
        }
    }


}
