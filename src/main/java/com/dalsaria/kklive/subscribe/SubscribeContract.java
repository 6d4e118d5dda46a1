package com.dalsaria.kklive.subscribe;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;

/**
 * Presenter side of the subscribe screen; it adds nothing to BasePresenter.
 */
public interface SubscribeContract extends BasePresenter {
}
