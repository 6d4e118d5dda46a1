/*
 * Loads the user's collected rooms from CollectRemoteApi, splits them into FollowRoomData rows of
 * at most five, and reports rows or errors to a weakly held SubscribeView. It also sends subscribe
 * and unsubscribe status changes for a room id. Each Rx subscription's Disposable is registered
 * through addDisposable on the BaseDisposableManager base, which the fragment's disposeAll calls
 * release. The repository field must be injected by SubscribePresenterMembersInjector before
 * loadRooms or updateSubscription runs.
 */
package com.dalsaria.kklive.subscribe;

import com.dalsaria.kklive.disposable.BaseDisposableManager;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.rx.CompatSubscriber;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.mine.service.CollectRemoteApi;
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SubscribePresenter extends BaseDisposableManager implements SubscribeContract {

    /**
     * Package-private for the members injector; null until injection.
     */
    CollectRemoteApi                           repository;
    /**
     * Held weakly so the presenter does not keep the fragment reachable.
     */
    private final WeakReference<SubscribeView> viewRef;

    public SubscribePresenter(Presenter view) {
        // The cast throws ClassCastException if the injected Presenter is not a SubscribeView.
        this.viewRef = new WeakReference<>((SubscribeView) view);
    }

    public void loadRooms() {
        // groupRows runs in map before observeOn switches schedulers, and the view's release is
        // handed to RxTransformers.runOnTerminate.
        repository.getCollectList()
                .map(this::groupRows)
                .observeOn(RxTransformers.<List<FollowRoomData>>ioScheduler())
                .compose(RxTransformers.runOnTerminate(() -> viewRef.get().release()))
                .subscribe(new CompatSubscriber<List<FollowRoomData>>() {
                    @Override
                    public void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(List<FollowRoomData> list) {
                        viewRef.get().showRooms(list);
                    }

                    @Override
                    public void onFailure(RxCompatException e) {
                        // Not-logged-in errors go to onNotLogin; every other failure is logged and
                        // reported to onLoadError with its network-error flag.
                        super.onFailure(e);
                        if (e.isNotLoginError()){
                            viewRef.get().onNotLogin();
                        }else{
                            XLog.debug("cq", e.getMessage());
                            viewRef.get().onLoadError(e.isNetWorkError());
                        }
                    }
                });
    }

    private List<FollowRoomData> groupRows(List<HomeItemRoom> list) {
        List<FollowRoomData> adapterDataList = new ArrayList<>();
        // The row count rounds up. For example, 12 rooms give ceil(12 / 5.0) = 3 rows, and the
        // inner loop starts row k at index k*5 and stops at five rooms or the list end, so the
        // rows hold 5, 5 and 2. An empty list gives 0 rows.
        int                  size            = (int) Math.ceil(list.size() / 5d);
        XLog.debug("xw", "adapterDataListSize size" + size);
        for (int follow = 0; follow < size; follow++) {
            FollowRoomData bean       = new FollowRoomData();
            List<HomeItemRoom> rooms = new ArrayList<>();
            for (int j = follow * 5; j < list.size() && rooms.size() < 5; j++) {
                rooms.add(list.get(j));
            }
            bean.setRooms(rooms);
            adapterDataList.add(bean);
        }
        return adapterDataList;
    }

    /**
     * Only a true result notifies the view, echoing the roomId and direction passed in; a false
     * result is ignored, and failures are left to CompatSubscriber's own onFailure.
     */
    public void updateSubscription(final int roomId, final boolean subscribe) {
        repository.setCollectStatus(roomId, subscribe)
                .observeOn(RxTransformers.ioScheduler())
                .subscribe(new CompatSubscriber<Boolean>() {
                    @Override
                    public void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(Boolean s) {
                        if (!s) {
                            return;
                        }
                        if (subscribe) {
                            viewRef.get().onSubscribed(roomId);
                        } else {
                            viewRef.get().onUnsubscribed(roomId);
                        }
                    }
                });
    }
}
