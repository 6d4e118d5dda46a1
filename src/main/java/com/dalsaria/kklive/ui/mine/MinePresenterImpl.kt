/*
 * Fetches login info and the collect list through MineApi and pushes each result to the view. Each
 * request registers its Disposable with the inherited disposable manager when it starts. Results
 * reach the view only through a weak reference, so the presenter holds no strong reference to it.
 */
package com.dalsaria.kklive.ui.mine

import com.dalsaria.kklive.disposable.BaseDisposableManager
import com.dalsaria.kklive.rx.execute
import com.dalsaria.mvparchitecture.presenter.Presenter
import com.dalsaria.provider.mine.service.MineApi
import com.dalsaria.provider.dal.net.http.entity.mine.CollectList
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfo
import com.dalsaria.provider.rx.CompatSubscriber
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class MinePresenterImpl(viewer: Presenter) : BaseDisposableManager(), MinePresenter {
    /**
     * Injected after construction; calling either load method first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myInteractor: MineApi
    /**
     * The cast runs at construction, so the viewer must implement MineView or a ClassCastException
     * is thrown.
     */
    private val viewRef = WeakReference(viewer as MineView)

    fun loadLoginInfo() {
        myInteractor.fetchLoginInfo()
                .execute(object : CompatSubscriber<LoginInfo>() {
                    override fun onStart(d: Disposable) {
                        // Registered so the inherited manager can dispose of the request.
                        addDisposable(d)
                    }

                    override fun onValue(t: LoginInfo?) {
                        // A null value or a view that has already been collected turns this into a
                        // no-op.
                        t?.let { viewRef.get()?.showLoginInfo(t) }
                    }

                })
    }

    fun loadCollectList() {
        myInteractor.fetchCollectList()
                .execute(object : CompatSubscriber<CollectList>() {
                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onValue(t: CollectList?) {
                        // Only the list field of the collect result is passed on.
                        t?.let { viewRef.get()?.showPlayList(t.list) }
                    }

                })
    }
}
