package com.dalsaria.kklive.ui.mine

import com.dalsaria.mvparchitecture.presenter.IPresenter

/**
 * Adds nothing to IPresenter.
 */
interface MinePresenter : IPresenter
