package com.dalsaria.provider.room.api;

import b.a.a.a.c.e.a_2;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.HomeRemoteApi;
import com.dalsaria.provider.json.GsonProvider;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.home.HomeDataList;
import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;
import com.dalsaria.provider.dal.net.http.response.home.HomeDataResponse;

import io.reactivex.n;

import java.util.List;

public class HomeRepository extends BaseRemoteRepository implements HomeRemoteApi {

    RequestFactory httpClient;

    public HomeRepository() {
        getMainPrefs().inject(this);
    }

    @Override
    public n<List<HomeFeed>> getRecommendList() {
        // Both calls parse HomeDataResponse with the home feed Gson. This one keeps only the list
        // from the data.
        a_2 request = httpClient.createRequest("/v1/home/reclist");
        request.a();
        request.a(com.wangjiegulu.dal.request.gson.a_2.a(GsonProvider.getHomeFeedGson()));
        return request.a(HomeDataResponse.class)
                .b(RxTransformers.workerScheduler())
                .a(transformResponse(response -> response.getData().getList()));
    }

    @Override
    public n<HomeDataList> getShowList(int page, int pageSize) {
        a_2 request = httpClient.createRequest("/v1/home/showlist");
        request.a();
        request.a("page", page);
        request.a("pagesize", pageSize);
        request.a(com.wangjiegulu.dal.request.gson.a_2.a(GsonProvider.getHomeFeedGson()));
        // Returns the whole data object, not just its list, so paging fields stay available to
        // callers.
        return request.a(HomeDataResponse.class)
                .b(RxTransformers.workerScheduler())
                .a(transformResponse(HomeDataResponse::getData));
    }
}
