/*
 * Holds a list of LiveRoomEntity entries under subscribes on top of BaseHttpResponse; it has a
 * getter but no setter.
 */
package com.dalsaria.provider.dal.net.http.response.subscribe;

import com.dalsaria.provider.dal.net.http.entity.LiveRoomEntity;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MySubscribeResponse extends BaseHttpResponse {

    private List<LiveRoomEntity> subscribes;

    public List<LiveRoomEntity> getSubscribes() {
        return subscribes;
    }

}
