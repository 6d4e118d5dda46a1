/*
 * Callback handed the finished PlayerCore when its playback completes.
 */
package com.dalsaria.hqplayer.listener;

import com.dalsaria.hqplayer.core.PlayerCore;

public interface CompletionListener {

    void onCompletion(PlayerCore player);
}
