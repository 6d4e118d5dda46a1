/*
 * Collected-room calls over HTTP as GET requests on the injected RequestFactory, each parsed,
 * moved to the worker scheduler and unwrapped by transformResponse.
 */
package com.dalsaria.provider.room.api;

import library.http.client.core.api.request.HttpRequest;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.CollectRemoteApi;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.mine.CollectListEntity;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.Observable;

import java.util.List;

public class CollectRepository extends BaseRemoteRepository implements CollectRemoteApi {

    RequestFactory httpClient;

    public CollectRepository() {
        getProviderInjector().inject(this);
    }

    @Override
    public Observable<List<HomeItemRoom>> getCollectList() {
        // User endpoints here call get() where the home endpoints call post(). Keep that pairing
        // when adding calls.
        HttpRequest request = httpClient.createRequest("/v1/user/collectlist");
        request.get();
        return request.execute(CollectListEntity.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(e -> e.getData().getList()));
    }

    @Override
    public Observable<Boolean> setCollectStatus(int roomId, boolean status) {
        HttpRequest request = httpClient.createRequest("/v1/user/collect");
        request.get();
        // The room id goes as "rid" and the boolean as the string "1" or "0"; for example status
        // true sends status=1.
        request.addParameter("rid", roomId);
        request.addParameter("status", status ? "1" : "0");
        return request.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(BaseHttpResponse::isBizSucceed));
    }
}
