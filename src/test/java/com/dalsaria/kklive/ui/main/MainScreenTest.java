/*
 * Drives the app's main screen end to end under Robolectric, each test holding its own AppDriver
 * and stopping it in tearDown. Tests move by named key presses and timed idles, then check the top
 * activity, the visible texts, the focused menu tab and the fragment the pager shows. page() and
 * menu() read views from whichever activity is on top when they are called, so they only work
 * while the main activity is there. One test reads the event bus's private processors map by
 * reflection to count login subscriptions.
 */
package com.dalsaria.kklive.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalsaria.flames.ui.detail.MessageDetailActivity;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.base.BaseActivity;
import com.dalsaria.kklive.base.BaseFragment;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.home.feed.HomeFeedFragment;
import com.dalsaria.kklive.launch.FocusUtils;
import com.dalsaria.kklive.rxevent.LoginStateEvent;
import com.dalsaria.kklive.start.AppDriver;
import com.dalsaria.kklive.start.AppStart;
import com.dalsaria.kklive.subscribe.SubscribeFragment;
import com.dalsaria.kklive.ui.dialog.RewardDialog;
import com.dalsaria.kklive.ui.main.cate.CateFragment;
import com.dalsaria.kklive.ui.main.main.MainActivity;
import com.dalsaria.kklive.ui.main.main.adapter.MainPagerAdapter;
import com.dalsaria.kklive.ui.mine.MineActivity;
import com.dalsaria.kklive.ui.search.SearchActivity;
import com.dalsaria.kklive.ui.splash.SplashActivity;
import com.dalsaria.mvparchitecture.lifecycle.ActiveLifecycle;
import com.dalsaria.provider.rx.bus.EventBus;
import com.dalsaria.update.view.UpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The main screen's jobs, through the app from its launcher activity against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.SCREEN)
public class MainScreenTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Runs after each test, including failed ones, so a test that throws still stops the app it
     * launched.
     */
    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Returns the fragment the adapter caches for the pager's current item; if the top activity is
     * not the main screen, the pager lookup yields null and this throws.
     */
    private BaseFragment page() {
        ViewPager pager = app.top().findViewById(R.id.activity_main_vp);
        return ((MainPagerAdapter) pager.getAdapter()).getCachedFragment(pager.getCurrentItem());
    }

    /**
     * The title bar's tab list on the current top activity; null when another activity is on top.
     */
    private DbGridView menu() {
        return app.top().findViewById(R.id.main_title_menu_list);
    }

    @Test
    public void splashSwallowsBackThenShowsTheServersMenuWithHomeSelected() {
        // BACK is pressed while the splash is still showing; the next assertion shows that the
        // splash stayed.
        app.launch().press("BACK");
        assertTrue(app.top() instanceof SplashActivity);
        // Four idle seconds let the splash hand over to the main screen.
        app.idle(4000);
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.texts().containsAll(Arrays.asList("订阅", "首页", "同城", "颜值", "游戏", "音乐", "户外")));
        // The focused tab and the page shown agree: the home feed, menu id 2.
        assertTrue(menu().hasFocus());
        // Position 1 is the second tab, because position 0 holds the subscriptions page.
        assertEquals(1, menu().getSelectedPosition());
        assertTrue(page() instanceof HomeFeedFragment);
        // The message strip shows the message server's messages (one at a time, rotating).
        assertTrue(app.texts().stream().anyMatch(text -> text.equals("极速赛车 新版上线")
                || text.equals("应用市场 本周精选") || text.equals("象棋大师 限时推荐")));
    }

    @Test
    public void theScreensActiveListenersHearPauseAndResume() {
        // The listener is added only after the main screen has settled, so the resume from the
        // first start is not recorded.
        app.launch().idle(5000);
        List<String> heard = new ArrayList<>();
        ((BaseActivity) app.top()).addListener(new ActiveLifecycle() {
            @Override public void onResume() { heard.add("resume"); }
            @Override public void onPause() { heard.add("pause"); }
            @Override public void onDestroy() { heard.add("destroy"); }
        });

        // Opening Mine pauses the main screen, and BACK then resumes it.
        app.top().findViewById(R.id.main_title_mine_layout).performClick();
        app.idle(1000).press("BACK").idle(1000);
        assertTrue(app.top() instanceof MainActivity);
        // Exactly pause then resume: no destroy, because the main screen stays alive under Mine,
        // and no duplicates.
        assertEquals(Arrays.asList("pause", "resume"), heard);
    }

    @Test
    public void movingAlongTheTabsMovesThePagerAndWrapsAtTheEnds() {
        // From home at position 1, one step right reaches position 2, a category page whose id
        // argument is 3.
        app.launch().idle(5000).press("DPAD_RIGHT");
        assertEquals(3, page().getArguments().getInt("id"));
        assertTrue(page() instanceof CateFragment);
        // Two steps left go from position 2 to position 0, the subscriptions page.
        app.press("DPAD_LEFT").press("DPAD_LEFT");
        assertTrue(page() instanceof SubscribeFragment);
        // One more step left from the first tab wraps to the last one, position 6, whose title
        // argument is 户外, the last of the seven tab texts.
        app.press("DPAD_LEFT");
        assertEquals(6, menu().getSelectedPosition());
        assertEquals("户外", page().getArguments().getString("title"));
    }

    @Test
    public void backInAPageReturnsToTheMenuAndBackThereOpensTheExitDialog() {
        // Also after the page was left for another tab and came back.
        app.launch().idle(5000).press("DPAD_RIGHT").press("DPAD_LEFT").press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_DOWN");
        // The grid is read from the current page, which is the home feed again after the right and
        // left round trip.
        DbGridView feed = page().getView().findViewById(R.id.fragment_recycle_view);
        // The three downs leave the feed's selection at item 4 with the grid scrolled.
        assertEquals(4, feed.getSelectedPosition());
        assertTrue(feed.computeVerticalScrollOffset() > 0);
        // The first BACK only returns focus to the menu and resets the feed to its top, with
        // selection 0 and no scroll offset, and no dialog opens.
        app.press("BACK");
        assertTrue(menu().hasFocus());
        assertEquals(0, feed.getSelectedPosition());
        assertEquals(0, feed.computeVerticalScrollOffset());
        assertNull(app.dialog());

        // BACK while the menu has focus opens the exit dialog.
        app.press("BACK");
        assertTrue(app.dialog() instanceof RewardDialog);
        // Right then center picks the dialog's other button, which closes the dialog and keeps the
        // main screen.
        app.press("DPAD_RIGHT").press("DPAD_CENTER");
        assertNull(app.dialog());
        assertTrue(app.top() instanceof MainActivity);

        // Reopens the dialog and moves left to the confirm button.
        app.press("BACK").press("DPAD_LEFT");
        // Confirming finishes the last activity; the test requires press to report this with an
        // IllegalStateException carrying the message checked below.
        try {
            app.press("DPAD_CENTER");
            fail("confirm must leave the app");
        } catch (IllegalStateException closed) {
            assertEquals("the app closed its last screen", closed.getMessage());
        }
    }

    @Test
    public void anExitDialogNeverShownCanBeDismissed() {
        app.launch().idle(5000);
        // Dismissing a dialog that was built but never shown must not throw or change the top
        // activity.
        new RewardDialog(app.top()).dismiss();
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void aViewOutsideAnyListHasNoListItem() {
        app.launch().idle(5000);
        // The clock view is not inside any list, so the lookup must return null and not throw.
        assertNull(FocusUtils.findRecyclerItem(app.top().findViewById(R.id.main_title_time)));
    }

    @Test
    public void theTitleButtonsOpenSearchMineAndTheMessages() {
        app.launch().idle(5000).press("DPAD_UP").press("DPAD_CENTER");
        assertTrue(app.top() instanceof SearchActivity);
        app.press("BACK").press("DPAD_RIGHT").press("DPAD_CENTER");
        assertTrue(app.top() instanceof MineActivity);
        app.press("BACK").press("DPAD_RIGHT").press("DPAD_RIGHT").press("DPAD_RIGHT").press("DPAD_CENTER");
        assertTrue(app.top() instanceof MessageDetailActivity);
    }

    @Test
    public void theClockIsSetAgainOnEachTimeTick() {
        app.launch().idle(5000);
        TextView clock = app.top().findViewById(R.id.main_title_time);
        // The clock must first show two digits, a colon and two digits, and is then blanked, so
        // the second check passes only if the tick handler writes it again.
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
        clock.setText("");
        // The tick is sent as a broadcast through the application context, and one idle second
        // lets the receiver run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        app.idle(1000);
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void theTitleBarListensForLoginChangesOnce() throws Exception {
        // Counted before launch so that only the launch's subscriptions count; exactly one more
        // means the title bar registered once.
        int before = loginStreams();
        app.launch().idle(5000);
        assertEquals(before + 1, loginStreams());
    }

    /** How many streams the event bus keeps for login changes. */
    private static int loginStreams() throws Exception {
        // processors is a private field of EventBus, read by reflection, and its map is keyed by
        // event class.
        Field processors = EventBus.class.getDeclaredField("processors");
        processors.setAccessible(true);
        List<?> streams = ((Map<?, List<?>>) processors.get(EventBus.getInstance())).get(LoginStateEvent.class);
        // A missing key means no stream was ever made for login events, which counts as 0.
        return streams == null ? 0 : streams.size();
    }

    @Test
    public void theMainScreenChecksForAnUpdate() {
        // The local server offers version 103 before launch, so the check at startup finds an
        // update and the update dialog ends up on top.
        app.server().setUpdateVersion("103");
        app.launch().idle(5000);
        assertTrue(app.top() instanceof UpdateDialog);
    }
}
