/*
 * Callbacks for subscribing or unsubscribing a HomeItemRoom, each given the View the action came
 * from.
 */
package com.dalsaria.kklive.subscribe;

import android.view.View;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

public interface RoomEventListener {

    void onRoomUnsubscribe(View v, HomeItemRoom room);

    void onRoomSubscribe(View v, HomeItemRoom room);
}
