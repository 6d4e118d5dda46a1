/*
 * Fetches a live room's data for RoomView through injected remote APIs and reports each result
 * through a callback on a weakly held view. loadRoomDetail zips the favorite check with the
 * detail, so the view receives one entity with its subscribed flag already set. loadRoomSettings
 * maps the play URLs into a RoomSettingVM. updateSubscribe and recordWatch send changes to the
 * server. The load and subscribe subscriptions register their Disposable through addDisposable.
 */
package com.dalsaria.kklive.ui.room;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.dalsaria.kklive.disposable.BaseDisposableManager;
import com.dalsaria.kklive.ui.room.vm.RoomSettingVM;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.mine.service.CollectRemoteApi;
import com.dalsaria.provider.mine.service.LiveRemoteApi;
import com.dalsaria.provider.rx.CompatSubscriber;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.dal.net.http.entity.room.PostWatchRecordEntity;
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;

public class RoomPresenter extends BaseDisposableManager implements RoomPresenterContract {
    /**
     * Both services are assigned by RoomPresenterMembersInjector after the constructor returns, so
     * they are null inside it.
     */
    LiveRemoteApi roomService;
    CollectRemoteApi subscribeService;

    /**
     * Held weakly so pending requests do not keep the activity alive; every callback below calls
     * viewRef.get() directly.
     */
    private final WeakReference<RoomView> viewRef;

    public RoomPresenter(Presenter viewer) {
        // The viewer must implement RoomView, or construction fails with ClassCastException.
        viewRef = new WeakReference<>((RoomView) viewer);
    }

    /**
     * Fire-and-forget: the result is ignored, failures go only to the base CompatSubscriber
     * handling, and the Disposable is not registered.
     */
    public void recordWatch(String roomId) {
        roomService.postWatchRecord(roomId)
                .observeOn(RxTransformers.ioScheduler())
                .subscribe(new CompatSubscriber<PostWatchRecordEntity>() {
                    @Override
                    public void onFailure(RxCompatException compatException) {
                        super.onFailure(compatException);
                    }

                    @Override
                    public void onValue(PostWatchRecordEntity entity) {
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }
                });
    }

    public void loadRoomDetail(String roomId) {
        // zip emits only once both calls succeed. If either one fails, the whole load fails, and
        // onFailure below only logs through super. The view is never told, so the room stays as it
        // was.
        Observable.zip(roomService.getCollectCheck(roomId).compose(RxTransformers.workerTransformer()),
                roomService.getLiveDetail(roomId).compose(RxTransformers.workerTransformer()),
                SubscribedStatusCombiner.INSTANCE)
                .observeOn(RxTransformers.ioScheduler())
                .subscribe(new CompatSubscriber<LiveDetailEntity>() {
                    @Override
                    public void onStart(Disposable d) {
                        RoomPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(LiveDetailEntity liveDetailEntity) {
                        viewRef.get().onRoomInfoLoaded(liveDetailEntity);
                    }

                    @Override
                    public void onFailure(RxCompatException compatException) {
                        super.onFailure(compatException);
                    }
                });
    }

    public void loadRoomSettings(String roomId) {
        roomService.getLiveUrl(roomId)
                .observeOn(RxTransformers.ioScheduler())
                .map(RoomSettingVM::new)
                .subscribe(new CompatSubscriber<RoomSettingVM>() {
                    @Override
                    public void onStart(Disposable d) {
                        RoomPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(RoomSettingVM roomSettingVM) {
                        viewRef.get().onRoomSettingLoaded(roomSettingVM);
                    }

                    @Override
                    public void onFailure(RxCompatException compatException) {
                        super.onFailure(compatException);
                        // This is the only failure that reaches the view; RoomActivity closes the
                        // room in response.
                        RoomView view = viewRef.get();
                        view.onLoadFailed(compatException.isNetWorkError());
                    }
                });
    }

    public void updateSubscribe(int roomId, boolean subscribed) {
        subscribeService.setCollectStatus(roomId, subscribed)
                .observeOn(RxTransformers.ioScheduler())
                .subscribe(new CompatSubscriber<Boolean>() {
                    @Override
                    public void onStart(Disposable d) {
                        RoomPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onValue(Boolean aBoolean) {
                        // The returned Boolean is ignored; the view receives the subscribed value
                        // that was requested.
                        viewRef.get().onSubscribeUpdated(subscribed);
                    }

                    @Override
                    public void onFailure(RxCompatException compatException) {
                        super.onFailure(compatException);
                    }
                });
    }
}
