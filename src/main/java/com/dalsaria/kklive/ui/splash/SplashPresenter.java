/*
 * Splash-screen presenter with no methods of its own beyond those it inherits.
 */
package com.dalsaria.kklive.ui.splash;

import com.dalsaria.kklive.disposable.BaseDisposableManager;
import com.dalsaria.mvparchitecture.presenter.Presenter;

import java.lang.ref.WeakReference;

public class SplashPresenter extends BaseDisposableManager implements SplashPresenterContract {

    /**
     * The view must be a SplashView; any other Presenter makes this cast throw ClassCastException.
     */
    public SplashPresenter(Presenter view) {
        new WeakReference<>((SplashView) view);
    }

}
