/*
 * Contract for home screen data: an unpaged recommended feed list and a show list paged by int
 * page and pageSize.
 */
package com.dalsaria.provider.mine.service;

import com.dalsaria.provider.dal.net.http.entity.home.HomeDataList;
import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;

import io.reactivex.Observable;

import java.util.List;

public interface HomeRemoteApi {
    Observable<List<HomeFeed>> getRecommendList();
    Observable<HomeDataList> getShowList(int page, int pageSize);
}
