/*
 * Contract for search: a hot-search room list and a keyword search paged by int page and pageSize.
 */
package com.dalsaria.provider.mine.service;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.search.SearchResultDataList;

import io.reactivex.Observable;

import java.util.List;

public interface SearchRemoteApi {
    Observable<List<HomeItemRoom>> getHotSearchList();
    Observable<SearchResultDataList> searchVideos(String keyword, int page, int pageSize);
}
