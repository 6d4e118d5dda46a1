/*
 * Loads the main navigation menu from the channel API and reports it to a weakly held MainView.
 * dataSource must be set by MainPresenterMembersInjector before loadMenu runs. The request is
 * registered with the inherited disposable manager.
 */
package com.dalsaria.kklive.ui.main.main;

import com.dalsaria.kklive.disposable.BaseDisposableManager;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;
import com.dalsaria.provider.mine.service.ChannelRemoteApi;
import com.dalsaria.provider.rx.CompatSingleObserver;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;

public class MainPresenter extends BaseDisposableManager implements MainPresenterContract{

    /**
     * Weak so the presenter does not keep the view alive; get() returns null once the view has
     * been collected.
     */
    private final WeakReference<MainView> viewRef;
    ChannelRemoteApi dataSource;

    public MainPresenter(Presenter view) {
        // The view arrives as a Presenter and is cast, so the argument must also implement
        // MainView or construction throws ClassCastException.
        viewRef = new WeakReference<MainView>((MainView) view);
    }

    public void loadMenu() {
        // Flattens the returned list and keeps its first ten entries, so fifteen menus give ten;
        // toList then emits them as one list.
        dataSource
                .getNavList()
                .flatMap((Function<List<MainMenuEntity>, Observable<MainMenuEntity>>) Observable::fromIterable)
                .take(10L)
                .toList()
                .observeOn(RxTransformers.ioScheduler())
                .compose(RxTransformers.runOnSingleTerminate(() -> viewRef.get().release()))
                .subscribe(new CompatSingleObserver<List<MainMenuEntity>>() {

                    @Override
                    public void onStart(Disposable d) {
                        // Registering the disposable lets the inherited manager cancel this
                        // request along with its others.
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(RxCompatException e) {
                        super.onFailure(e);
                        viewRef.get().onError(e);
                    }

                    @Override
                    public void onValue(List<MainMenuEntity> mainMenuEntities) {
                        viewRef.get().onMenuLoaded(mainMenuEntities);
                    }
                });
    }

}
