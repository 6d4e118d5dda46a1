package com.dalsaria.kklive.ui.main.cate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.rxevent.RoomOfflineEvent;
import com.dalsaria.kklive.start.AppDriver;
import com.dalsaria.kklive.start.AppStart;
import com.dalsaria.kklive.ui.main.main.adapter.MainPagerAdapter;
import com.dalsaria.kklive.ui.room.RoomActivity;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.mine.TypeItem;
import com.dalsaria.provider.rx.bus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** The category pages (menu ids other than 1 and 2), through the app against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.SCREEN)
public class CategoryPageTest {

    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    private ViewPager pager() {
        return app.top().findViewById(R.id.activity_main_vp);
    }

    private CateFragment page(int index) {
        return (CateFragment) ((MainPagerAdapter) pager().getAdapter()).getCachedFragment(index);
    }

    /** Moves along the menu until the pager shows the page at index (0 subscriptions, 1 home, 2 同城, 3 颜值). */
    private void openPage(int index) {
        DbGridView menu = app.top().findViewById(R.id.main_title_menu_list);
        for (int i = 0; i < 4 && pager().getCurrentItem() != index; i++) {
            app.press(menu.getSelectedPosition() >= index ? "DPAD_LEFT" : "DPAD_RIGHT");
        }
        assertEquals(index, pager().getCurrentItem());
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void sameCityShowsTheRoomsOfTheCityWithACityBadge() {
        app.launch().idle(5000);
        openPage(2);
        RecyclerView grid = page(2).getView().findViewById(R.id.fragment_cate_vgv);
        // The server's city is 上海, with seven rooms.
        assertEquals(7, grid.getAdapter().getItemCount());
        View card = grid.getChildAt(6);
        assertEquals("City Walk 外滩夜景", text(card, R.id.room_card_title));
        assertEquals(View.VISIBLE, card.findViewById(R.id.room_card_location).getVisibility());
        assertEquals("上海", text(card, R.id.room_card_location));
        assertEquals(View.GONE, card.findViewById(R.id.room_card_tag).getVisibility());
    }

    @Test
    public void aPageResumedAfterARoomStopsListeningOnceItIsLeft() {
        app.launch().idle(5000);
        openPage(2);
        ViewGroup container = page(2).getContainer();
        app.press("DPAD_DOWN").press("DPAD_CENTER");
        assertTrue(app.top() instanceof RoomActivity);
        app.top().finish();
        app.idle(1000).press("BACK");
        openPage(1);
        int shown = shownChildren(container);
        // An anchor going offline no longer reaches the page left.
        EventBus.getInstance().post(new RoomOfflineEvent());
        app.idle(1000);
        assertEquals(shown, shownChildren(container));
    }

    private static int shownChildren(ViewGroup group) {
        int shown = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            shown += group.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /** Opens 颜值 (id 11), whose grid then holds its first page. */
    private RecyclerView openBeautyInPagesOfTwo() throws Exception {
        app.launch().idle(5000);
        openPage(2);
        // Pages of 2 instead of 50, so that the four rooms of 颜值 (id 11) fill the first page.
        Field pageSize = CateFragment.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(page(3), 2);
        app.press("DPAD_RIGHT");
        return page(3).getView().findViewById(R.id.fragment_cate_vgv);
    }

    @Test
    public void aCategoryShowsItsRoomsAndLoadsTheNextPageWhileAPageComesBackFull() throws Exception {
        RecyclerView grid = openBeautyInPagesOfTwo();
        assertEquals(2, grid.getAdapter().getItemCount());
        app.press("DPAD_DOWN").press("DPAD_RIGHT");
        assertEquals(4, grid.getAdapter().getItemCount());
        // The third page comes back empty: no more pages, and nothing is added.
        app.press("DPAD_RIGHT").press("DPAD_RIGHT");
        assertEquals(4, grid.getAdapter().getItemCount());
        assertTrue(app.texts().containsAll(Arrays.asList("今晚陪你聊到十二点", "周末穿搭分享")));

        // Of the groups a page brings, only those of type "102" hold rooms to show.
        HomeItemRoom room = new HomeItemRoom();
        room.setTitle("only 102");
        page(3).showCates(Arrays.asList(new TypeItem("101", Collections.singletonList(new HomeItemRoom())),
                new TypeItem("102", Collections.singletonList(room))));
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgain() throws Exception {
        RecyclerView grid = openBeautyInPagesOfTwo();
        // The network is down while the second page is asked for, then back.
        app.press("DPAD_DOWN");
        String server = System.getProperty("dalsaria.server");
        System.setProperty("dalsaria.server", "127.0.0.1:1");
        app.press("DPAD_RIGHT");
        System.setProperty("dalsaria.server", server);
        assertEquals(2, grid.getAdapter().getItemCount());
        app.press("DPAD_LEFT");
        assertEquals(4, grid.getAdapter().getItemCount());
    }
}
