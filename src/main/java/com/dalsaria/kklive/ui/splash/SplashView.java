package com.dalsaria.kklive.ui.splash;

import com.dalsaria.mvparchitecture.presenter.Presenter;

/**
 * View contract for the splash screen; it adds nothing beyond Presenter.
 */
interface SplashView extends Presenter {

}
