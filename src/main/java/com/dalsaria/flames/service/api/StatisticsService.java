package com.dalsaria.flames.service.api;

import com.dalsaria.flames.provider.dal.net.http.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 统计服务
 */
public interface StatisticsService {

    /**
     * 上报点击消息
     */
    Observable<BaseResponse> reportMessageClick(String msgid, String msgType, String appId, String type);

    /**
     * 上报错误
     */
    Observable<BaseResponse> reportError(Map<String, String> map);
}
