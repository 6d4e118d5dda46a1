package com.dalsaria.kklive.ui.main.cate

import com.dalsaria.mvparchitecture.presenter.IPresenter

/**
 * Adds nothing to IPresenter; request methods live on the implementation.
 */
interface CatePresenter : IPresenter
