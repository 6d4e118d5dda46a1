package com.dalsaria.kklive.subscribe;

import com.dalsaria.mvparchitecture.presenter.IPresenter;

/**
 * Presenter side of the subscribe screen; it adds nothing to IPresenter.
 */
public interface SubscribeContract extends IPresenter {
}
