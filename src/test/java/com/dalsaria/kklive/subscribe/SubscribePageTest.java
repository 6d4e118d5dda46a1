/*
 * Tests the subscriptions page by running the whole app against the driver's local server. Each
 * test first sets the server's state over plain HTTP: which rooms are followed, whether the user
 * is logged in, or a stopped server. It then opens the page by moving along the top menu and
 * checks the grid's rows and cards, the toasts, the logs and the server's follow list. The last
 * test builds rows directly, without the app, to check how cards are reused.
 */
package com.dalsaria.kklive.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.start.AppDriver;
import com.dalsaria.kklive.start.AppStart;
import com.dalsaria.kklive.ui.base.baseview.AnchorCardView;
import com.dalsaria.kklive.ui.base.baseview.DbCommonRowView;
import com.dalsaria.kklive.ui.base.baseview.DbNoDataView;
import com.dalsaria.kklive.ui.main.main.adapter.MainPagerAdapter;
import com.dalsaria.kklive.ui.room.RoomActivity;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.xlog.XLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The subscriptions page (menu id 1), through the app from its launcher against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.SCREEN)
public class SubscribePageTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, started on a
     * free port, and its own server state.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        // Runs after each test, even a failed one: it closes the screens top first and stops the
        // server, so the next test's driver starts clean.
        app.stop();
    }

    private String get(String path) throws IOException {
        // A plain GET on the local server: used both to change its state (the collect calls with
        // status=1 follow a room) and to read it (collectlist).
        return new String(new URL(app.server().baseUrl() + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Moves along the menu until the pager shows its first page, the subscriptions. */
    private SubscribeFragment openSubscriptions() {
        // Up to three key presses, each followed by 1.2 s of app time; left while the menu's
        // selected position is above 0, otherwise right. The loop stops once the pager is on item
        // 0.
        app.launch().idle(5000);
        ViewPager pager = app.top().findViewById(R.id.activity_main_vp);
        DbGridView menu = app.top().findViewById(R.id.main_title_menu_list);
        for (int i = 0; i < 3 && pager.getCurrentItem() != 0; i++) {
            app.press(menu.getSelectedPosition() > 0 ? "DPAD_LEFT" : "DPAD_RIGHT");
        }
        // The page is taken from the adapter's cache of fragments rather than looked up in the
        // view tree.
        return (SubscribeFragment) ((MainPagerAdapter) pager.getAdapter()).getCachedFragment(0);
    }

    private static int shownChildren(ViewGroup group) {
        // Only VISIBLE children count, because a row keeps its card views and hides the ones it
        // does not need (see the reuse test at the end).
        int shown = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            shown += group.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void followedRoomsInRowsOfFiveAndAnchorCardsWhereOkTogglesFollowingAtOnceAndOnTheServer() throws IOException {
        // Follows rooms 1007 down to 1001, so 1001 is followed last; the assertions below find it
        // on the first anchor card that takes focus.
        for (int id = 1007; id >= 1001; id--) {
            get("/v1/user/collect?status=1&rid=" + id);
        }
        RecyclerView grid = openSubscriptions().getView().findViewById(R.id.follow_grid_view);
        // 7 rooms: two rows of rooms (5 and 2), then the same anchors in two rows of cards.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(5, shownChildren(grid.getChildAt(0).findViewById(R.id.container_row)));
        assertEquals(2, shownChildren(grid.getChildAt(1).findViewById(R.id.container_row)));
        assertTrue(app.texts().containsAll(Arrays.asList("我的关注", "小鹿", "方块君", "关注管理", "房间号：1001")));

        // Three downs take focus from the menu through the two room rows to the first anchor row,
        // whose focused card the assertion expects to show room 1001.
        app.press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_DOWN");
        View card = app.top().getWindow().getDecorView().findFocus();
        assertEquals("房间号：1001", ((TextView) card.findViewById(R.id.dtv_room_id)).getText().toString());
        app.press("DPAD_CENTER");
        // OK on a followed anchor card unfollows it at once: its follow mark goes, a toast says
        // the unfollow succeeded, and the server's list loses 1001 but keeps 1002, so only that
        // one room changed.
        assertEquals(View.GONE, card.findViewById(R.id.div_follow).getVisibility());
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        String followed = get("/v1/user/collectlist");
        assertFalse(followed.contains("\"roomId\":1001"));
        assertTrue(followed.contains("\"roomId\":1002"));
        // OK again follows again.
        app.press("DPAD_CENTER");
        assertEquals(View.VISIBLE, card.findViewById(R.id.div_follow).getVisibility());
        assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(get("/v1/user/collectlist").contains("\"roomId\":1001"));

        // A followed room opens from its card (the page hides while the main screen pauses).
        app.press("DPAD_UP").press("DPAD_CENTER");
        // The driver puts any started activity of the app on its stack, so the room screen is now
        // the top one.
        assertTrue(app.top() instanceof RoomActivity);
    }

    @Test
    public void anchorCardsShowTheSexIconOfMenAndWomen() throws IOException {
        get("/v1/user/collect?status=1&rid=1003");
        get("/v1/user/collect?status=1&rid=1002");
        RecyclerView grid = openSubscriptions().getView().findViewById(R.id.follow_grid_view);
        // Two rooms fit in one room row, so grid item 1 is the first anchor row. Index 2 of
        // getCompoundDrawables is the right-hand drawable, where the sex icon must be set.
        ViewGroup anchors = grid.getChildAt(1).findViewById(R.id.container_row);
        for (int i = 0; i < 2; i++) {
            assertNotNull(((TextView) anchors.getChildAt(i).findViewById(R.id.dtv_name)).getCompoundDrawables()[2]);
        }
    }

    @Test
    public void leftOnTheFirstAnchorCardOfARowGoesToTheRowJustAbove() {
        app.launch().idle(5000);
        // Three rows of one card each are attached to the content view, because a view must be
        // attached to take focus.
        LinearLayout rows = new LinearLayout(app.top());
        List<AnchorCardView> cards = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LinearLayout row = new LinearLayout(app.top());
            AnchorCardView card = new AnchorCardView(app.top());
            card.setDispatchKeyEvent(true);
            row.addView(card);
            rows.addView(row);
            cards.add(card);
        }
        ((ViewGroup) app.top().findViewById(android.R.id.content)).addView(rows);
        cards.get(2).findViewById(R.id.card_anchor_layout).requestFocus();
        // The key goes to the card itself, not through the window. The card handles it, so it
        // returns true, and focus lands on the card of the row with the next lower index.
        assertTrue(cards.get(2).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(cards.get(1).findViewById(R.id.card_anchor_layout).isFocused());
    }

    @Test
    public void notLoggedInShowsTheEmptyImageAPageShownAgainReloadsAndAnotherErrorShowsNoData() throws IOException {
        app.server().setLoggedIn(false);
        View page = openSubscriptions().getView();
        RecyclerView grid = page.findViewById(R.id.follow_grid_view);
        // Logged out, the page shows its empty image and no rows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_empty).getVisibility());
        assertEquals(0, grid.getAdapter().getItemCount());

        // Leaving the page and coming back asks the server again.
        app.server().setLoggedIn(true);
        get("/v1/user/collect?status=1&rid=1003");
        // Right then left leaves page 0 and comes back to it. With one followed room there are 2
        // items: one room row and one anchor row.
        app.press("DPAD_RIGHT").press("DPAD_LEFT");
        assertEquals(View.GONE, page.findViewById(R.id.iv_empty).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(app.texts().contains("房间号：1003"));

        app.server().stop();
        // The page asks again a quarter second after it shows; a loaded machine gets more time.
        app.press("DPAD_RIGHT").press("DPAD_LEFT").idle(1000);
        assertEquals(View.GONE, page.findViewById(R.id.iv_empty).getVisibility());
        assertEquals(0, grid.getAdapter().getItemCount());
        // The no-data view joins the page's content when the first error comes.
        ViewGroup content = page.findViewById(R.id.layout_follow_content);
        boolean noDataShown = false;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            noDataShown |= child instanceof DbNoDataView && child.getVisibility() == View.VISIBLE;
        }
        assertTrue(noDataShown);
    }

    @Test
    public void answersThatComeBeforeThePageIsBuiltAreDroppedWithoutAnError() {
        app.launch().idle(5000);
        // The app's log is off; on, it shows what the answer callbacks catch.
        XLog.setEnabled(true);
        // Switching pages while the server answers normally, then logged out, then not at all,
        // sends answers to the page at several points of its building; no error may carry a
        // NullPointerException.
        app.press("DPAD_LEFT").press("DPAD_RIGHT").press("DPAD_LEFT");
        app.server().setLoggedIn(false);
        app.press("DPAD_RIGHT").press("DPAD_LEFT");
        app.server().stop();
        app.press("DPAD_RIGHT").press("DPAD_LEFT");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.type == Log.ERROR && item.throwable instanceof NullPointerException);
        }
    }

    /**
     * Each room's subtitle is "anchor <id>", which a room card shows as its title, so the asserts
     * can tell which room a card holds.
     */
    private static List<HomeItemRoom> rooms(int... ids) {
        List<HomeItemRoom> rooms = new ArrayList<>();
        for (int id : ids) {
            HomeItemRoom room = new HomeItemRoom();
            room.setRoomId(id);
            room.setSubTitle("anchor " + id);
            rooms.add(room);
        }
        return rooms;
    }

    @Test
    public void aReusedRowShowsItsNewRoomsAndAnchors() {
        DbCommonRowView row = new DbCommonRowView(RuntimeEnvironment.getApplication());
        ViewGroup cards = row.findViewById(R.id.container_row);
        row.bindDataWithEvent(rooms(1, 2, 3, 4, 5), true, "");
        // A row bound with five rooms and then two shows only two cards; the second shows room 7,
        // so no card is left from the first binding.
        row.bindDataWithEvent(rooms(6, 7), true, "");
        assertEquals(2, shownChildren(cards));
        assertEquals("anchor 7", ((TextView) cards.getChildAt(1).findViewById(R.id.room_card_title)).getText().toString());

        DbCommonRowView anchors = new DbCommonRowView(RuntimeEnvironment.getApplication());
        ViewGroup anchorCards = anchors.findViewById(R.id.container_row);
        // Anchor rows shrink and grow again: 1, 2, then 1 card leaves one shown, holding room 4.
        // Then 2 cards bring the hidden card back with room 6.
        anchors.bindAnchorData(rooms(1), "");
        anchors.bindAnchorData(rooms(2, 3), "");
        anchors.bindAnchorData(rooms(4), "");
        assertEquals(1, shownChildren(anchorCards));
        assertEquals("房间号：4", ((TextView) anchorCards.getChildAt(0).findViewById(R.id.dtv_room_id)).getText().toString());
        anchors.bindAnchorData(rooms(5, 6), "");
        assertEquals(2, shownChildren(anchorCards));
        assertEquals("房间号：6", ((TextView) anchorCards.getChildAt(1).findViewById(R.id.dtv_room_id)).getText().toString());
    }
}
