/*
 * Fetches pages of category items for a CateView through ChannelRemoteApi and passes the result
 * back. Both request methods send the page number and size as strings and run the call through
 * execute. Each one registers its subscription with addDisposable when it starts, and hands a
 * non-null list to showCates or a failure message to showError. The view is held weakly, so
 * callbacks that arrive after it has been collected are dropped.
 */
package com.dalsaria.kklive.ui.main.cate

import com.dalsaria.kklive.disposable.BaseDisposableManager
import com.dalsaria.kklive.rx.execute
import com.dalsaria.mvparchitecture.presenter.Presenter
import com.dalsaria.provider.mine.service.ChannelRemoteApi
import com.dalsaria.provider.rx.CompatSubscriber
import com.dalsaria.provider.dal.net.http.entity.mine.TypeItem
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * The constructor casts viewer to CateView, so a Presenter that is not a CateView throws
 * ClassCastException.
 */
class CatePresenterImpl(viewer: Presenter) : BaseDisposableManager(), CatePresenter {

    /**
     * lateinit, so it must be set before either request method runs; an earlier call throws.
     */
    lateinit var mainInteractor: ChannelRemoteApi

    private val viewRef: WeakReference<CateView>

    init {
        viewRef = WeakReference<CateView>(viewer as CateView)
    }

    fun requestDefaultCates(pageNum: Int, pageSize: Int) {
        mainInteractor.getSameCityList("-1", pageNum.toString(), pageSize.toString())
                .execute(object : CompatSubscriber<List<TypeItem>>() {
                    override fun onValue(typeItems: List<TypeItem>?) {
                        typeItems?.let { viewRef.get()?.showCates(it) }
                    }

                    override fun onStart(d: Disposable?) {
                        addDisposable(d)
                    }

                    override fun onFailure(e: RxCompatException?) {
                        super.onFailure(e)
                        viewRef.get()?.showError(e?.message)
                    }
                })
    }

    fun requestCategories(pageNum: Int, pageSize: Int, id: String) {
        mainInteractor.getColumnList(id, pageNum.toString(), pageSize.toString()).execute(object : CompatSubscriber<List<TypeItem>>() {
            override fun onValue(typeItems: List<TypeItem>?) {
                typeItems?.let { viewRef.get()?.showCates(it) }
            }

            override fun onStart(d: Disposable?) {
                addDisposable(d)
            }

            override fun onFailure(e: RxCompatException?) {
                super.onFailure(e)
                viewRef.get()?.showError(e?.message)
            }
        })
    }
}
