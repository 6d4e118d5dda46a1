/*
 * Fetches recommendations and paged search results from SearchRemoteApi and hands them to the
 * SearchView. Each subscription registers its Disposable through addDisposable. Each subscription
 * calls the view's release on termination. For a search, the raw response is captured before its
 * list is turned into HomeFeedVMs, so that the view gets the key and total page count together
 * with the items. Failures of a search are reported to the view through onSearchFailed.
 */
package com.dalsaria.kklive.ui.search;

import com.dalsaria.kklive.disposable.BaseDisposableManager;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.search.SearchResultDataList;
import com.dalsaria.provider.mine.service.SearchRemoteApi;
import com.dalsaria.provider.rx.CompatSubscriber;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchPresenter extends BaseDisposableManager implements SearchPresenterContract {

    /**
     * Set by SearchPresenterMembersInjector after construction; it is not set in the constructor.
     */
    SearchRemoteApi dataRepository;
    private final WeakReference<SearchView> viewRef;

    public SearchPresenter(final Presenter view) {
        // The view is held weakly and must implement SearchView, or this cast throws
        // ClassCastException.
        viewRef = new WeakReference<>((SearchView) view);
    }

    public void loadRecommend() {
        // A failed recommendation load only goes to the default failure handling; the view is not
        // told.
        dataRepository.getHotSearchList()
                .observeOn(RxTransformers.ioScheduler())
                .compose(RxTransformers.runOnTerminate(() -> viewRef.get().release()))
                .subscribe(new CompatSubscriber<List<HomeItemRoom>>() {

                    @Override
                    public void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(List<HomeItemRoom> list) {
                        viewRef.get().showRecommend(list);
                    }

                    @Override
                    public void onFailure(RxCompatException e) {
                        super.onFailure(e);
                    }
                });
    }

    public void search(String keyword, int pageNum) {
        // The raw response of this search, kept so onValue can pass its key and total page count
        // along with the converted list; each search keeps its own.
        final SearchResultDataList[] lastResult = new SearchResultDataList[1];
        // Results are requested 40 per page.
        dataRepository.searchVideos(keyword, pageNum, 40)
                .doOnNext(result -> {
                    lastResult[0] = result;
                })
                .map(SearchResultDataList::getList)
                .flatMap((Function<List<HomeFeed>, Observable<HomeFeed>>) Observable::fromIterable)
                .map(HomeFeedVM::new)
                .toList()
                .toObservable()
                .observeOn(RxTransformers.ioScheduler())
                .compose(RxTransformers.runOnTerminate(() -> viewRef.get().release()))
                .subscribe(new CompatSubscriber<List<HomeFeedVM>>() {

                    @Override
                    public void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(List<HomeFeedVM> list) {
                        viewRef.get().showSearchResult(lastResult[0], list);
                    }

                    @Override
                    public void onFailure(RxCompatException e) {
                        super.onFailure(e);
                        // Lets the view hide its loading view and, for a failed next page, step
                        // the page back.
                        viewRef.get().onSearchFailed();
                    }
                });
    }

}
