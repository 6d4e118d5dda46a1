package com.dalsaria.kklive.ui.room;

import com.dalsaria.mvparchitecture.presenter.IPresenter;

/**
 * 房间内
 */
public interface RoomPresenterContract extends IPresenter {
}
