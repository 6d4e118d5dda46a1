package com.dalsaria.provider.mine.service;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

import io.reactivex.n;

import java.util.List;

public interface CollectRemoteApi {
    n<List<HomeItemRoom>> getCollectList();
    /**
     * The implementation sends status as "1" or "0".
     */
    n<Boolean> setCollectStatus(int roomId, boolean status);
}
