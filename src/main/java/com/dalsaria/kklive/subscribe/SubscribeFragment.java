/*
 * Shows the user's subscribed rooms in a vertical grid, one adapter row per FollowRoomData group
 * built by SubscribePresenter. An empty image appears when there are no rooms or the user is not
 * logged in. The grid, adapter and empty image are built lazily by lazyLoad, which loadData runs
 * after a delay if the page is still visible. onBecomeHidden and onBecomeVisible tear this state
 * down by disposing presenter work, clearing the rooms and resetting the host title, and
 * startListening rebuilds it. Presenter callbacks check the adapter first and are dropped while it
 * is null, and room subscribe events are forwarded to the presenter by room id.
 */
package com.dalsaria.kklive.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.base.BaseFragment;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbVerticalGridView;
import com.dalsaria.kklive.ui.main.main.MainActivity;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅
 */
public class SubscribeFragment extends BaseFragment implements SubscribeView, RoomEventListener, DbGridView.OnUnhandledKeyListener {

    private View                    rootView;
    private DbRelativeLayout        contentLayout;
    /**
     * Null means the views are not built; lazyLoad sets it, and both reset paths null it again.
     */
    private DbVerticalGridView      gridView;
    /**
     * Set and cleared together with gridView, so onUnhandledKey can use it whenever gridView is
     * non-null.
     */
    private FollowAdapter           adapter;
    /**
     * Never nulled by the resets, so once looked up it survives every rebuild.
     */
    private DbImageView             emptyImage;

