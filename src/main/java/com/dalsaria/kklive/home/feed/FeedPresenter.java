package com.dalsaria.kklive.home.feed;

import com.dalsaria.mvparchitecture.presenter.IPresenter;

/**
 * Marker type for the home feed presenter. It declares nothing beyond IPresenter.
 */
public interface FeedPresenter extends IPresenter {

}
