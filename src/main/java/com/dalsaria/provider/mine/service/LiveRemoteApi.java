/*
 * Contract for a live room's remote calls: its detail, play URL, collected-state check and
 * recording a watch, each keyed by the room id as a string and returning an Observable of one
 * entity type.
 */
package com.dalsaria.provider.mine.service;

import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.dal.net.http.entity.room.NewLiveUrlEntity;
import com.dalsaria.provider.dal.net.http.entity.room.PostWatchRecordEntity;
import com.dalsaria.provider.dal.net.http.entity.room.RoomCollectCheckEntity;

import io.reactivex.Observable;

public interface LiveRemoteApi {
    Observable<LiveDetailEntity> getLiveDetail(String roomId);
    Observable<NewLiveUrlEntity> getLiveUrl(String roomId);
    Observable<RoomCollectCheckEntity> getCollectCheck(String roomId);
    Observable<PostWatchRecordEntity> postWatchRecord(String roomId);
}
