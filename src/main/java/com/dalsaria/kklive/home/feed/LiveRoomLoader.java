/*
 * Callback that asks for a live room's details to be loaded by user id.
 */
package com.dalsaria.kklive.home.feed;

public interface LiveRoomLoader {

    void loadLiveRoom(String userId);
}
