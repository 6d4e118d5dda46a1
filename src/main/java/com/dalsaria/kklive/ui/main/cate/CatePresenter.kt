package com.dalsaria.kklive.ui.main.cate

import com.dalsaria.mvparchitecture.presenter.MvpPresenter

/**
 * Adds nothing to MvpPresenter; request methods live on the implementation.
 */
interface CatePresenter : MvpPresenter
