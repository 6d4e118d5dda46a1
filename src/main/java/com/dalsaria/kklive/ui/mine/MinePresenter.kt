package com.dalsaria.kklive.ui.mine

import com.dalsaria.mvparchitecture.presenter.BasePresenter

/**
 * Adds nothing to BasePresenter.
 */
interface MinePresenter : BasePresenter
