/*
 * Callback handed a player failure; HqVideoView also routes its own setup exceptions here.
 */
package com.dalsaria.hqplayer.listener;

public interface ErrorListener {

    void onError(Throwable throwable);
}
