package com.dalsaria.kklive.home.feed;

import com.dalsaria.mvparchitecture.presenter.Presenter;

/**
 * Marker type for the home feed presenter. It declares nothing beyond Presenter.
 */
public interface FeedPresenter extends Presenter {

}
