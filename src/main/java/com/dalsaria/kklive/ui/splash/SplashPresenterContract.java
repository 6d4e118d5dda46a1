package com.dalsaria.kklive.ui.splash;

import com.dalsaria.mvparchitecture.presenter.IPresenter;

/**
 * Presenter contract for the splash screen; it declares nothing beyond IPresenter.
 */
interface SplashPresenterContract extends IPresenter {

}
