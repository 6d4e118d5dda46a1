/*
 * Drives the room screen through the running app. Each test starts from the main screen once its
 * 热门推荐 text shows, opens rooms through RoomLauncher or a home card, and checks playback, the
 * settings panel, saved player preferences, subscribing and leaving. until() polls a condition up
 * to 100 times with 100 ms idles and then asserts it, so slow steps wait instead of failing. The
 * helpers read the video view, the panel and the focus from whichever activity is on top, and
 * fetch() subscribes to an API Observable and waits 300 ms for its value.
 */
package com.dalsaria.kklive.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.kklive.KkApplication;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.launch.RoomLauncher;
import com.dalsaria.kklive.rxevent.RoomOfflineEvent;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.start.AppDriver;
import com.dalsaria.kklive.ui.main.main.MainActivity;
import com.dalsaria.kklive.ui.room.view.RoomVideoView;
import com.dalsaria.kklive.ui.search.SearchActivity;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.mine.service.PlayerPrefsApi;
import com.dalsaria.provider.rx.bus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** The room screen's jobs, through the app as it runs from its launcher with the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class RoomScreenTest {

    /**
     * Built and launched anew before each test in setUp.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().launch();
        // Tests begin only once the main screen's home content has loaded.
        until(() -> app.texts().contains("热门推荐"));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void roomOpenedFromHomeCardPlaysAndIsRecorded() {
        // Two downs reach a home card and center opens it; the URL and history checks show that
        // this card is room 1002.
        app.press("DPAD_DOWN").press("DPAD_DOWN").press("DPAD_CENTER");
        until(this::playing);
        assertTrue(app.top() instanceof RoomActivity);
        assertTrue(video().getVideoUrl().endsWith("/live/1002_ts.ts"));
        // The first entry of the history list fetched from the server must be this room.
        assertEquals(1002, history().get(0).getRoomId());
    }

    @Test
    public void settingsPanelShowsRoomAndHidesItself() {
        open(1, "1001");
        assertTrue(app.texts().containsAll(List.of("今晚陪你聊到十二点", "小鹿", "房间号：1001", "粉丝: 86", "5321", "普清", "硬解")));
        // The test waits for the QR bitmap before timing the panel, so the five seconds below
        // start from a fully filled panel.
        until(() -> ((ImageView) app.top().findViewById(R.id.setting_qr_code)).getDrawable() instanceof BitmapDrawable);
        // Five idle seconds let the panel hide on its own.
        app.idle(5000);
        assertFalse(panel().isShown());
        // UP shows the panel, MENU toggles it, and BACK hides it without leaving the room.
        app.press("DPAD_UP");
        assertTrue(panel().isShown());
        app.press("MENU");
        assertFalse(panel().isShown());
        app.press("MENU");
        assertTrue(panel().isShown());
        app.press("BACK");
        assertFalse(panel().isShown());
        assertTrue(app.top() instanceof RoomActivity);
    }

    @Test
    public void subscribeShowsAtOnceAndReachesServerAfterPause() {
        open(1, "1001");
        // Pressed without an idle, so the new label and count are seen before the delayed server
        // call; the server's list stays empty until about 1.2 s later.
        pressQuickly(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(app.texts().containsAll(List.of("已关注", "粉丝: 87")));
        assertTrue(collected().isEmpty());
        app.idle(1200);
        assertEquals(1001, collected().get(0).getRoomId());
        // A second press undoes the subscription, and after the same delay the server's list is
        // empty again.
        app.press("DPAD_CENTER");
        assertTrue(app.texts().containsAll(List.of("关注", "粉丝: 86")));
        app.idle(1200);
        assertTrue(collected().isEmpty());
    }

    @Test
    public void definitionCyclesThroughTheRoomsUrls() {
        open(1, "1003");
        // Right then center presses the definition button; room 1003 has an hd URL, so it moves
        // from 普清 to 高清, restarts on the hd URL and saves definition 2.
        app.press("DPAD_RIGHT").press("DPAD_CENTER");
        assertTrue(app.texts().contains("高清"));
        assertTrue(video().getVideoUrl().endsWith("/live/1003_hd.ts"));
        assertEquals(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR, video().getPlayerState());
        assertEquals(2, prefs().getDefinition());
        // Pressing again wraps back to ts, so room 1003 offers just these two definitions.
        app.press("DPAD_CENTER");
        assertTrue(app.texts().contains("普清"));
        assertTrue(video().getVideoUrl().endsWith("/live/1003_ts.ts"));

        // Leaves this room before opening the next one.
        leave();
        open(1, "1007");
        // Room 1007 has a single URL, so the press only shows a toast and the stream stays on ts.
        app.press("DPAD_RIGHT").press("DPAD_CENTER");
        assertEquals("房间只有一个清晰度哦!", ShadowToast.getTextOfLatestToast());
        assertTrue(video().getVideoUrl().endsWith("/live/1007_ts.ts"));
    }

    @Test
    public void playerTypeSwitchRestartsTheStreamAndIsSaved() {
        open(1, "1001");
        // Two rights reach the player-type button; each press switches the decoder from 硬解 to 软解
        // and then to the system player, restarts playback and saves the model name.
        app.press("DPAD_RIGHT").press("DPAD_RIGHT").press("DPAD_CENTER");
        assertTrue(app.texts().contains("软解"));
        assertEquals(HqPlayerType.IJK_PLAYER_SOFT, video().getPlayerType());
        assertEquals(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR, video().getPlayerState());
        assertEquals("soft", prefs().getPlayerModel());
        app.press("DPAD_CENTER");
        assertEquals(HqPlayerType.SYSTEM_PLAYER, video().getPlayerType());
        assertEquals("system", prefs().getPlayerModel());
    }

    @Test
    public void barrageSettingsAreSaved() {
        open(1, "1001");
        // Three rights reach the barrage button, and center opens its options with focus on
        // barrage_on_text.
        app.press("DPAD_RIGHT").press("DPAD_RIGHT").press("DPAD_RIGHT").press("DPAD_CENTER");
        assertEquals("barrage_on_text", focusedId());
        // The next item to the right turns the barrage off and saves false.
        app.press("DPAD_RIGHT").press("DPAD_CENTER");
        assertFalse(prefs().isBulletScreenState());
        // Down and then two ups reach the text-size bar, where one step right saves size 3.
        app.press("DPAD_DOWN").press("DPAD_UP").press("DPAD_UP");
        assertEquals("barrage_text_size_bar", focusedId());
        app.press("DPAD_RIGHT");
        assertEquals(3, prefs().getBarrageTextSize());
        // Up, right and center on the location row save location 3.
        app.press("DPAD_UP").press("DPAD_RIGHT").press("DPAD_CENTER");
        assertEquals(3, prefs().getBarrageLocation());
    }

    @Test
    public void barrageChoicesStayChosenWhenTheRoomReloads() {
        open(1, "1001");
        app.press("DPAD_RIGHT").press("DPAD_RIGHT").press("DPAD_RIGHT").press("DPAD_CENTER");
        app.press("DPAD_RIGHT").press("DPAD_CENTER");
        // The same path as in barrageSettingsAreSaved, but the ups continue straight past the size
        // bar to the location row.
        app.press("DPAD_DOWN").press("DPAD_UP").press("DPAD_UP").press("DPAD_UP").press("DPAD_RIGHT").press("DPAD_CENTER");
        assertEquals(3, prefs().getBarrageLocation());
        // A player error reloads the room 3 s later, and the panel is filled again.
        video().onError(new Throwable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        app.idle(1000);
        // After the panel is refilled, the chosen colour must be back on both the off switch and
        // the bottom location.
        int chosen = ResourceUtils.getColor2(R.color.color_FFC57F);
        assertEquals(chosen, ((TextView) app.top().findViewById(R.id.barrage_off_text)).getCurrentTextColor());
        assertEquals(chosen, ((TextView) app.top().findViewById(R.id.barrage_bottom_text)).getCurrentTextColor());
    }

    @Test
    public void aWideVideoFillsTheScreenWhateverTheLanguage() {
        // The decoder reports a 1280x720 picture; the device's language writes 0,56 for 0.56.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // Set for every player that is created, before any room opens, so the room sees a
            // 1280x720 picture.
            ReflectionHelpers.setField(shadow, "videoWidth", 1280);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
        });
        Locale locale = Locale.getDefault();
        // Under the German default the width must still come out as the scaled full 1920; the old
        // default is restored in finally so later tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            open(1, "1001");
            assertEquals(ScreenAdapter.scaleWidth(1920), video().getLayoutParams().width);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void roomsThatCannotPlayClose() {
        // Collects offline events, so that only the room the server marks offline is expected to
        // post one.
        List<Object> offline = new ArrayList<>();
        Disposable events = EventBus.getInstance().toObservable(RoomOfflineEvent.class).subscribe(offline::add);
        Activity main = app.top();

        // An empty id, 1018 and 9999 must each return to the main screen with the same toast, and
        // only 1018 posts an offline event.
        for (String roomId : new String[]{"", "1018", "9999"}) {
            // Cleared each round so that the wait cannot pass on the previous round's toast.
            ShadowToast.reset();
            RoomLauncher.INSTANCE.launch(main, 1, roomId);
            until(() -> app.top() == main && ShadowToast.getTextOfLatestToast() != null
                    && (!roomId.equals("1018") || !offline.isEmpty()));
            // The room id is the assertion message, so a failure names the round it came from.
            assertEquals(roomId, "主播正在赶来的路上", ShadowToast.getTextOfLatestToast());
            assertEquals(roomId, main, app.top());
            assertEquals(roomId.equals("1018") ? 1 : 0, offline.size());
            offline.clear();
        }
        events.dispose();
    }

    @Test
    public void voiceRoomHidesVideoAndTurnsTheAvatar() {
        // Source 17 with room 1013 opens a voice room: the video view is gone but still plays, and
        // the avatar's rotation changes within one second.
        open(17, "1013");
        assertEquals(View.GONE, video().getVisibility());
        View voice = app.top().findViewById(R.id.voice_play_view);
        assertTrue(voice.isShown());
        assertEquals(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR, video().getPlayerState());
        float angle = app.top().findViewById(R.id.voiceUserImg).getRotation();
        app.idle(1000);
        assertTrue(app.top().findViewById(R.id.voiceUserImg).getRotation() != angle);
    }

    @Test
    public void backTwiceLeavesAndALoneRoomOpensTheMainScreen() {
        // Kept to check that leaving returns to this same activity.
        Activity main = app.top();
        open(1, "1001");
        leaveWithBackTwice();
        assertEquals(main, app.top());

        // In the second case the main screen is finished, so the room is alone; leaving it must
        // start a new main activity, not return to the finished one.
        RoomLauncher.INSTANCE.launch(main, 1, "1001");
        main.finish();
        until(this::playing);
        leaveWithBackTwice();
        assertTrue(app.top() instanceof MainActivity);
        assertNotSame(main, app.top());
    }

    @Test
    public void pauseStopsTheStreamAndResumeReplaysIt() {
        open(1, "1001");
        RoomVideoView video = video();
        Activity room = app.top();
        // Another activity covering the room stops its stream; finishing that activity resumes the
        // room, which must play again.
        room.startActivity(new Intent(room, SearchActivity.class));
        until(() -> app.top() != room);
        assertEquals(HqPlayerState.PLAYER_STATE_STOPPED, video.getPlayerState());
        app.top().finish();
        until(this::playing);
        assertEquals(room, app.top());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Opens a room as a room card does, and waits until its stream plays. */
    private void open(int roomSource, String roomId) {
        // Launches from whatever activity is on top and waits for the new room to play.
        RoomLauncher.INSTANCE.launch(app.top(), roomSource, roomId);
        until(this::playing);
    }

    private boolean playing() {
        // Checked for null because the top may not be a room yet while until() polls.
        return video() != null && video().getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR;
    }

    /** Lets the app run until the condition holds (a loaded machine can be slow). */
    private void until(BooleanSupplier done) {
        // At most 100 rounds of 100 ms; the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            app.idle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private void leave() {
        Activity room = app.top();
        // Waits for any other top activity, not a particular one.
        room.finish();
        until(() -> app.top() != room);
    }

    /** Back closes the settings panel, then Back twice in a row leaves the room. */
    private void leaveWithBackTwice() {
        // The first BACK closes the panel shown on entry, and the idle keeps it apart from the
        // quick pair that follows.
        pressQuickly(KeyEvent.KEYCODE_BACK);
        app.idle(500);
        assertFalse(panel().isShown());
        // The first of the quick pair only shows the press-again toast; the second, with no idle
        // in between, leaves the room.
        pressQuickly(KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次退出房间", ShadowToast.getTextOfLatestToast());
        pressQuickly(KeyEvent.KEYCODE_BACK);
        until(() -> !(app.top() instanceof RoomActivity));
    }

    /** A key with no wait after it, as a user presses twice in a row. */
    private void pressQuickly(int code) {
        View root = app.top().getWindow().getDecorView();
        // Down and up go straight to the decor view with no driver idle, so no queued work runs
        // between them or after them.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    private RoomVideoView video() {
        return app.top().findViewById(R.id.activity_room_videoview);
    }

    private View panel() {
        return app.top().findViewById(R.id.activity_room_layout_setting);
    }

    private String focusedId() {
        View focused = app.top().getWindow().getDecorView().findFocus();
        // The resource entry name of the focused view, so tests can compare it with names such as
        // barrage_on_text; null when nothing has focus.
        return focused == null ? null : focused.getResources().getResourceEntryName(focused.getId());
    }

    private static PlayerPrefsApi prefs() {
        return KkApplication.getInstance().userComponent.getPlayerPrefsApi();
    }

    private List<HomeItemRoom> history() {
        // The list inside the mine API's fetchCollectList answer, whose first entry
        // roomOpenedFromHomeCardPlaysAndIsRecorded expects to be the room just watched.
        return fetch(KkApplication.getInstance().appComponent.getMineApi().fetchCollectList()).getList();
    }

    private List<HomeItemRoom> collected() {
        return fetch(KkApplication.getInstance().appComponent.getCollectRemoteApi().getCollectList());
    }

    private <T> T fetch(Observable<T> request) {
        AtomicReference<T> result = new AtomicReference<>();
        // Errors are ignored, which leaves the result null so the assertNotNull below fails; the
        // 300 ms idle gives the request time to finish.
        request.subscribe(result::set, error -> { });
        app.idle(300);
        assertNotNull(result.get());
        return result.get();
    }
}
