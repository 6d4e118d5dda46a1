/*
 * Fetches home feed data through three injected remote APIs and passes each result to a
 * HomeFeedView held by weak reference. loadInitialData zips the collect list with the recommended
 * list into a HomeFeedResult for showWatchRecordAndFeed; loadFeedPage fetches one page and keeps
 * its HomeDataList in dataList for showFeed; loadLiveDetail fetches one room for showLiveDetail.
 * Each subscription is registered through addDisposable, and failures go to onFeedError,
 * onLoadError or onLiveError respectively. HomeFeedPresenter_MembersInjector assigns the API
 * fields after construction, so no load may run before injection.
 */
package com.dalsaria.kklive.home.feed;

import com.dalsaria.kklive.disposable.BaseDisposableManager;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.rx.CompatSubscriber;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.mine.service.HomeRemoteApi;
import com.dalsaria.provider.mine.service.LiveRemoteApi;
import com.dalsaria.provider.mine.service.MineApi;
import com.dalsaria.provider.dal.net.http.entity.home.HomeDataList;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.mine.CollectList;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeFeedPresenter extends BaseDisposableManager implements FeedPresenter {

    /**
     * Holds one zipped pair: the watch records and the recommended feed.
     */
    class HomeFeedResult {

        private List<HomeItemRoom> watchRecords;
        private List<HomeFeedVM> feedList;

        public List<HomeFeedVM> getFeedList() {
            return feedList;
        }

        public List<HomeItemRoom> getWatchRecords() {
            return watchRecords;
        }

        public void setFeedList(List<HomeFeedVM> feedList) {
            this.feedList = feedList;
        }

        public void setWatchRecords(List<HomeItemRoom> watchRecords) {
            this.watchRecords = watchRecords;
        }
    }

    HomeRemoteApi dataSource;
    /**
     * Held weakly, so the presenter alone doesn't keep the view reachable.
     */
    private final WeakReference<HomeFeedView> viewRef;
    MineApi collectRepository;
    LiveRemoteApi liveRepository;

    /**
     * The argument must implement HomeFeedView; anything else fails the cast with a
     * ClassCastException.
     */
    public HomeFeedPresenter(Presenter view) {
        viewRef = new WeakReference<>((HomeFeedView) view);
    }

    private HomeFeedResult buildResult(List<HomeItemRoom> watchRecords, List<HomeFeedVM> feedList) {
        HomeFeedResult result = new HomeFeedResult();
        result.setWatchRecords(watchRecords);
        result.setFeedList(feedList);

        return result;
    }


    /**
     * Paging info of the latest page, written in doOnNext and read when that page's list reaches
     * onValue.
     */
    private HomeDataList dataList;

    public void loadInitialData() {
        // take(3) caps the number of CollectList emissions, not the records inside one list. zip
        // pairs them with the single list that toList produces, so at most one HomeFeedResult is
        // delivered. Both sides use workerTransformer, and results are observed on the io
        // scheduler.
        Observable.zip(
                collectRepository
                        .fetchCollectList()
                        .map(CollectList::getList)
                        .take(3L)
                        .compose(RxTransformers.workerTransformer())
                ,
                dataSource
                        .getRecommendList()
                        .flatMap(Observable::fromIterable)
                        .map(HomeFeedVM::new)
                        .toList()
                        .toObservable()
                        .compose(RxTransformers.workerTransformer())
                ,
                this::buildResult
        )
                .observeOn(RxTransformers.ioScheduler())
                .compose(RxTransformers.runOnTerminate(() ->
                        viewRef.get().release()))
                .subscribe(
                        new CompatSubscriber<HomeFeedResult>() {
                            @Override
                            public void onStart(io.reactivex.disposables.Disposable s) {
                                addDisposable(s);
                            }

                            @Override
                            public void onValue(HomeFeedResult result) {
                                viewRef.get().showWatchRecordAndFeed(result.getWatchRecords(), result.getFeedList());
                            }

                            @Override
                            public void onFailure(RxCompatException e) {
                                super.onFailure(e);
                                viewRef.get().onFeedError();

                            }
                        }
                );
    }


    /**
     * Each item of the page becomes a HomeFeedVM; toList still emits one list when the page's list
     * is empty, so showFeed runs and clears the fragment's loading state.
     */
    public void loadFeedPage(int currentPage, int pageSize) {
        dataSource
                .getShowList(currentPage, pageSize)
                .doOnNext(homeDataList -> {
                    this.dataList = homeDataList;
                })
                .map(HomeDataList::getList)
                .flatMap(Observable::fromIterable)
                .map(HomeFeedVM::new)
                .toList()
                .toObservable()
                .observeOn(RxTransformers.ioScheduler())
                .compose(RxTransformers.runOnTerminate(() ->
                        viewRef.get().release()))
                .subscribe(
                        new CompatSubscriber<List<HomeFeedVM>>() {
                            @Override
                            public void onStart(io.reactivex.disposables.Disposable s) {
                                addDisposable(s);
                            }

                            @Override
                            public void onValue(List<HomeFeedVM> list) {
                                viewRef.get().showFeed(dataList, list);
                            }

                            @Override
                            public void onFailure(RxCompatException e) {
                                super.onFailure(e);
                                // onLoadError lets the fragment clear loadingMore so that paging
                                // can be triggered again.
                                viewRef.get().onLoadError();

                            }
                        }
                );
    }


    /**
     * Unlike the two feed loads, no terminate action is composed here; success goes to
     * showLiveDetail and failure to onLiveError.
     */
    public void loadLiveDetail(String userId) {
        liveRepository
                .getLiveDetail(userId)
                .observeOn(RxTransformers.ioScheduler())
                .subscribe(
                        new CompatSubscriber<LiveDetailEntity>() {
                            @Override
                            public void onStart(io.reactivex.disposables.Disposable s) {
                                addDisposable(s);
                            }

                            @Override
                            public void onValue(LiveDetailEntity liveDetailEntity) {

                                viewRef.get().showLiveDetail(liveDetailEntity);
                            }

                            @Override
                            public void onFailure(RxCompatException e) {
                                super.onFailure(e);
                                viewRef.get().onLiveError();

                            }
                        });
    }


}
