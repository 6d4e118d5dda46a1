package com.dalsaria.provider.room.api;

import b.a.a.a.c.e.a_2;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.CollectRemoteApi;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.mine.CollectListEntity;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.n;

import java.util.List;

public class CollectRepository extends BaseRemoteRepository implements CollectRemoteApi {

    RequestFactory httpClient;

    public CollectRepository() {
        getMainPrefs().inject(this);
    }

    @Override
    public n<List<HomeItemRoom>> getCollectList() {
        // User endpoints here call k() where the home endpoints call a(). Keep that pairing when
        // adding calls.
        a_2 request = httpClient.createRequest("/v1/user/collectlist");
        request.k();
        return request.a(CollectListEntity.class)
                .b(RxTransformers.workerScheduler())
                .a(transformResponse(e -> e.getData().getList()));
    }

    @Override
    public n<Boolean> setCollectStatus(int roomId, boolean status) {
        // A failed response throws in transformResponse before the mapping runs, so this stream
        // only emits true.
        a_2 request = httpClient.createRequest("/v1/user/collect");
        request.k();
        request.a("rid", roomId);
        // Example: true is sent as "1", false as "0".
        request.a("status", status ? "1" : "0");
        return request.a(BaseHttpResponse.class)
                .b(RxTransformers.workerScheduler())
                .a(transformResponse(BaseHttpResponse::isBizSucceed));
    }
}
