package com.dalsaria.kklive.ui.room;

import com.dalsaria.mvparchitecture.presenter.Presenter;

/**
 * 房间内
 */
public interface RoomPresenterContract extends Presenter {
}
