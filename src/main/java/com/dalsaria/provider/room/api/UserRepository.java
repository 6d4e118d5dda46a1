/*
 * User calls over HTTP implementing MineApi: both send a GET with no parameters on the injected
 * RequestFactory, parse the body, run on the worker scheduler and return the response's data
 * object through transformResponse.
 */
package com.dalsaria.provider.room.api;

import library.http.client.core.api.request.HttpRequest;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.MineApi;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.mine.CollectList;
import com.dalsaria.provider.dal.net.http.entity.mine.CollectListEntity;
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfo;
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfoEntity;

import io.reactivex.Observable;

public class UserRepository extends BaseRemoteRepository implements MineApi {

    RequestFactory httpClient;

    public UserRepository() {
        getProviderInjector().inject(this);
    }

    @Override
    public Observable<LoginInfo> fetchLoginInfo() {
        HttpRequest request = httpClient.createRequest("/v1/user/login");
        request.get();
        // Emits LoginInfo from the response data; a business failure becomes a stream error.
        return request.execute(LoginInfoEntity.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(LoginInfoEntity::getData));
    }

    @Override
    public Observable<CollectList> fetchCollectList() {
        HttpRequest request = httpClient.createRequest("/v1/user/playlist");
        request.get();
        // Parses with the same CollectListEntity as CollectRepository's collect list but returns
        // the whole CollectList, not its list, from a different path.
        return request.execute(CollectListEntity.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(CollectListEntity::getData));
    }
}
