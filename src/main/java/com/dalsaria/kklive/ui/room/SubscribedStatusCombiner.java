/*
 * Zip function for RoomPresenter.loadRoomDetail. Its arguments must follow zip's source order,
 * favorite check first and detail second; swapping them fails with ClassCastException. It marks
 * the detail as subscribed when the status is 1 and returns that same detail object.
 */
package com.dalsaria.kklive.ui.room;

import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.dal.net.http.entity.room.RoomCollectCheckEntity;

import io.reactivex.functions.BiFunction;

/**
 * 用于合并房间详情和房间收藏信息
 */
public final class SubscribedStatusCombiner implements BiFunction {

    public static final SubscribedStatusCombiner INSTANCE = new SubscribedStatusCombiner();

    private SubscribedStatusCombiner() {
    }

    @Override
    public final Object apply(Object a, Object b) throws Exception {
        RoomCollectCheckEntity roomCollectCheckEntity = (RoomCollectCheckEntity) a;
        LiveDetailEntity detailEntity = (LiveDetailEntity) b;
        // Only a status of exactly 1 sets true; 0, 2 or any other value sets false.
        detailEntity.setSubscribed(roomCollectCheckEntity.getStatus() == 1);
        return detailEntity;
    }
}
