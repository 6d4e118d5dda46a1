package com.dalsaria.provider.mine.service;

import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.dal.net.http.entity.room.NewLiveUrlEntity;
import com.dalsaria.provider.dal.net.http.entity.room.PostWatchRecordEntity;
import com.dalsaria.provider.dal.net.http.entity.room.RoomCollectCheckEntity;

import io.reactivex.n;

public interface LiveRemoteApi {
    /**
     * Every call is keyed by a String roomId, while CollectRemoteApi.setCollectStatus takes an int
     * room id.
     */
    n<LiveDetailEntity> getLiveDetail(String roomId);
    n<NewLiveUrlEntity> getLiveUrl(String roomId);
    n<RoomCollectCheckEntity> getCollectCheck(String roomId);
    n<PostWatchRecordEntity> postWatchRecord(String roomId);
}
