package com.dalsaria.provider.mine.service;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.search.SearchResultDataList;

import io.reactivex.n;

import java.util.List;

public interface SearchRemoteApi {
    n<List<HomeItemRoom>> getHotSearchList();
    /**
     * Sent under the keys key, page and lower-case pagesize.
     */
    n<SearchResultDataList> searchVideos(String keyword, int page, int pageSize);
}
