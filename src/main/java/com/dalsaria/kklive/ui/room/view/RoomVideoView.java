package com.dalsaria.kklive.ui.room.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.ui.base.baseview.BaseVideoPlayer;
import com.dalsaria.kklive.ui.base.loading.LoadingView;
import com.dalsaria.kklive.ui.base.loading.VideoPreparingLoading;
import com.dalsaria.xlog.XLog;

/**
 * Room video player. Before the first prepare it shows the preparing animation; after that,
 * buffering uses a separate loading overlay.
 */
public class RoomVideoView extends BaseVideoPlayer {
    private static final String TAG = RoomVideoView.class.getSimpleName();

    private VideoPreparingLoading preparingLoading;
    private LoadingView loadingOverlay;
    private VideoPlayListener playListener;
    /**
     * Set once on PLAYER_STATE_PREPARED and never cleared in this class.
     */
    private boolean prepared;


    public RoomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes both indicators, whichever of them is currently showing.
     */
    public void hideLoading() {
        loadingOverlay.detachFrom(this);
        preparingLoading.hide();
    }

    /**
     * Does nothing before the first prepare, when the preparing animation covers loading.
     */
    public void showLoading() {
        if (prepared) {
            preparingLoading.hide();
            loadingOverlay.attachTo(this);
        }
    }

    public void startPreparingAnimation() {
        preparingLoading.show();
    }


    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        // The base player handles the state first, then the listener is told.
        super.onPlayerStateChanged(state);
        switch (state) {
            case PLAYER_STATE_PREPARING:
                XLog.d(TAG, "onPlayerStatusChanged: PLAYER_STATE_PREPARING");
                break;
            case PLAYER_STATE_PREPARED:
                XLog.d(TAG, "onPlayerStatusChanged: PLAYER_STATE_PREPARED");
                prepared = true;
                if (playListener != null) playListener.onPrepared();
                break;
            // Both playing states are reported to the listener as the same onPlaying event.
            case PLAYER_STATE_PLAYING_SHOW:
            case PLAYER_STATE_PLAYING_CLEAR:
                XLog.d(TAG, "onPlayerStatusChanged: PLAYER_STATE_PLAYING_SHOW");
                if (playListener != null) playListener.onPlaying();
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                XLog.d(TAG, "onPlayerStatusChanged: PLAYER_STATE_SEEK_SHOW");
                if (playListener != null) playListener.onSeeking();
                break;
            case PLAYER_STATE_ERROR:
                if (playListener != null) playListener.onError();
                break;
            case PLAYER_STATE_COMPLETED:
                XLog.d(TAG, "onPlayerStatusChanged :" + "PLAYER_STATE_COMPLETION直播结束");
                break;
            case PLAYER_STATE_STOPPED:
                XLog.d(TAG, "onPlayerStatusChanged: PLAYER_STATE_STOPPED");
                break;

            default:
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        preparingLoading = (VideoPreparingLoading) findViewById(R.id.video_view_preparing_loading);
        // The overlay is created here but attached only by showLoading. The preparing view has to
        // exist in kk_video_player_layout.
        loadingOverlay = new LoadingView(getContext());
        loadingOverlay.setText("加载中...");
        loadingOverlay.setProgressLayout(100, 100, 480);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kk_video_player_layout;

    }

    @Override
    protected int getCoverLayoutId() {
        return 0;
    }

    @Override
    protected void onPlayerIdle() {

    }

    @Override
    protected void onPlayerPrepared() {
        hideLoading();
    }

    @Override
    protected void onPlayerPlaying() {
        hideLoading();
    }

    @Override
    protected void onPlayerBufferingEnd() {
        hideLoading();
    }

    /**
     * A stall shows the overlay until playing, prepare, buffering end or pause hides it again.
     */
    @Override
    protected void onPlayerBufferingStart() {
        showLoading();
    }

    @Override
    protected void onPlayerPaused() {
        hideLoading();
    }

    @Override
    protected void onPlayerCompleted() {

    }

    public void setOnVideoViewPlayListener(VideoPlayListener videoViewPlayListener) {
        this.playListener = videoViewPlayListener;
    }


    public interface VideoPlayListener {

        void onPrepared();

        void onPlaying();

        void onError();

        void onSeeking();
    }
}
