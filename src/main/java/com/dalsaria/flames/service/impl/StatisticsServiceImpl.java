/*
 * Posts message-click and error reports to the stats server, each form merged with common
 * parameters built from AppEnvironment's Context and channel. Both requests subscribe on the io
 * scheduler and are observed with trampoline, so results arrive on the thread that delivers them.
 */
package com.dalsaria.flames.service.impl;

import com.dalsaria.flames.provider.dal.net.http.entity.BaseResponse;
import com.dalsaria.flames.app.AppEnvironment;
import com.dalsaria.flames.service.api.StatisticsService;
import com.dalsaria.flames.sdk.http.HttpClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计接口
 */

public class StatisticsServiceImpl implements StatisticsService {

    @Override
    public Observable<BaseResponse> reportMessageClick(String msgid, String msgType, String appId, String type) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("msgid", msgid);
        paramMap.put("msgtype", msgType);
        paramMap.put("appid", appId);
        paramMap.put("type", type);
        // Read from AppEnvironment at call time, so this value is null if init has not run.
        paramMap.put("dbid", AppEnvironment.getInstance().getDeviceId());
        HttpClient.appendCommonParams(AppEnvironment.getInstance().getContext(), AppEnvironment.getInstance().getChannel(), paramMap);
        return HttpClient.post("http://stats.appstore.example/mdata/msgtj", paramMap, BaseResponse.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.trampoline());

    }

    @Override
    public Observable<BaseResponse> reportError(Map<String, String> map) {
        if (map == null) {
            // A null map becomes an empty one so the common parameters can still be added; a
            // non-null map is passed on as is, not copied.
            map = new HashMap<>();
        }
        HttpClient.appendCommonParams(AppEnvironment.getInstance().getContext(), AppEnvironment.getInstance().getChannel(), map);
        return HttpClient.post("http://stats.appstore.example/mdata/errtj", map, BaseResponse.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.trampoline());
    }
}
