package com.dalsaria.provider.room.api;

import b.a.a.a.c.e.a_2;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.ChannelRemoteApi;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;
import com.dalsaria.provider.dal.net.http.entity.mine.PlayListEntity;
import com.dalsaria.provider.dal.net.http.entity.mine.TypeItem;
import com.dalsaria.provider.dal.net.http.response.main.MainMenuResponse;

import io.reactivex.n;

import java.util.List;

public class ChannelRepository extends BaseRemoteRepository implements ChannelRemoteApi {

    RequestFactory httpClient;

    public ChannelRepository() {
        getMainPrefs().inject(this);
    }


    /**
     * page and pageSize are Strings passed through unchanged. Example: "1" and "20" go out as
     * page=1, pagesize=20.
     */
    @Override
    public n<List<TypeItem>> getSameCityList(String gender, String page, String pageSize) {
        a_2 request = httpClient.createRequest("/v1/home/samecitylist");
        request.a();
        request.a("page", page);
        request.a("pagesize", pageSize);
        request.a("gender", gender);
        // Same response type and mapping as getColumnList. Null data throws NullPointerException
        // in the lambda.
        return request.a(PlayListEntity.class)
                .b(RxTransformers.workerScheduler())
                .a(transformResponse(e -> e.getData().getList()));
    }

    @Override
    public n<List<MainMenuEntity>> getNavList() {
        // Takes no parameters. Unlike the HomeRepository calls, no custom Gson is passed here.
        a_2 request = httpClient.createRequest("/v1/home/navlist");
        request.a();
        return request.a(MainMenuResponse.class)
                .b(RxTransformers.workerScheduler())
                .a(transformResponse(response -> response.getData().getList()));
    }

    @Override
    public n<List<TypeItem>> getColumnList(String cataId, String page, String pageSize) {
        a_2 request = httpClient.createRequest("/v1/home/columnlist");
        request.a();
        request.a("page", page);
        request.a("pagesize", pageSize);
        // The category goes out under the lower-case key cataid.
        request.a("cataid", cataId);
        return request.a(PlayListEntity.class)
                .b(RxTransformers.workerScheduler())
                .a(transformResponse(e -> e.getData().getList()));
    }
}
