/*
 * Shows the home feed in a grid and drives its paging and the live preview in the first row.
 * loadData defers setup; initView then builds the sectioned adapter with one holder factory per
 * item type, plus scroll or selection listeners that call lazyLoad near the end of the list.
 * reloadFeed asks the presenter for the initial watch records and feed, which come back through
 * showWatchRecordAndFeed; each lazyLoad page comes back through showFeed or onLoadError, and these
 * paths share page, loadingMore and hasMore. Visibility callbacks, key events and EventBus watch
 * record events play, pause, stop and update the HomeLiveRoomView at position 0.
 */
package com.dalsaria.kklive.home.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.base.BaseFragment;
import com.dalsaria.kklive.framework.base.adapter.AdapterWrapper;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.framework.base.listener.GridScrollListener;
import com.dalsaria.kklive.home.feed.banner.BannerHolderFactory;
import com.dalsaria.kklive.home.feed.fix.FixHolderFactory;
import com.dalsaria.kklive.home.feed.item.RoomItemHolderFactory;
import com.dalsaria.kklive.home.feed.room.RoomRowHolderFactory;
import com.dalsaria.kklive.home.feed.title.TitleHolderFactory;
import com.dalsaria.kklive.rxevent.HomeWatchRecordEvent;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbVerticalGridView;
import com.dalsaria.kklive.ui.base.loading.LoadingView;
import com.dalsaria.kklive.ui.main.home.view.HomeLiveRoomView;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.rx.bus.EventBus;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.dal.net.http.entity.home.HomeDataList;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemType;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.xfunc.utils.XFuncUtils;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedFragment extends BaseFragment implements HomeFeedView, DbGridView.OnKeyInterceptListener, LiveRoomLoader {

    public static final String TAG = HomeFeedFragment.class.getSimpleName();
    /**
     * Package-private so HomeFeedFragment_MembersInjector can assign it; it stays null until
     * onCreate runs the injection.
     */
    HomeFeedPresenter presenter;
    /**
     * 主页滚动布局.
     */
    private DbVerticalGridView gridView;
    /**
     * Created once in initView and null until then, which is why showFeed checks it.
     */
    private HomeFeedSection adapter;
    private View rootView;
    private DbRelativeLayout contentLayout;
    /**
     * 加载菊花图.
     */
    private LoadingView loadingView2;
    /**
     * 观看记录. 默认为空
     */
    private List<HomeItemRoom> watchRecords;


    /**
     * Kept so that onDestroy() can unregister this event stream from EventBus.
     */
    private io.reactivex.Flowable<HomeWatchRecordEvent> watchRecordSubscription;

    /**
     * 列表分页码起始值.
     */
    private int page = 1;

    /**
     * True while a page request is in flight, so scroll callbacks don't issue a second one.
     * showFeed, onLoadError and reloadFeed clear it.
     */
    private boolean loadingMore = false;
    /**
     * 是否还有更多数据.
     */
    private boolean hasMore = true;


    /**
     * Everything sits under the gridView null check, so calls after the first do nothing; rootView
     * must already be inflated by onCreateView, because the grid is looked up from it.
     */
    private void initView() {
        if (loadingView2 == null) {
            loadingView2 = new LoadingView(getContext());
            loadingView2.setText("数据加载中...");
            loadingView2.setTextSize(24.0F);
        }
        if (gridView == null) {
            gridView = rootView.findViewById(R.id.fragment_recycle_view);
            gridView.addOnScrollListener(pagerListener);
            // With the flag set, the grid is a one-column list that loads the next page when
            // scrolling stops at the last item; otherwise paging follows the focus-selected
            // position.
            if (ResourceUtils.getFlag()) {
                gridView.setLayoutManager(new GridLayoutManager(getContext(), 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                });

                gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        int totalItemCount = recyclerView.getAdapter().getItemCount();
                        int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                        int childCount = recyclerView.getChildCount();
                        // 停止滚动且已滑到最后一项时加载下一页
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && childCount > 0) {
                            // hasMore stops requests past the last page and loadingMore stops a
                            // second request while one is pending; e.g. with 30 items, stopping
                            // with item 29 as the last visible one calls lazyLoad.
                            if (hasMore && !loadingMore) {
                                lazyLoad();
                            }
                        }
                    }
                });
            } else {
                gridView.addOnChildSelectedListener(new GridScrollListener() {
                    @Override
                    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                                                  int position, int subposition) {
                        super.onChildViewHolderSelected(parent, child, position, subposition);
                        // Selecting row 0 resumes its preview only when a child inside it holds
                        // focus; selecting any other row releases the player.
                        if (position == 0) {
                            View currentView = child.itemView;
                            if (currentView instanceof ViewGroup && ((ViewGroup) currentView).getFocusedChild() != null) {
                                resumeFirstItem();
                            }
                        } else {
                            pauseFirstItem();
                        }

                        XLog.debug("cq", "hasMoreData:" + hasMore);
                        XLog.debug("cq", "isLoadingMore:" + loadingMore);
                        XLog.debug("cq", "position:" + position);
                        XLog.debug("cq", "resultAdapter.getItemCount():" + adapter.getItemCount());

                        // 剩余不足4项时预加载下一页
                        if (hasMore && !loadingMore && position >= adapter.getItemCount() - 4) {
                            // For example, with 30 items loaded, selecting position 26 or later
                            // requests the next page.
                            lazyLoad();
                        }

                    }
                });
            }

            adapter = new HomeFeedSection();

            // Each item's view type comes from HomeFeedVM.getViewType, so that method must return
            // one of the HomeItemType codes registered below.
            adapter.setViewTypeResolver(HomeFeedVM::getViewType);

            adapter.registerFactory(HomeItemType.TITLE.getCode(),
                    new TitleHolderFactory(getContext(), adapter));

            // The banner factory gets this fragment as its LiveRoomLoader, which is how its
            // holders reach loadLiveRoom.
            adapter.registerFactory(HomeItemType.HEADER.getCode(),
                    new BannerHolderFactory(getContext(), adapter, this));


            adapter.registerFactory(HomeItemType.REC.getCode(),
                    new RoomItemHolderFactory(getContext(), adapter));

            adapter.registerFactory(HomeItemType.PEOPLE.getCode(),
                    new RoomRowHolderFactory(getContext(), adapter));

            adapter.registerFactory(HomeItemType.TWOFIX.getCode(),
                    new FixHolderFactory(getContext(), adapter));

            // The grid receives the wrapper, while this class keeps the inner adapter for setFeed,
            // appendFeed and range notifications.
            AdapterWrapper adapterWrapper = AdapterWrapper.wrap(adapter);
            gridView.setAdapter(adapterWrapper);
            adapter.attachTo(gridView);
            // The grid passes key events to onKeyIntercept; it returns false, so normal key
            // handling continues.
            gridView.setOnKeyInterceptListener(this);

        }
    }

    /**
     * Plays the preview only if the view at position 0 is laid out, is a HomeLiveRoomView and has
     * its top above -450; scrolled to y = -500, it stays paused. findViewByPosition returns null
     * when that row isn't laid out, and the instanceof check then skips it.
     */
    private void resumeFirstItem() {
        View view = gridView.getLayoutManager().findViewByPosition(0);
        if (view instanceof HomeLiveRoomView) {
            if (view.getY() > -450) {
                XLog.info(TAG, "view.getY()" + view.getY());
                ((HomeLiveRoomView) view).playCurrentRoom();
            }
        }
    }

    /**
     * The null check covers calls from onBecomeHidden and onBecomeVisible that arrive before
     * initView has run.
     */
    private void pauseFirstItem() {
        if (gridView != null) {
            View view = gridView.getLayoutManager().findViewByPosition(0);
            if (view instanceof HomeLiveRoomView) {
                ((HomeLiveRoomView) view).releasePlayer();
            }

        }
    }

    /**
     * Requires loadingView2 to have been created by initView; initLoadingView undoes this.
     */
    public void showLoading() {
        loadingView2.setVisibility(View.VISIBLE);
        loadingView2.attachTo(contentLayout);
    }

    /**
     * Stops the first-row video and unregisters the watch record stream before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (gridView != null) {
            View view = gridView.getLayoutManager().findViewByPosition(0);
            if (view instanceof HomeLiveRoomView) {
                ((HomeLiveRoomView) view).stopVideo();
            }
        }
        XFuncUtils.ifNotNull(watchRecordSubscription, flowable -> EventBus.getInstance().unregister(HomeWatchRecordEvent.class, watchRecordSubscription));
        super.onDestroy();
    }

    @Override
    public ViewGroup getContainer() {
        return this.contentLayout;
    }

    @Override
    public void onBecomeHidden() {
        super.onBecomeHidden();
        pauseFirstItem();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        super.loadData();
        XLog.info(TAG, "onFirstUserVisible");
        // Setup is deferred by 250 ms and runs only if the fragment is visible then.
        // Otherwise gridView stays null, and startListening retries.
        postDelayed(o -> {

            if (HomeFeedFragment.this.isVisible()) {
                XLog.info(TAG, "onFirstUserVisible--->初始化开始");
                // initView runs first because reloadFeed's results are written into the adapter
                // and grid it creates.
                initView();
                subscribeRoomOffline();
                reloadFeed();
                scheduleDelayedShow(false);
            }
        });
    }

    /**
     * Releases the first-row player each time the page becomes visible.
     */
    @Override
    public void onBecomeVisible() {
        pauseFirstItem();
    }

    @Override
    public void startListening() {
        XLog.info(TAG, "onUserVisible");
        if (gridView == null) {
            XLog.info(TAG, "onUserVisible--->再次初始化");

            loadData();
        } else {
            resumeFirstItem();
        }
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        if (gridView == null) {
            return;
        }
        // Hiding the page dropped its event subscriptions; they are taken up again here.
        subscribeRoomOffline();
        if (!isLoadingShowing()) {
            gridView.scrollToPosition(0);
            showLoadingView();
            reloadFeed();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void subscribeRoomOffline() {
        super.subscribeRoomOffline();
        subscribeMainKey(event -> {
            if (event.getKeyEvent().getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (gridView != null && gridView.getSelectedPosition() > 0) {
                    View view = gridView.getLayoutManager().findViewByPosition(0);
                    if (view instanceof HomeLiveRoomView) {
                        ((HomeLiveRoomView) view).playCurrentRoom();
                    }
                    gridView.setSelectedPosition(0);
                }
            }
        });
        //订阅最新的一条观看记录
        XFuncUtils.ifNotNull(watchRecordSubscription, flowable -> EventBus.getInstance().unregister(HomeWatchRecordEvent.class, flowable));
        watchRecordSubscription = EventBus.getInstance().toObservable(HomeWatchRecordEvent.class);
        watchRecordSubscription
                .observeOn(RxTransformers.ioScheduler())
                .subscribe(homeWatchRecordEvent -> onWatchRecordEvent(homeWatchRecordEvent));
    }

    /**
     * Counterpart of showLoading: hides and detaches the loading view once a page arrives or
     * fails.
     */
    public void initLoadingView() {
        loadingView2.setVisibility(View.GONE);
        loadingView2.detachFrom(contentLayout);
    }

    /**
     * Resets paging and sets page to 0, so the first lazyLoad increments it to 1. The first
     * content comes from loadInitialData, not from a page request.
     */
    public void reloadFeed() {
        loadingMore = false;
        hasMore = true;
        page = 0;
        presenter.loadInitialData();
    }

    /**
     * loadingMore stays true until showFeed or onLoadError, which blocks further scroll-triggered
     * calls. Each call increments page before asking for 30 items, so from page 2 it requests page
     * 3.
     */
    public void lazyLoad() {
        showLoading();
        loadingMore = true;
        page++;
        presenter.loadFeedPage(page, 30);
    }

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so the gridView and contentLayout references found
        // on the first pass stay valid when the view is created again.
        if (null == rootView) {
            rootView =
                    inflater.inflate(R.layout.fragment_home_layout, container, false);
            contentLayout = rootView.findViewById(R.id.home_fragment);
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is assigned by injection, so inject must run before presenter.bindLifecycle.
        buildComponent().injectHomeFeed(this);
        presenter.bindLifecycle(this);
    }

    @Override
    public boolean onKeyIntercept(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {//DOWN
            cancelDelayedShow();
        } else if (KeyEvent.ACTION_UP == keyEvent.getAction()) {
            if (gridView.getSelectedPosition() != 0) {
                scheduleDelayedShow(false);
            } else {
                cancelDelayedShow();
            }
        }

        return false;
    }


    @Override
    public void onLoadError() {
        initLoadingView();
        loadingMore = false;
    }

    @Override
    public void loadLiveRoom(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            presenter.loadLiveDetail(userId);
        }
    }

    /**
     * Moves the event's room to the front of watchRecords and drops an earlier entry with the same
     * user id: [A, B, C] with B gives [B, A, C], and with a new D gives [D, A, B, C]. A null or
     * empty list is replaced by a new list holding only this room, and the result is then passed
     * to the first-row view.
     */
    private void onWatchRecordEvent(HomeWatchRecordEvent homeWatchRecordEvent) {
        HomeItemRoom homeItemRoom = homeWatchRecordEvent.getHomeItemRoom();
        if (homeItemRoom != null) {
            if (!ListUtils.isEmpty(watchRecords)) {
                for (int i = 0; i < watchRecords.size(); i++) {
                    HomeItemRoom itemRoom = watchRecords.get(i);
                    if (homeItemRoom.getUserId() == itemRoom.getUserId()) {
                        // Breaks right after removing, since the loop index no longer lines up
                        // with the shrunk list.
                        watchRecords.remove(itemRoom);
                        break;
                    }
                }

                watchRecords.add(0, homeItemRoom);
            } else {
                watchRecords = new ArrayList<>();
                watchRecords.add(homeItemRoom);
            }
            View view = gridView.getLayoutManager().findViewByPosition(0);
            if (view instanceof HomeLiveRoomView) {
                ((HomeLiveRoomView) view).setWatchRecord(watchRecords);
            }
        }
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Context context = this.getContext();
        if (null == context) {
            return;
        }

        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                try {
                    Glide.with(context).pauseRequests();
                } catch (Exception e) {

                }
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    Glide.with(context).resumeRequests();

                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void showWatchRecordAndFeed(List<HomeItemRoom> list, List<HomeFeedVM> feedList) {
        adapter.setFeed(feedList);
        adapter.refresh();
        new Handler().postDelayed(() -> {
            watchRecords = list;
            View view = gridView.getLayoutManager().findViewByPosition(0);
            if (view instanceof HomeLiveRoomView) {
                ((HomeLiveRoomView) view).setWatchRecord(watchRecords);
            }
        }, 1000);
    }

    @Override
    public void showFeed(HomeDataList homeDataList, List<HomeFeedVM> feedList) {
        initLoadingView();
        if (page >= homeDataList.getTotalPage()) {
            hasMore = false;
        }
        loadingMore = false;
        if (adapter != null) {
            int positionStart = adapter.getItemCount();
            adapter.appendFeed(feedList);
            adapter.notifyRangeInserted(positionStart, ListUtils.isEmpty(feedList) ? 0 : feedList.size());
        }
    }

    @Override
    public void showLiveDetail(LiveDetailEntity liveDetailEntity) {
        boolean isOnLive = liveDetailEntity != null && liveDetailEntity.getLiveType() > 0;
        // 更新当前首位直播间的直播状态

        if (gridView != null) {
            View view = gridView.getLayoutManager().findViewByPosition(0);
            if (view instanceof HomeLiveRoomView) {
                ((HomeLiveRoomView) view).setLiveState(isOnLive);
            }

        }
        if (!isOnLive) {
            showToast("主播已下线");
            scheduleDelayedShow(true);
        }
    }

    @Override
    public void onFeedError() {

    }

    @Override
    public void onLiveError() {

    }
}
