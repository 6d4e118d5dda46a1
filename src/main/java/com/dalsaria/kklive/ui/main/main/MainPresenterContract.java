package com.dalsaria.kklive.ui.main.main;

import com.dalsaria.mvparchitecture.presenter.IPresenter;

/**
 * Marker contract for MainPresenter; it adds nothing to IPresenter.
 */
public interface MainPresenterContract extends IPresenter {

}
