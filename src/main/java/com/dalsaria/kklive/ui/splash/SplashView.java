package com.dalsaria.kklive.ui.splash;

import com.dalsaria.mvparchitecture.view.Viewer;

/**
 * View contract for the splash screen; it adds nothing beyond Viewer.
 */
interface SplashView extends Viewer {

}
