package com.dalsaria.hqplayer.constant;

/**
 * States HqVideoView reports through onPlayerStateChanged. IDLE is the state before the first play
 * and after release.
 */
public enum HqPlayerState {
    PLAYER_STATE_IDLE,
    PLAYER_STATE_PREPARING,
    PLAYER_STATE_PREPARED,
    PLAYER_STATE_PLAYING_SHOW,
    PLAYER_STATE_PLAYING_CLEAR,
    PLAYER_STATE_SEEKING_SHOW,
    PLAYER_STATE_ERROR,
    PLAYER_STATE_COMPLETED,
    PLAYER_STATE_STOPPED
}
