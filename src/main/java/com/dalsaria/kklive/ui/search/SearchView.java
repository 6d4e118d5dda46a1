/*
 * Callbacks that SearchPresenter makes on the search screen, for recommendations, results and
 * search failures.
 */
package com.dalsaria.kklive.ui.search;

import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.search.SearchResultDataList;

import java.util.List;

public interface SearchView extends Presenter {

    void showRecommend(List<HomeItemRoom> list);

    /**
     * dataList carries the response's key and total page count; list holds its items already
     * converted.
     */
    void showSearchResult(SearchResultDataList dataList, List<HomeFeedVM> list);

    void onSearchFailed();
}
