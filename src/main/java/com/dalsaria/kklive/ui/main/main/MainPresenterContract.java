package com.dalsaria.kklive.ui.main.main;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;

/**
 * Marker contract for MainPresenter; it adds nothing to BasePresenter.
 */
public interface MainPresenterContract extends BasePresenter {

}
