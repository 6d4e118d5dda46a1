/*
 * Contract for a user's collected rooms: fetching the list and switching one room's collected flag
 * by its numeric id.
 */
package com.dalsaria.provider.mine.service;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

import io.reactivex.Observable;

import java.util.List;

public interface CollectRemoteApi {
    Observable<List<HomeItemRoom>> getCollectList();
    Observable<Boolean> setCollectStatus(int roomId, boolean status);
}
