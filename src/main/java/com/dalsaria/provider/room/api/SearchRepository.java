/*
 * Search calls over HTTP: both POST to a home search endpoint on the injected RequestFactory, run
 * on the worker scheduler and unwrap through transformResponse. Only the keyword search sets the
 * home-feed Gson converter; the hot list leaves the converter unchanged.
 */
package com.dalsaria.provider.room.api;

import library.http.client.core.api.request.HttpRequest;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.SearchRemoteApi;
import com.dalsaria.provider.json.GsonProvider;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.search.SearchResultDataList;
import com.dalsaria.provider.dal.net.http.response.search.HotSearchResponse;
import com.dalsaria.provider.dal.net.http.response.search.SearchResultResponse;

import io.reactivex.Observable;

import java.util.List;

public class SearchRepository extends BaseRemoteRepository implements SearchRemoteApi {
    RequestFactory httpClient;

    public SearchRepository() {
        getProviderInjector().inject(this);
    }

    @Override
    public Observable<List<HomeItemRoom>> getHotSearchList() {
        HttpRequest request = httpClient.createRequest("/v1/home/hotsearchlist");
        request.post();

        // Emits the data's list of HomeItemRoom from HotSearchResponse.
        return request.execute(HotSearchResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(response -> response.getData().getList()));
    }

    @Override
    public Observable<SearchResultDataList> searchVideos(String keyword, int page, int pageSize) {
        HttpRequest request = httpClient.createRequest("/v1/home/searchlist");
        request.post();

        request.addParameter("page", page);
        request.addParameter("pagesize", pageSize);
        // The keyword goes as "key", with page and pageSize as "page" and "pagesize".
        request.addParameter("key", keyword);
        // Set before execute so SearchResultResponse is parsed with the home-feed Gson.
        request.setConverter(com.wangjiegulu.dal.request.gson.GsonResponseConverter.create(GsonProvider.getHomeFeedGson()));

        return request.execute(SearchResultResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(SearchResultResponse::getData));
    }
}