    /**
     * Package-private so SubscribeFragmentMembersInjector can assign it during onCreate.
     */
    SubscribePresenter presenter;

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept, so a later onCreateView returns the same view tree instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_subscribe, container, false);
            contentLayout = rootView.findViewById(R.id.layout_follow_content);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before bindLifecycle, because presenter stays null until the injector
        // sets it.
        buildComponent().injectSubscribe(this);
        presenter.bindLifecycle(this);
    }

    @Override
    public void onLoadError(boolean netWorkError) {
        // Needs emptyImage and adapter, which only lazyLoad creates; without them (page hidden, or
        // not built yet) the answer is dropped, and lazyLoad asks again.
        if (adapter == null) {
            return;
        }
        // The empty image is hidden and the rooms cleared so only the no-data view shows; the
        // network-error flag does not change what is shown.
        emptyImage.setVisibility(View.GONE);
        adapter.setRooms(null);
        adapter.notifyDataSetChanged();
        showNoDataView();
    }

    @Override
    public ViewGroup getContainer() {
        // Null until onCreateView has inflated the layout.
        return contentLayout;
    }

    @Override
    public void onBecomeHidden() {
        super.onBecomeHidden();
        // A non-null gridView means lazyLoad ran; presenter work is disposed before the adapter is
        // cleared.
        if (gridView != null) {
            presenter.disposeAll();
            if (adapter != null) {
                adapter.setRooms(null);
                adapter.notifyDataSetChanged();
            }
            // Posted: a page hidden by onPause must not switch the pager while the fragments pause.
            rootView.post(this::resetHostTitle);
            // With both nulled, the next startListening finds gridView null and calls loadData,
            // which rebuilds them through lazyLoad.
            adapter = null;
            gridView = null;
        }
    }

    /**
     * Only a MainActivity host gets its title reset; any other host is left alone.
     */
    private void resetHostTitle() {
        FragmentActivity context = getActivity();
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.resetTitle();
        }
    }


    /**
     * Each of the three parts is created only when null, so after a reset that nulled gridView and
     * adapter, just those two are rebuilt. It reads from rootView, so it needs onCreateView to
     * have run.
     */
    private void lazyLoad() {
        if (gridView == null) {
            gridView = rootView.findViewById(R.id.follow_grid_view);
            // Keys the grid does not consume come to onUnhandledKey.
            gridView.setOnUnhandledKeyListener(this);
            // When the flag is set, a one-column GridLayoutManager is used, with
            // canScrollVertically() fixed to true.
            if (ResourceUtils.getFlag()) {
                gridView.setLayoutManager(new GridLayoutManager(getContext(), 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                });
            }

        }

        if (adapter == null) {
            // The new adapter starts with an empty list, which showRooms later replaces.
            adapter = new FollowAdapter(getContext(), this,
                    new ArrayList<FollowRoomData>());
            gridView.setAdapter(adapter);
        }

        // Looked up and loaded only once, since no reset nulls it.
        if (emptyImage == null) {
            emptyImage = rootView.findViewById(R.id.iv_empty);
            ImageLoader2.showImage(emptyImage, R.mipmap.ic_focus_empty);
        }
    }

    private void reloadRooms() {
        presenter.loadRooms();
    }

    /**
     * The delayed work builds the views before subscribing to keys and loading, so the adapter
     * already exists when showRooms arrives. If the page is no longer visible when the callback
     * runs, nothing is built and gridView stays null for startListening to retry.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        super.loadData();
        XLog.info("SubscribeFragment", "onFirstUserVisible");
        postDelayed(ignored -> {
            if (isPageVisible()) {
                XLog.info("SubscribeFragment", "onFirstUserVisible--->初始化开始");
                lazyLoad();
                subscribeRoomOffline();
                reloadRooms();
            }
        });
    }


    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        // Performs the same reset as onBecomeHidden, but calls resetHostTitle at once instead of
        // posting it.
        if (gridView != null) {
            presenter.disposeAll();
            if (adapter != null) {
                adapter.setRooms(null);
                adapter.notifyDataSetChanged();
            }
            resetHostTitle();
            adapter = null;
            gridView = null;
        }
    }

    @Override
    public void startListening() {
        XLog.info("SubscribeFragment", "onUserVisible");
        // Rebuilds only when a reset or a skipped delayed load left gridView null.
        if (gridView == null) {
            XLog.info("SubscribeFragment", "onUserVisible--->再次初始化");
            loadData();
        }
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        // Reloads without checking the adapter; if lazyLoad has not run, showRooms or the error
        // callbacks drop the result.
        reloadRooms();
    }


    @SuppressLint("CheckResult")
    @Override
    public void subscribeRoomOffline() {
        // On Back from the main key stream, selection moves to the first grid row; nothing happens
        // while the grid is unbuilt.
        subscribeMainKey(mainKeyEvent -> {
            if (mainKeyEvent.getKeyEvent().getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (gridView != null) {
                    gridView.setSelectedPosition(0);
                }
            }
        });
    }

    @Override
    public void onNotLogin() {
        // Without a login the empty image is shown instead of the no-data view. Dropped, like
        // onLoadError, while lazyLoad has not built the adapter.
        if (adapter == null) {
            return;
        }
        hideNoDataView();
        adapter.setRooms( null);
        adapter.notifyDataSetChanged();
        emptyImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRoomSubscribe(View v, HomeItemRoom room) {
        // Sends the room id with true; the result comes back through onSubscribed.
        presenter.updateSubscription(room.getRoomId(), true);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // getContext is null once the fragment is detached, and the scroll-state change is then
        // ignored.
        Context context = getContext();

        if (context == null) {
            return;
        }

        // 根据滚动状态切换 Glide 请求
        switch (newState) {
            // Dragging and settling pause requests and idle resumes them; exceptions
            // are swallowed so scrolling never throws.
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                try {
                    Glide.with(context).pauseRequests();
                } catch (Exception ignore) {
                }
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    Glide.with(context).resumeRequests();
                } catch (Exception ignore) {
                }
                break;
        }
    }

    @Override
    public void showRooms(List<FollowRoomData> followRoomDatas) {
        // Dropped, like onLoadError, while lazyLoad has not built the adapter.
        if (adapter == null) {
            return;
        }
        // Clears any earlier no-data view before the grid is refilled.
        hideNoDataView();
        release();
        // A null or empty list shows the empty image over an empty grid, and the list is still
        // passed to the adapter, which clears its rows.
        if (ListUtils.isEmpty(followRoomDatas)) {
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
        adapter.setRooms(followRoomDatas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        // Returning false leaves the key to default handling; only ACTION_DOWN is acted on, so
        // each press counts once.
        if (gridView == null) {
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int position = gridView.getSelectedPosition();
        // Each adapter item is one FollowRoomData row, so size counts rows, not rooms.
        int size = adapter.getItemCount();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up is consumed and sends focus to the host title only when the host is
                // MainActivity and the selection is on row 0, the grid has a single row or the
                // empty image is visible. For example, with 3 rows and row 0 selected it returns
                // true, while with row 2 selected it falls through and returns false.
                if (position == 0 || size == 1 || (emptyImage != null && emptyImage.getVisibility() == View.VISIBLE)) {
                    FragmentActivity context = getActivity();
                    if (context instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) context;
                        mainActivity.resetTitle();
                        XLog.info("testt", "subscriber返回");
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Position 6 is the seventh row, holding rooms 31 to 35 at five per row; a toast
                // is shown but the key is not consumed.
                if (position == 6) {
                    showToast("按返回键返回顶部");
                }
                break;
        }
        return false;
    }


    @Override
    public void onRoomUnsubscribe(View v, HomeItemRoom room) {
        // Sends the room id with false; the result comes back through onUnsubscribed.
        presenter.updateSubscription(room.getRoomId(), false);
    }

    @Override
    public void onUnsubscribed(int roomId) {

    }

    @Override
    public void onSubscribed(int roomId) {

    }

}
