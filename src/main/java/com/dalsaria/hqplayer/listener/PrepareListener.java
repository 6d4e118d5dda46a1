/*
 * Callback handed the PlayerCore once its asynchronous prepare has finished.
 */
package com.dalsaria.hqplayer.listener;

import com.dalsaria.hqplayer.core.PlayerCore;

public interface PrepareListener {

    void onPrepared(PlayerCore player);
}
