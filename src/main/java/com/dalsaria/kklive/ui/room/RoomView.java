package com.dalsaria.kklive.ui.room;

import com.dalsaria.kklive.ui.room.vm.RoomSettingVM;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;

/**
 * Callbacks from RoomPresenter. onSubscribeUpdated receives the requested state after an update
 * succeeds.
 */
public interface RoomView extends Presenter {
    void onLoadFailed(boolean isNetError);

    void onSubscribeUpdated(boolean subscribed);

    void onRoomInfoLoaded(LiveDetailEntity liveDetail);

    void onRoomSettingLoaded(RoomSettingVM settingVM);
}
