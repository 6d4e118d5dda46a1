/*
 * Channel data over HTTP: each call builds a POST request on the injected RequestFactory, adds its
 * string parameters, parses the body into a response class, subscribes on the worker scheduler and
 * unwraps the data's list through transformResponse. Business failures surface as a stream error
 * rather than reaching the list mapper.
 */
package com.dalsaria.provider.room.api;

import library.http.client.core.api.request.HttpRequest;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.ChannelRemoteApi;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;
import com.dalsaria.provider.dal.net.http.entity.mine.PlayListEntity;
import com.dalsaria.provider.dal.net.http.entity.mine.TypeItem;
import com.dalsaria.provider.dal.net.http.response.main.MainMenuResponse;

import io.reactivex.Observable;

import java.util.List;

public class ChannelRepository extends BaseRemoteRepository implements ChannelRemoteApi {

    /**
     * Null until the constructor's inject call fills it, so every method here depends on that call
     * having run.
     */
    RequestFactory httpClient;

    public ChannelRepository() {
        getProviderInjector().inject(this);
    }


    @Override
    public Observable<List<TypeItem>> getSameCityList(String gender, String page, String pageSize) {
        // Parameter keys are lowercase ("pagesize"), unlike the Java parameter names.
        HttpRequest request = httpClient.createRequest("/v1/home/samecitylist");
        request.post();
        request.addParameter("page", page);
        request.addParameter("pagesize", pageSize);
        request.addParameter("gender", gender);
        return request.execute(PlayListEntity.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(e -> e.getData().getList()));
    }

    @Override
    public Observable<List<MainMenuEntity>> getNavList() {
        HttpRequest request = httpClient.createRequest("/v1/home/navlist");
        request.post();
        // The nav list sends no parameters; the result is the data's list from MainMenuResponse.
        return request.execute(MainMenuResponse.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(response -> response.getData().getList()));
    }

    @Override
    public Observable<List<TypeItem>> getColumnList(String cataId, String page, String pageSize) {
        HttpRequest request = httpClient.createRequest("/v1/home/columnlist");
        request.post();
        request.addParameter("page", page);
        request.addParameter("pagesize", pageSize);
        request.addParameter("cataid", cataId);
        // Same response class and mapping as getSameCityList; only the path and the cataid
        // parameter differ.
        return request.execute(PlayListEntity.class)
                .subscribeOn(RxTransformers.workerScheduler())
                .compose(transformResponse(e -> e.getData().getList()));
    }
}
