/*
 * Tests the room screen's rules below the UI: how RoomSettingVM picks a definition from the saved
 * preference and the stream URLs a room offers, what it returns when room data is missing, and how
 * RoomVideoView budgets reloads after player errors and buffering stalls. The first two tests
 * build the view model straight from a NewLiveUrlEntity made by urls(). The last launches the app,
 * opens room 1001 and counts reloads through HomeWatchRecordEvent on the event bus, using pass()
 * to move the main looper's clock forward.
 */
package com.dalsaria.kklive.ui.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.dalsaria.kklive.KkApplication;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.RoomLauncher;
import com.dalsaria.kklive.rxevent.HomeWatchRecordEvent;
import com.dalsaria.kklive.start.AppDriver;
import com.dalsaria.kklive.ui.main.main.MainActivity;
import com.dalsaria.kklive.ui.room.view.RoomVideoView;
import com.dalsaria.kklive.ui.room.vm.RoomSettingVM;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.dal.net.http.entity.room.NewLiveUrlEntity;
import com.dalsaria.provider.rx.bus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The rules the room's jobs rest on: the definition picked, the retry budgets, missing room data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class RoomRulesTest {

    @Test
    public void savedDefinitionFallsBackToTheNextLowerUrl() {
        // BD is saved but only the ts and hd URLs exist, so the pick drops to HD, the highest
        // definition below BD that has a URL, and the offered list holds only the two present
        // ones, in the order TS then HD.
        KkApplication.getInstance().userComponent.getPlayerPrefsApi().setDefinition(RoomSettingVM.DEF_BD);
        RoomSettingVM vm = new RoomSettingVM(urls("ts", "hd", null, null));
        assertEquals(RoomSettingVM.DEF_HD, vm.getCurrentDefinition());
        assertEquals("hd", vm.getCurrentDefinitionUrl());
        assertArrayEquals(new int[]{RoomSettingVM.DEF_TS, RoomSettingVM.DEF_HD}, vm.getDefinitions());

        // With SD saved and an SD URL present, SD is used as it is, even though the higher BD also
        // has a URL.
        KkApplication.getInstance().userComponent.getPlayerPrefsApi().setDefinition(RoomSettingVM.DEF_SD);
        vm = new RoomSettingVM(urls("ts", null, "sd", "bd"));
        assertEquals("sd", vm.getCurrentDefinitionUrl());
        // With no URL at all, both the current URL and the definition list are null, not empty.
        vm = new RoomSettingVM(urls(null, null, null, null));
        assertNull(vm.getCurrentDefinitionUrl());
        assertNull(vm.getDefinitions());
    }

    @Test
    public void missingFanCountAndPortraitShowDefaults() {
        RoomSettingVM vm = new RoomSettingVM(urls("ts", null, null, null));
        // An empty LiveDetailEntity gives a subscriber count of "0", and passing its portrait to a
        // VoicePlayView must not throw.
        vm.setRoomInfo(new LiveDetailEntity());
        assertEquals("0", vm.getSubscriberCount());
        new VoicePlayView(RuntimeEnvironment.getApplication()).setUserImage(vm.getAnchorPic());
    }

    @Test
    public void playerErrorsAndStallsReloadTheRoomWithinTheirBudgets() {
        AppDriver app = new AppDriver().launch();
        try {
            // Waits up to 100 rounds of 100 ms for the main screen before opening room 1001 from
            // it.
            for (int i = 0; i < 100 && !(app.top() instanceof MainActivity); i++) {
                app.idle(100);
            }
            RoomLauncher.INSTANCE.launch(app.top(), 1, "1001");
            for (int i = 0; i < 100 && !(app.top() instanceof RoomActivity); i++) {
                app.idle(100);
            }
            app.idle(1000);
            RoomVideoView video = app.top().findViewById(R.id.activity_room_videoview);
            List<Object> reloads = new ArrayList<>();
            // Each reload posts a HomeWatchRecordEvent, so the size of this list is the number of
            // reloads.
            Disposable events = EventBus.getInstance().toObservable(HomeWatchRecordEvent.class).subscribe(reloads::add);

            // An error reloads the room 3 s later, three times at most; a second error while one
            // waits adds none.
            video.onError(new Throwable());
            video.onError(new Throwable());
            pass(app, 3000);
            assertEquals(1, reloads.size());
            // Three more errors, each given its 3 s, add only two reloads, which caps the total at
            // three.
            for (int i = 0; i < 3; i++) {
                video.onError(new Throwable());
                pass(app, 3000);
            }
            assertEquals(3, reloads.size());

            // Playing again restores the budgets; a stall shows the buffering overlay and reloads
            // 5 s later, twice at most.
            video.onSeekStateChanged(null, MediaPlayer.MEDIA_INFO_BUFFERING_END);
            // The buffering end counts as playing again and resets the error budget, so this error
            // reloads once more, making four.
            video.onError(new Throwable());
            pass(app, 3000);
            assertEquals(4, reloads.size());
            video.onSeekStateChanged(null, MediaPlayer.MEDIA_INFO_BUFFERING_START);
            assertTrue(app.texts().contains("加载中..."));
            // However many stalls follow, they add only two reloads, from four to six.
            for (int i = 0; i < 3; i++) {
                video.onSeekStateChanged(null, MediaPlayer.MEDIA_INFO_BUFFERING_START);
                pass(app, 5000);
            }
            assertEquals(6, reloads.size());
            events.dispose();
        } finally {
            app.stop();
        }
    }

    /** Lets the given time pass at once, then a second more for the server's answers. */
    private static void pass(AppDriver app, long millis) {
        // idleFor runs at once every main-looper task due within the given time, without waiting
        // in real time; the extra idle second lets the reloads' server calls finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        app.idle(1000);
    }

    /**
     * Fills the four stream fields in the order ts, hd, sd, bd; a null leaves that definition
     * without a URL.
     */
    private static NewLiveUrlEntity urls(String ts, String hd, String sd, String bd) {
        NewLiveUrlEntity entity = new NewLiveUrlEntity();
        entity.setLiveStream(ts);
        entity.setLiveStream_5(hd);
        entity.setLiveStream_7(sd);
        entity.setLiveStream_10(bd);
        return entity;
    }
}
