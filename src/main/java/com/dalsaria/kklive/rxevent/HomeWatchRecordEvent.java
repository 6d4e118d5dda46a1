/*
 * Immutable serializable event holding one room entry; the constructor takes a LiveDetailEntity
 * and stores it through its HomeItemRoom type.
 */
package com.dalsaria.kklive.rxevent;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;

import java.io.Serializable;

/**
 * 更新首页观看历史的event
 */
public class HomeWatchRecordEvent implements Serializable {
    private final HomeItemRoom homeItemRoom;

    public HomeWatchRecordEvent(LiveDetailEntity homeItemRoom) {
        this.homeItemRoom = homeItemRoom;
    }

    public HomeItemRoom getHomeItemRoom() {
        return homeItemRoom;
    }
}
