/*
 * Callbacks through which CatePresenterImpl delivers a fetched list of TypeItem or an error
 * message.
 */
package com.dalsaria.kklive.ui.main.cate

import com.dalsaria.mvparchitecture.presenter.Presenter
import com.dalsaria.provider.dal.net.http.entity.mine.TypeItem

interface CateView : Presenter {
    fun showError(message: String?)
    fun showCates(cates: List<TypeItem>)

}
