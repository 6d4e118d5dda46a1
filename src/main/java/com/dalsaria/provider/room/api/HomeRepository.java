/*
 * Home feed calls over HTTP: both POST to a home endpoint, swap in the home-feed Gson converter,
 * parse into HomeDataResponse and unwrap through transformResponse on the worker scheduler. The
 * recommend call returns the data's list; the show call returns the whole data object.
 */
package com.dalsaria.provider.room.api;

import library.http.client.core.api.request.HttpRequest;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.HomeRemoteApi;
import com.dalsaria.provider.json.GsonProvider;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.home.HomeDataList;
import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;
import com.dalsaria.provider.dal.net.http.response.home.HomeDataResponse;

import io.reactivex.Observable;

import java.util.List;

public class HomeRepository extends BaseRemoteRepository implements HomeRemoteApi {

    RequestFactory httpClient;

    public HomeRepository() {
        getProviderInjector().inject(this);
    }

    @Override
    public Observable<List<HomeFeed>> getRecommendList() {
        HttpRequest request = httpClient.createRequest("/v1/home/reclist");
        request.post();
        // The converter is set before execute so the body is parsed with the home-feed Gson rather
        // than whatever converter the request had.
        request.setConverter(com.wangjiegulu.dal.request.gson.GsonResponseConverter.create(GsonProvider.getHomeFeedGson()));
        return request.execute(HomeDataResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(response -> response.getData().getList()));
    }

    @Override
    public Observable<HomeDataList> getShowList(int page, int pageSize) {
        HttpRequest request = httpClient.createRequest("/v1/home/showlist");
        request.post();
        request.addParameter("page", page);
        request.addParameter("pagesize", pageSize);
        request.setConverter(com.wangjiegulu.dal.request.gson.GsonResponseConverter.create(GsonProvider.getHomeFeedGson()));
        return request.execute(HomeDataResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(HomeDataResponse::getData));
    }
}
