/*
 * Holds the callbacks MainPresenter uses to report the menu request: the loaded entries or the
 * failure. Extending Presenter lets an implementation be passed to the presenter's constructor.
 */
package com.dalsaria.kklive.ui.main.main;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

public interface MainView extends Presenter {

    void onMenuLoaded(List<MainMenuEntity> mainMenuEntities);

    void onError(RxCompatException e);
}
