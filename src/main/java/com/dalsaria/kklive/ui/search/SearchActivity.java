/*
 * Runs the search screen. The screen has an on-screen keyboard, a grid of recommended rooms, and a
 * grid of paged search results. Keyword changes from the keyboard go through a Handler: message 1
 * searches page 1 and message 2 loads the next page. SearchPresenter calls back through SearchView
 * with recommendations, results or failures. The fields keyword, page, loadingMore and hasMoreData
 * are shared by the scroll listeners, the handler and those callbacks. Responses whose key no
 * longer matches the current keyword are ignored.
 */
package com.dalsaria.kklive.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.base.BaseActivity;
import com.dalsaria.kklive.framework.base.adapter.AdapterWrapper;
import com.dalsaria.kklive.framework.base.listener.GridScrollListener;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbVerticalGridView;
import com.dalsaria.kklive.ui.base.loading.LoadingView;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.kklive.ui.search.roomlist.SearchRoomAdapter;
import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.dalsaria.kklive.ui.search.feed.hometitle.HomeTitleViewHolderFactory;
import com.dalsaria.kklive.ui.search.feed.room.RoomRowViewHolderFactory;
import com.dalsaria.kklive.ui.search.feed.title.TitleViewHolderFactory;
import com.dalsaria.kklive.ui.search.view.KeyboardLayout;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.launch.RoomLauncher;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemType;
import com.dalsaria.provider.dal.net.http.entity.search.SearchResultDataList;
import com.dalsaria.xlog.XLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchActivity extends BaseActivity
        implements SearchView, SearchItemListener {

    SearchPresenter presenter;

    private KeyboardLayout keyboardLayout;
    private DbRelativeLayout loadingContainer;
    private LoadingView loadingView;
    private DbRelativeLayout recommendContainer;
    private DbVerticalGridView recommendGrid;
    private SearchRoomAdapter recommendAdapter;
    private DbVerticalGridView resultGrid;
    private SearchFeedSource resultAdapter;
    /**
     * Created in onCreate before initViews, because the grid listeners post to it.
     */
    private SearchHandler handler;

    private String keyword;
    /**
     * 1-based page of the current keyword's results; it is reset to 1 for each first-page search.
     */
    private int page;
    /**
     * loadingMore blocks a second next-page request while one is pending; hasMoreData turns false
     * once the last page has been shown.
     */
    private boolean loadingMore = false;
    private boolean hasMoreData = true;

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity alive.
     * Message 1 runs searchFirstPage and message 2 runs loadNextPage.
     */
    private static class SearchHandler extends Handler {

        private WeakReference<SearchActivity> activityRef;

        SearchHandler(SearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActivity activity = activityRef.get();
            // A message delivered after the activity has been collected is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    activity.searchFirstPage();
                    break;
                case 2:
                    activity.loadNextPage();
                    break;
            }
        }

    }


    private void loadRecommend() {
        presenter.loadRecommend();
    }

    private void initViews() {
        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboard);
        // The keyboard panel is 616 units wide, scaled to the screen, and spans the full height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ScreenAdapter.scaleWidth(616),
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        keyboardLayout.setLayoutParams(layoutParams);
        keyboardLayout.setPadding(0, ScreenAdapter.scaleHeight(100), 0, 0);
        keyboardLayout.setSearchListener(this);

        loadingContainer = (DbRelativeLayout) findViewById(R.id.loading_res);
        // The loading view is built once here and attached to or detached from loadingContainer on
        // each show or hide.
        loadingView = new LoadingView(this);
        loadingView.setText("数据加载中...");
        loadingView.setTextSize(24f);

        recommendContainer = (DbRelativeLayout) findViewById(R.id.search_recommend);
        recommendGrid = (DbVerticalGridView) findViewById(R.id.grid_view);
        recommendGrid.setNumColumns(2);
        recommendGrid.setColumnWidth(ScreenAdapter.scaleWidth(606));

        recommendAdapter = new SearchRoomAdapter(this, this);
        recommendGrid.setAdapter(recommendAdapter);

        resultGrid = (DbVerticalGridView) findViewById(R.id.search_result);

        resultAdapter = new SearchFeedSource();
        // Each result item is mapped to a view type through HomeFeedVM, and every type has its own
        // view-holder factory registered below.
        resultAdapter.setViewTypeResolver(HomeFeedVM::getViewType);
        resultAdapter.registerFactory(HomeItemType.TITLE.getCode(), new HomeTitleViewHolderFactory(this, resultAdapter));
        resultAdapter.registerFactory(HomeItemType.SEARCH.getCode(), new RoomRowViewHolderFactory(this, resultAdapter));
        resultAdapter.registerFactory(HomeItemType.SEARCH_NO_DATA.getCode(), new TitleViewHolderFactory(this, resultAdapter));
        AdapterWrapper wrapper = AdapterWrapper.wrap(resultAdapter);
        resultGrid.setAdapter(wrapper);
        resultAdapter.attachTo(resultGrid);

        // The flag picks the paging trigger: scroll-based paging when it is set, or focus-based
        // paging when it is not.
        if (ResourceUtils.getFlag()) {
            resultGrid.setLayoutManager(new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            resultGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // The cast holds because a GridLayoutManager is installed just above in this
                    // same branch.
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int totalCount = recyclerView.getAdapter().getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int childCount = recyclerView.getChildCount();
                    // 滚动停止且已到最后一项时加载下一页
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItem == totalCount - 1
                            && 0 < childCount
                            && hasMoreData
                            && !loadingMore) {
                        // Both pending messages are cleared before posting 2, so only one page
                        // request is queued at a time.
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        } else {
            resultGrid.addOnChildSelectedListener(new GridScrollListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position, int dx) {
                    super.onChildViewHolderSelected(recyclerView, vh, position, dx);
                    XLog.debug("cq", "hasMoreData:" + hasMoreData);
                    XLog.debug("cq", "isLoadingMore:" + loadingMore);
                    XLog.debug("cq", "position:" + position);
                    XLog.debug("cq", "resultAdapter.getItemCount():" + resultAdapter.getItemCount());
                    // Paging starts when the selection reaches one of the last four items. With 40
                    // items, selecting position 36 triggers it, and position 35 does not.
                    if (hasMoreData
                            && !loadingMore
                            && position >= resultAdapter.getItemCount() - 4) {
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        }
    }

    /**
     * Shows the loading view and asks the presenter for page 1 of the current keyword.
     */
    private void searchFirstPage() {
        showLoading();
        page = 1;
        presenter.search(keyword, page);
    }

    /**
     * loadingMore stays true until a later page for the current keyword arrives in
     * showSearchResult or fails (onSearchFailed), or until the keyword changes.
     */
    private void loadNextPage() {
        showLoading();
        loadingMore = true;
        // The page number advances before the request, and onSearchFailed takes it back if the
        // request fails.
        page += 1;
        presenter.search(keyword, page);
    }

    /**
     * These two methods are the only place where the loading view is attached and detached.
     */
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.detachFrom(loadingContainer);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.attachTo(loadingContainer);
    }

    @Override
    public void requestFocus() {
        // Focus goes to the recommendation grid only when it is visible and already has children;
        // otherwise it goes to the result grid if that is shown.
        if (recommendContainer.getVisibility() == View.VISIBLE
                && null != recommendGrid
                && recommendGrid.getChildCount() > 0) {
            recommendGrid.requestFocus();
        } else if (resultGrid.getVisibility() == View.VISIBLE) {
            resultGrid.requestFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The presenter must be injected before bindLifecycle, and the handler must exist before
        // initViews, whose scroll listeners post to it.
        buildComponent()
                .injectSearch(this);

        presenter.bindLifecycle(this);
        handler = new SearchHandler(this);
        initViews();
        // The recommendation request is sent once per onCreate.
        loadRecommend();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showRecommend(List<HomeItemRoom> list) {
        // The whole recommendation list is replaced, not appended.
        recommendAdapter.setRooms(list);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResult(SearchResultDataList result, List<HomeFeedVM> list) {
        XLog.debug("cq", "inputText:" + keyword);
        XLog.debug("cq", "key:" + result.getKey());
        // A late response for an older keyword fails this check and is ignored; the loading view
        // shown for it stays until the next result or failure hides it.
        if (!TextUtils.isEmpty(keyword) && keyword.equals(result.getKey())) {
            // With a total page count of 3, showing page 3 stops further paging.
            if (page >= result.getTotalPage()) {
                hasMoreData = false;
            }
            hideLoading();
            resultGrid.setVisibility(View.VISIBLE);
            // Page 1 replaces the feed and scrolls to the top; later pages are appended to it.
            if (page == 1) {
                resultGrid.scrollToPosition(0);
                resultAdapter.setFeed(list);
                resultAdapter.refresh();
            } else {
                loadingMore = false;
                // The count is read before the append, so the inserted range starts at the old
                // end. With 40 items and 40 new ones, positions 40 to 79 are announced.
                int count = resultAdapter.getItemCount();
                if (null != resultAdapter) {
                    resultAdapter.appendFeed(list);
                    resultAdapter.notifyRangeInserted(count,
                            ListUtils.isEmpty(list) ? 0 : list.size());
                }
            }
        }
    }

    /**
     * A failed search takes the loading view away; a failed next page is asked for again at the
     * next selection near the end.
     */
    @Override
    public void onSearchFailed() {
        hideLoading();
        if (loadingMore) {
            loadingMore = false;
            // Stepping back means the next trigger asks for the same page again.
            page -= 1;
        }
    }

    /**
     * Every change resets paging. A non-empty keyword is searched 200 ms later, and any earlier
     * pending search is cancelled, so fast typing sends only the last keyword; an empty keyword
     * cancels it too.
     */
    public void onKeywordChanged(String keyword) {
        this.keyword = keyword;
        // The old results are hidden at once, on every change.
        resultGrid.setVisibility(View.GONE);
        loadingMore = false;
        hasMoreData = true;
        if (TextUtils.isEmpty(keyword)) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            hideLoading();
            recommendContainer.setVisibility(View.VISIBLE);
        } else {
            recommendContainer.setVisibility(View.GONE);
            handler.removeMessages(1);
            handler.removeMessages(2);
            // 200 ms of no further change is needed before page 1 is requested.
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    @Override
    public void onItemClick(HomeItemRoom item) {
        // The room id is turned into a string by concatenation before it is handed to the
        // launcher.
        RoomLauncher.INSTANCE.launch(this, item.getRoomSource(), item.getRoomId() + "");
    }
}
