package com.dalsaria.hqplayer.constant;

/**
 * The player asked for. Every type plays through MediaPlayerImpl here; the type is still the one
 * reported back.
 */
public enum HqPlayerType {
    IJK_PLAYER_SOFT,
    IJK_PLAYER_HARD,
    EXO_PLAYER,
    SYSTEM_PLAYER
}
