/*
 * Fetches live-room data from the backend as Observables. Each method builds a request for one
 * endpoint through the injected RequestFactory and sets its HTTP method and room-id parameter. It
 * then executes the request into a typed response and subscribes on the worker scheduler. Finally
 * it passes the response through transformResponse with that response's getData accessor.
 */
package com.dalsaria.provider.room.api;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.LiveRemoteApi;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.dal.net.http.entity.room.NewLiveUrlEntity;
import com.dalsaria.provider.dal.net.http.entity.room.PostWatchRecordEntity;
import com.dalsaria.provider.dal.net.http.entity.room.RoomCollectCheckEntity;
import com.dalsaria.provider.dal.net.http.response.room.LiveDetailResponse;
import com.dalsaria.provider.dal.net.http.response.room.LiveUrlResponse;
import com.dalsaria.provider.dal.net.http.response.room.PostWatchRecordResponse;
import com.dalsaria.provider.dal.net.http.response.room.RoomCollectCheckResponse;
import com.dalsaria.provider.network.RequestFactory;

import javax.inject.Inject;

import io.reactivex.Observable;
import library.http.client.core.api.request.HttpRequest;

public class RoomRepository extends BaseRemoteRepository implements LiveRemoteApi {

    /**
     * Filled by the provider injector in the constructor and null until then, so every request
     * method depends on that injection having run.
     */
    @Inject
    RequestFactory httpClient;

    public RoomRepository() {
        getProviderInjector().inject(this);
    }

    @Override
    public Observable<LiveDetailEntity> getLiveDetail(String roomId) {
        // The home endpoints take the room id as 'roomid', while the user endpoints below use
        // 'rid'.
        HttpRequest request = httpClient.createRequest("/v1/home/detail");
        request.post();
        request.addParameter("roomid", roomId);
        // subscribeOn moves the subscription work for the request onto the worker scheduler.
        return request.execute(LiveDetailResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(BaseRemoteRepository.transformResponse(LiveDetailResponse::getData));
    }

    @Override
    public Observable<NewLiveUrlEntity> getLiveUrl(String roomId) {
        HttpRequest request = httpClient.createRequest("/v1/home/drawflow");
        request.post();
        request.addParameter("roomid", roomId);
        return request.execute(LiveUrlResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(BaseRemoteRepository.transformResponse(LiveUrlResponse::getData));
    }

    @Override
    public Observable<RoomCollectCheckEntity> getCollectCheck(String roomId) {
        HttpRequest request = httpClient.createRequest("/v1/user/collectinfo");
        // Unlike the other three calls, this one sends a GET.
        request.get();
        request.addParameter("rid", roomId);
        return request.execute(RoomCollectCheckResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(BaseRemoteRepository.transformResponse(RoomCollectCheckResponse::getData));
    }

    @Override
    public Observable<PostWatchRecordEntity> postWatchRecord(String roomId) {
        HttpRequest request = httpClient.createRequest("/v1/user/play");
        request.post();
        request.addParameter("rid", roomId);
        // The status parameter is always sent as 1.
        request.addParameter("status", 1);
        return request.execute(PostWatchRecordResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(BaseRemoteRepository.transformResponse(PostWatchRecordResponse::getData));
    }
}
