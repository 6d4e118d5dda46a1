package com.dalsaria.provider.room.api;

import b.a.a.a.c.e.a_2;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.MineApi;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.mine.CollectList;
import com.dalsaria.provider.dal.net.http.entity.mine.CollectListEntity;
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfo;
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfoEntity;

import io.reactivex.n;

public class UserRepository extends BaseRemoteRepository implements MineApi {

    RequestFactory httpClient;

    public UserRepository() {
        getMainPrefs().inject(this);
    }

    @Override
    public n<LoginInfo> fetchLoginInfo() {
        // Sends no parameters and returns the whole data object.
        a_2 request = httpClient.createRequest("/v1/user/login");
        request.k();
        return request.a(LoginInfoEntity.class)
                .b(RxTransformers.workerScheduler())
                .a(transformResponse(LoginInfoEntity::getData));
    }

    @Override
    public n<CollectList> fetchCollectList() {
        // Hits playlist but parses CollectListEntity, as CollectRepository does for collectlist.
        // It returns the whole data, not just the list.
        a_2 request = httpClient.createRequest("/v1/user/playlist");
        request.k();
        return request.a(CollectListEntity.class)
                .b(RxTransformers.workerScheduler())
                .a(transformResponse(CollectListEntity::getData));
    }
}
