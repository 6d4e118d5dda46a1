package com.dalsaria.kklive.home.feed;

import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.dal.net.http.entity.home.HomeDataList;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;

import java.util.List;

/**
 * Callbacks that HomeFeedPresenter sends to the home feed screen. onFeedError follows a failed
 * first load, onLoadError a failed page request, and onLiveError a failed live detail request.
 */
public interface HomeFeedView extends Presenter {

    /**
     * 展现分页加载的列表数据
     *
     * @param homeDataList 分页信息
     * @param feedList     列表数据
     */
    void showFeed(HomeDataList homeDataList, List<HomeFeedVM> feedList);

    /**
     * 展现观看记录和推荐列表
     *
     * @param list     观看记录
     * @param feedList 推荐列表
     */
    void showWatchRecordAndFeed(List<HomeItemRoom> list, List<HomeFeedVM> feedList);

    /**
     * 请求失败
     */
    void onFeedError();

    /**
     * 请求失败
     */
    void onLiveError();

    /**
     * 请求失败
     */
    void onLoadError();


    /**
     * 展现直播间详情信息
     * @param liveDetailEntity 直播间详情
     */
    void showLiveDetail(LiveDetailEntity liveDetailEntity);
}
