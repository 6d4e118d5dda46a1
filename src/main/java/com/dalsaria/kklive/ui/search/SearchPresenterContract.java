/*
 * Marker presenter contract for the search screen; it adds nothing to IPresenter.
 */
package com.dalsaria.kklive.ui.search;

import com.dalsaria.mvparchitecture.presenter.IPresenter;

public interface SearchPresenterContract extends IPresenter {
}
