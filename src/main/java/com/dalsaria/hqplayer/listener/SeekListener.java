package com.dalsaria.hqplayer.listener;

import com.dalsaria.hqplayer.core.PlayerCore;

public interface SeekListener {

    /**
     * state is MediaPlayer.MEDIA_INFO_BUFFERING_START (701) or MEDIA_INFO_BUFFERING_END (702), for
     * a seek and for a stall alike.
     */
    void onSeekStateChanged(PlayerCore player, int state);
}
