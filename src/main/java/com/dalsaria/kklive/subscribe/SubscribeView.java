/*
 * Callbacks SubscribePresenter sends to its screen: loaded room rows, per-room subscription
 * results, load errors carrying a network flag, and the not-logged-in case.
 */
package com.dalsaria.kklive.subscribe;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import java.util.List;

public interface SubscribeView extends Presenter {

    void onUnsubscribed(int roomId);

    void showRooms(List<FollowRoomData> followRoomDatas);

    void onSubscribed(int roomId);

    void onLoadError(boolean netWorkError);

    void onNotLogin();

}
