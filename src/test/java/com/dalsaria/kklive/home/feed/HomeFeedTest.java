/*
 * Runs the live app from its launcher activity through AppDriver against its local server, and
 * checks the home feed. Tests launch and idle, send D-pad keys by name, and then check the front
 * activity, the texts shown, and the views of the feed fragment. The helpers reach that fragment
 * as page 1 of the main pager, then its grid, then the banner at grid position 0. The tests cover
 * loaded sections, preview playback, focus moves between rows, loading the next page, offline
 * rooms and the idle promo. A few tests call utilities such as ImageLoader, ScreenAdapter and
 * TitleVM directly.
 */
package com.dalsaria.kklive.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.start.AppDriver;
import com.dalsaria.kklive.start.AppStart;
import com.dalsaria.kklive.ui.main.home.view.HomeLiveRoomView;
import com.dalsaria.kklive.ui.main.home.view.HomeVideoView;
import com.dalsaria.kklive.ui.main.home.vm.TitleVM;
import com.dalsaria.kklive.ui.main.main.MainActivity;
import com.dalsaria.kklive.ui.main.main.adapter.MainPagerAdapter;
import com.dalsaria.kklive.ui.mine.MineActivity;
import com.dalsaria.kklive.ui.room.RoomActivity;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.provider.dal.net.http.entity.LiveRoomEntity;
import com.dalsaria.provider.dal.net.http.entity.LiveUrlEntity;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The home feed's jobs, through the app from its launcher activity against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.SCREEN)
public class HomeFeedTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, and tearDown
     * stops it.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    private HomeFeedFragment feed() {
        ViewPager pager = app.top().findViewById(R.id.activity_main_vp);
        // The feed is the pager's page 1. The cast and the later calls assume the adapter has
        // already created and cached that fragment.
        return (HomeFeedFragment) ((MainPagerAdapter) pager.getAdapter()).getCachedFragment(1);
    }

    private DbGridView grid() {
        return feed().getView().findViewById(R.id.fragment_recycle_view);
    }

    private HomeLiveRoomView banner() {
        // findViewByPosition returns null once position 0 is scrolled out of the layout, so
        // callers use this only while the top of the feed is shown.
        return (HomeLiveRoomView) grid().getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void theFeedShowsItsSectionsAndThePreviewPlaysTheFirstRoom() {
        app.launch().idle(5000);
        assertTrue(app.texts().containsAll(Arrays.asList("热门推荐", "人气主播", "今晚陪你聊到十二点", "王者荣耀 巅峰赛冲分", "糖糖")));
        HomeVideoView video = banner().findViewById(R.id.home_video_view);
        // The preview's address is built from the local server's base URL and names the first
        // room, 1001.
        assertTrue(video.getVideoUrl().startsWith(app.server().baseUrl()));
        assertTrue(video.getVideoUrl().contains("1001"));
        // Either playing state is accepted, since both mean the stream is playing.
        assertTrue(video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW
                || video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        // OK on another top-line room plays it; OK on the room playing opens it.
        app.press("DPAD_DOWN").press("DPAD_RIGHT").press("DPAD_RIGHT").press("DPAD_DOWN").press("DPAD_CENTER");
        assertTrue(video.getVideoUrl().contains("1005"));
        app.press("DPAD_CENTER");
        // The second OK lands on the room already playing, so the room screen opens with that
        // room's id.
        assertEquals("1005", app.top().getIntent().getStringExtra("room_id"));
    }

    @Test
    public void okOnAFeedCardOpensItsRoom() {
        // The first OK on the first feed card opens room 1002.
        app.launch().idle(5000).press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_CENTER");
        assertTrue(app.top() instanceof RoomActivity);
        assertEquals("1002", app.top().getIntent().getStringExtra("room_id"));
    }

    @Test
    public void continueWatchingShowsThePlayHistoryAndTheRoomJustLeftAndMoreOpensMine() throws Exception {
        // The request records room 1005 in the server's play history before launch. Reading the
        // body makes sure the request completed.
        try (InputStream played = new URL(app.server().baseUrl() + "/v1/user/play?rid=1005").openStream()) {
            played.readAllBytes();
        }
        app.launch().idle(5000);
        assertTrue(app.texts().contains("老K"));
        app.press("DPAD_DOWN").press("DPAD_RIGHT").press("DPAD_CENTER");
        assertEquals("1001", app.top().getIntent().getStringExtra("room_id"));
        app.top().finish();
        // Finishing the room screen brings MainActivity back, and its history row then also shows
        // the room just left.
        app.idle(1000);
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.texts().containsAll(Arrays.asList("小鹿", "老K")));
        app.press("DPAD_LEFT").press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_CENTER");
        assertTrue(app.top() instanceof MineActivity);
    }

    /** The feed's row that holds the focus. */
    private View focusedRow() {
        // findContainingItemView returns the grid's direct child that holds the focused view, or
        // null if the focus is outside the grid.
        return grid().findContainingItemView(app.top().getWindow().getDecorView().findFocus());
    }

    @Test
    public void leftOnTheFirstCardOfARowGoesToTheLastCardOfTheRowAbove() {
        app.launch().idle(5000).press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_DOWN");
        // 人气主播's first card: the 热门推荐 row above it, not the top line further up.
        assertEquals(4, grid().getChildAdapterPosition(focusedRow()));
        app.press("DPAD_LEFT");
        ViewGroup row = (ViewGroup) focusedRow();
        // Row 4 goes to row 2, and the focus lands on that row's last child.
        assertEquals(2, grid().getChildAdapterPosition(row));
        assertTrue(row.getChildAt(row.getChildCount() - 1).isFocused());
        // The same on the rows of the next page.
        app.press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_DOWN");
        int below = grid().getChildAdapterPosition(focusedRow());
        // The first page held 7 items, so a position above 7 means this row came from the second
        // page.
        assertTrue(below > 7);
        app.press("DPAD_LEFT");
        row = (ViewGroup) focusedRow();
        assertEquals(below - 1, grid().getChildAdapterPosition(row));
        assertTrue(row.getChildAt(row.getChildCount() - 1).isFocused());
    }

    @Test
    public void theNextPageLoadsNearTheEndAndIsAddedAfterTheLastItem() {
        app.launch().idle(5000);
        assertEquals(7, grid().getAdapter().getItemCount());
        List<Integer> inserted = new ArrayList<>();
        grid().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.addAll(Arrays.asList(positionStart, itemCount));
            }
        });
        app.press("DPAD_DOWN").press("DPAD_DOWN");
        // Two presses are not yet near the end, so no load is triggered.
        assertTrue(inserted.isEmpty());
        app.press("DPAD_DOWN");
        // The third press triggers the next page: 4 items inserted at position 7, the old end. 7 +
        // 4 gives the 11 items checked next.
        assertEquals(Arrays.asList(7, 4), inserted);
        assertEquals(11, grid().getAdapter().getItemCount());
    }

    @Test
    public void aCardImageLoadedAsAFileShowsInItsView() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        // The drawable is checked right after the call returns, so the image must be set before
        // loadImageWithPlaceholder returns.
        ImageLoader.loadImageWithPlaceholder(RuntimeEnvironment.getApplication(), image,
                app.server().baseUrl() + "/img/f48fb1_560x300.png", 3, R.drawable.video_default);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void scaledMarginsReachAViewThatHadNoMarginParams() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The view has no layout params yet, so MarginLayoutParams are created to hold the scaled
        // left margin.
        ScreenAdapter.setScaledMargins(view, 40, 20, 0, 0);
        assertEquals(ScreenAdapter.scaleWidth(40), ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        // Plain LayoutParams carry no margins, so they must be replaced by MarginLayoutParams for
        // the top margin to stick.
        ScreenAdapter.setScaledMargins(view, 0, 20, 0, 0);
        assertEquals(ScreenAdapter.scaleHeight(20), ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin);
    }

    /** The room of an anchor gone offline, whose stream serves nothing. */
    private HomeItemRoom offlineRoom() {
        HomeItemRoom offline = new HomeItemRoom();
        offline.setRoomId(1018);
        // The stream path serves nothing, so the preview fails.
        offline.setLiveStream(app.server().baseUrl() + "/live/none.flv");
        return offline;
    }

    @Test
    public void aPreviewErrorRechecksTheRoomAndAnOfflineAnchorShowsItsToastAndThePromo() {
        app.launch().idle(5000);
        banner().setData(Collections.singletonList(offlineRoom()));
        // 4000 ms covers the preview failing, the room recheck and the toast.
        app.idle(4000);
        assertEquals("主播已下线", ShadowToast.getTextOfLatestToast());
        // The promo is taken as the container's last child.
        View promo = feed().getContainer().getChildAt(feed().getContainer().getChildCount() - 1);
        assertEquals(View.VISIBLE, promo.getVisibility());
    }

    @Test
    public void newRoomsForThePreviewStartFromTheirFirstRoomWhateverRoomWasChosen() {
        app.launch().idle(5000);
        app.press("DPAD_DOWN").press("DPAD_RIGHT").press("DPAD_RIGHT").press("DPAD_DOWN").press("DPAD_CENTER");
        assertTrue(((HomeVideoView) banner().findViewById(R.id.home_video_view)).getVideoUrl().contains("1005"));
        // One room whose preview fails: the recheck asks for that room.
        banner().setData(Collections.singletonList(offlineRoom()));
        app.idle(4000);
        assertEquals("主播已下线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongerTopLineListShowsAllItsRoomsAndAnEmptyRecordOpensNothing() {
        app.launch().idle(5000);
        banner().setData(rooms(1001, 1002));
        // A list longer than the previous one must still fill all four top-line slots.
        banner().setData(rooms(1001, 1002, 1003, 1004));
        ViewGroup topLine = banner().findViewById(R.id.home_top_line_view);
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, topLine.getChildAt(i).getVisibility());
        }
        // A single null record, then OK on it: the app stays on MainActivity.
        banner().setWatchRecord(Collections.singletonList(null));
        app.press("DPAD_DOWN").press("DPAD_CENTER");
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void aMissingFirstRoomLeavesTheOthersTheirPlayUrls() {
        LiveUrlEntity url = new LiveUrlEntity();
        url.setShdPlayUrl("hd");
        LiveRoomEntity room = new LiveRoomEntity();
        room.setRoom_urls(Collections.singletonList(url));
        // The first room is null; the second still gets its url from its room_urls entry, "hd".
        new TitleVM(Arrays.asList(null, room));
        assertEquals("hd", room.getUrl());
    }

    /**
     * Builds rooms with only an id set.
     */
    private static List<HomeItemRoom> rooms(int... ids) {
        List<HomeItemRoom> rooms = new ArrayList<>();
        for (int id : ids) {
            HomeItemRoom room = new HomeItemRoom();
            room.setRoomId(id);
            rooms.add(room);
        }
        return rooms;
    }

    @Test
    public void thePromoShowsAfterThreeIdleMinutes() {
        app.launch().idle(5000);
        int children = feed().getContainer().getChildCount();
        // Three minutes pass on the shadow clock with no real waiting. The promo shows as one more
        // child of the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(children + 1, feed().getContainer().getChildCount());
    }
}
