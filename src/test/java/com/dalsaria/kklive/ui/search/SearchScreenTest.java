package com.dalsaria.kklive.ui.search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.start.AppDriver;
import com.dalsaria.kklive.start.AppStart;
import com.dalsaria.kklive.start.TvResources;
import com.dalsaria.kklive.ui.room.RoomActivity;
import com.dalsaria.kklive.ui.search.view.SearchTitleView;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.search.SearchResultDataList;
import com.dalsaria.provider.mine.service.SearchRemoteApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The search screen's jobs, run through the app with the local server: opened from the main
 * title bar or by its start method, typed on with the D-pad and OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.SCREEN, shadows = TvResources.class)
public class SearchScreenTest {

    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    /** The server's hot searches (anchor names), in its order. */
    private static final List<String> HOT = Arrays.asList("老K", "青丘", "小鹿", "木木", "背包客老周", "夜猫子", "云裳", "吃货小胖");

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().launch().idle(5000);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void titleBarOpensSearchWithTheHotSearchesInTwoColumns() {
        app.press("DPAD_UP").press("DPAD_CENTER");
        assertTrue(app.top() instanceof SearchActivity);
        assertTrue(app.texts().containsAll(HOT));
        RecyclerView hot = app.top().findViewById(R.id.grid_view);
        assertEquals(HOT.size(), hot.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) hot.getLayoutManager()).getSpanCount());
        // Rows 1-6 have one dot colour, rows 7 on the other.
        assertEquals(ResourceUtils.getColor2(R.color.search_room_row_odd), dotColour(hot, 5));
        assertEquals(ResourceUtils.getColor2(R.color.search_room_row_even), dotColour(hot, 6));
    }

    @Test
    public void typingShowsTheMatchingRoomsOrTheNoDataBanner() {
        openSearch();
        type("O");
        assertTrue(app.texts().containsAll(Arrays.asList("阿杰", "青丘", "MC阿飞")));
        assertFalse(app.texts().contains("老K"));
        type("6");
        RecyclerView results = app.top().findViewById(R.id.search_result);
        assertEquals(1, results.getChildCount());
        assertTrue(results.getChildAt(0) instanceof SearchTitleView);
        assertFalse(app.texts().contains("阿杰"));
    }

    @Test
    public void clearingTheKeywordShowsTheHotSearchesAgain() {
        openSearch();
        type("K");
        assertFalse(app.texts().contains("吃货小胖"));
        // From K down to 9 on the bottom row, on down to clear, OK.
        app.press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_DOWN");
        assertEquals("keyboard_clear_button", app.focus().replaceAll(".*/", ""));
        app.press("DPAD_CENTER");
        assertEquals(View.GONE, app.top().findViewById(R.id.search_result).getVisibility());
        assertTrue(app.texts().containsAll(HOT));
    }

    @Test
    public void okOnAHotRowOpensItsRoom() {
        openSearch();
        // Right off the keyboard's last column goes to the first hot row.
        for (int i = 0; i < 6; i++) {
            app.press("DPAD_RIGHT");
        }
        app.press("DPAD_CENTER");
        assertEquals("1005", roomOpened());
    }

    @Test
    public void okOnAResultCardOpensItsRoom() {
        openSearch();
        type("O");
        for (int i = 0; i < 4; i++) {
            app.press("DPAD_RIGHT");
        }
        assertEquals("DbBaseItemViewSmall", app.focus());
        app.press("DPAD_CENTER");
        assertEquals("1003", roomOpened());
    }

    @Test
    public void resultsOfAnOlderKeywordAreDropped() {
        openSearch();
        moveTo(KEYS.indexOf('1'));
        // OK on "1" without letting the app run; then the 200 ms pass and the search goes out,
        // and its answer waits on the main thread while the keyword is cleared.
        View root = app.top().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        sleep(1500);
        app.top().findViewById(R.id.keyboard_clear_button).performClick();
        app.idle(1000);
        assertEquals(View.GONE, app.top().findViewById(R.id.search_result).getVisibility());
        assertFalse(app.texts().contains("方块君"));
        assertTrue(app.texts().containsAll(HOT));
    }

    @Test
    public void aKeywordClearedAtOnceSearchesNothing() {
        openSearch();
        moveTo(KEYS.indexOf('O'));
        // OK on "O" and clear before the 200 ms pass.
        View root = app.top().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        app.top().findViewById(R.id.keyboard_clear_button).performClick();
        app.idle(1000);
        assertEquals(0, ((ViewGroup) app.top().findViewById(R.id.loading_res)).getChildCount());
        assertTrue(app.texts().containsAll(HOT));
    }

    @Test
    public void theLateAnswerOfAnOlderKeywordLeavesTheNewKeywordsResults() {
        SearchActivity search = openSearch();
        SearchRemoteApi server = search.presenter.dataRepository;
        search.presenter.dataRepository = new SearchRemoteApi() {
            @Override
            public Observable<List<HomeItemRoom>> getHotSearchList() {
                return server.getHotSearchList();
            }

            @Override
            public Observable<SearchResultDataList> searchVideos(String keyword, int page, int pageSize) {
                // The answer for "O" comes a second late.
                Observable<SearchResultDataList> answer = server.searchVideos(keyword, page, pageSize);
                return "O".equals(keyword) ? answer.delay(1, TimeUnit.SECONDS) : answer;
            }
        };
        EditText field = search.findViewById(R.id.keyboard_input_field);
        field.setText("O");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        field.setText("O6");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // Both answers wait on the main thread, the one for "O6" first.
        sleep(2500);
        app.idle(1000);
        RecyclerView results = search.findViewById(R.id.search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(results.getChildAt(0) instanceof SearchTitleView);
    }

    @Test
    public void movingDownTheResultsLoadsTheNextPage() {
        SearchActivity search = openSearch();
        List<Integer> pages = pageSize(search, 5, 0);
        // The keyboard has no Chinese: the keyword goes into its field as typing would put it.
        ((EditText) search.findViewById(R.id.keyboard_input_field)).setText("上海");
        app.idle(1000);
        assertTrue(app.texts().containsAll(Arrays.asList("小鹿", "七七", "青丘", "木木", "云裳")));
        assertFalse(app.texts().contains("钓鱼佬"));
        toSecondResultRow();
        assertTrue(app.texts().containsAll(Arrays.asList("小鹿", "云裳", "钓鱼佬", "阿May")));
        // Page 2 of 2 was the last.
        app.press("DPAD_DOWN");
        assertEquals(Arrays.asList(1, 2), pages);
    }

    @Test
    public void aFailedPageHidesTheLoadingViewAndIsAskedForAgain() {
        SearchActivity search = openSearch();
        pageSize(search, 5, 1);
        ((EditText) search.findViewById(R.id.keyboard_input_field)).setText("上海");
        app.idle(1000);
        toSecondResultRow();
        assertFalse(app.texts().contains("钓鱼佬"));
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.loading_res)).getChildCount());
        app.press("DPAD_UP");
        assertTrue(app.texts().containsAll(Arrays.asList("钓鱼佬", "阿May")));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private SearchActivity openSearch() {
        SearchActivity.start(app.top());
        app.idle(1000);
        return (SearchActivity) app.top();
    }

    /** Types on the on-screen keyboard: arrows from the selected key to each key, then OK. */
    private void type(String text) {
        for (char c : text.toCharArray()) {
            moveTo(KEYS.indexOf(c));
            app.press("DPAD_CENTER");
        }
    }

    private void moveTo(int key) {
        DbGridView grid = app.top().findViewById(R.id.keyboard_key_board_grid);
        int from = grid.getSelectedPosition();
        press(key / 6 - from / 6, "DPAD_DOWN", "DPAD_UP");
        press(key % 6 - from % 6, "DPAD_RIGHT", "DPAD_LEFT");
    }

    private void press(int steps, String forward, String back) {
        for (int i = 0; i < Math.abs(steps); i++) {
            app.press(steps > 0 ? forward : back);
        }
    }

    /** From the keyboard's first key right into the results, then down to their second row. */
    private void toSecondResultRow() {
        for (int i = 0; i < 6; i++) {
            app.press("DPAD_RIGHT");
        }
        assertEquals("DbBaseItemViewSmall", app.focus());
        app.press("DPAD_DOWN");
    }

    /**
     * The server holds 18 rooms and the app asks for 40 a page, so no keyword has a second page:
     * the presenter asks the same server for pages of the given size instead (the first
     * {@code failures} second pages fail). Gives the pages asked for.
     */
    private static List<Integer> pageSize(SearchActivity search, int size, int failures) {
        SearchRemoteApi server = search.presenter.dataRepository;
        int[] left = {failures};
        List<Integer> pages = new ArrayList<>();
        search.presenter.dataRepository = new SearchRemoteApi() {
            @Override
            public Observable<List<HomeItemRoom>> getHotSearchList() {
                return server.getHotSearchList();
            }

            @Override
            public Observable<SearchResultDataList> searchVideos(String keyword, int page, int pageSize) {
                pages.add(page);
                return page == 2 && left[0]-- > 0 ? Observable.error(new IOException("no answer"))
                        : server.searchVideos(keyword, page, size);
            }
        };
        return pages;
    }

    private String roomOpened() {
        assertTrue(app.top() instanceof RoomActivity);
        return app.top().getIntent().getStringExtra("room_id");
    }

    private static int dotColour(RecyclerView grid, int position) {
        View row = grid.getLayoutManager().findViewByPosition(position);
        GradientDrawable dot = (GradientDrawable) row.findViewById(R.id.item_search_room_row_img).getBackground();
        return dot.getColor().getDefaultColor();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
