package com.dalsaria.kklive.ui.splash;

import com.dalsaria.mvparchitecture.presenter.Presenter;

/**
 * Presenter contract for the splash screen; it declares nothing beyond Presenter.
 */
interface SplashPresenterContract extends Presenter {

}
