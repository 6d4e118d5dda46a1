/*
 * Thin base over HqVideoView that remembers the last URL passed to play, holds a caller-set play
 * position, and maps the active player type to a mode string. Every player-state hook is empty and
 * both layout-id hooks return 0, so subclasses override only what they need. start, stop and
 * onViewRemoved just delegate to the superclass.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.view.HqVideoView;

public abstract class BaseVideoPlayer extends HqVideoView {

    /**
     * Only stored and returned; nothing in this class reads it from the player, so callers keep it
     * current through setCurrentPlayPosition.
     */
    private int currentPlayPosition;
    private String videoUrl;

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void play(String videoPath) {
        // Recorded before delegating, so the path is kept even if super.play throws.
        this.videoUrl = videoPath;
        super.play(videoPath);
    }

    @Override
    @SuppressLint("CheckResult")
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    @Override
    protected void onPlayerEvent(int event) {

    }

    @Override
    protected int getControllerLayoutId() {
        return 0;
    }

    @Override
    protected int getCoverLayoutId() {
        return 0;
    }

    @Override
    protected void onPlayerIdle() {

    }

    @Override
    protected void onPlayerPreparing() {

    }

    @Override
    protected void onPlayerPrepared() {

    }

    @Override
    protected void onPlayerPlaying() {

    }

    @Override
    protected void onPlayerPaused() {

    }

    @Override
    protected void onPlayerBufferingStart() {

    }

    @Override
    protected void onPlayerBufferingEnd() {

    }

    @Override
    protected void onPlayerSeekStart() {

    }

    @Override
    protected void onPlayerSeekComplete() {

    }

    @Override
    protected void onPlayerCompleted() {

    }

    @Override
    protected void onPlayerError() {

    }

    @Override
    protected void onPlayerStopped() {

    }

    @Override
    protected void onPlayerReleased() {

    }

    @Override
    protected void onPlayerRenderingStart() {

    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    /**
     * EXO_PLAYER gives "hard", IJK_PLAYER_SOFT gives "soft", and any other type, null included,
     * gives "system".
     */
    public String getPlayModel() {
        HqPlayerType type = getPlayerType();
        if (type == HqPlayerType.EXO_PLAYER) {
            return "hard";
        } else if (type == HqPlayerType.IJK_PLAYER_SOFT) {
            return "soft";
        }
        return "system";
    }

    public String getVideoUrl() {
        // Never returns null: a null or empty URL comes back as an empty string.
        return !TextUtils.isEmpty(videoUrl) ? videoUrl : "";
    }

    /**
     * Overwrites the stored URL without starting playback.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
