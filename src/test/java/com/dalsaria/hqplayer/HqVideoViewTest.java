/*
 * Checks HqVideoView's states and hooks against Robolectric's ShadowMediaPlayer. Each stream is
 * registered with a 10 s length and a 100 ms prepare delay, then played, and the main looper's
 * clock is advanced so the player's scheduled callbacks fire. RecordingVideoView writes each
 * state's name and each hook's label into one events list, so each test checks both which steps
 * happened and their order. setUp picks the system player before every test; the switching test
 * changes the manager's types between stop and play.
 */
package com.dalsaria.hqplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.view.HqVideoView;
import com.dalsaria.hqplayer.view.RenderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HqVideoViewTest {

    /**
     * The URL only serves as the key for the shadow player's media info, so nothing is fetched
     * over the network.
     */
    private static final String URL = "http://127.0.0.1/live/1.m3u8";

    private final List<String> events = new ArrayList<>();
    private HqVideoView view;

    @Before
    public void setUp() {
        // HqPlayerManager is a singleton, so the type set here undoes the EXO_PLAYER choice a
        // previous test may have left.
        HqPlayerManager.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.SYSTEM_PLAYER});
        view = new RecordingVideoView();
    }

    /** Stream of 10 s, prepared after 100 ms. */
    private MediaInfo addStream(String url) {
        // The arguments are the duration (10000 ms) and the preparation delay (100 ms).
        MediaInfo info = new MediaInfo(10_000, 100);
        // The player only finds a stream whose source was registered here. The missing stream in
        // errorsReachTheErrorHookAndStay has none.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        return info;
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playReachesPlayingAndReportsEachStep() {
        addStream(URL);

        view.play(URL);
        // 200 ms covers the 100 ms prepare delay, so playback has started when the state is
        // checked.
        idleFor(200);

        assertEquals(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR, view.getPlayerState());
        // Each state's name comes right before its hook: three pairs, from preparing to playing.
        assertEquals(Arrays.asList("PLAYER_STATE_PREPARING", "preparing", "PLAYER_STATE_PREPARED", "prepared",
                "PLAYER_STATE_PLAYING_CLEAR", "playing"), events);
    }

    @Test
    public void stallReportsSeekingThenPlaying() {
        // A stall begins 1000 ms into playback and lasts 500 ms.
        addStream(URL).scheduleBufferUnderrunAtOffset(1_000, 500);

        view.play(URL);
        // Trace: 100 ms of preparing plus about 1000 ms of playback puts 1200 ms inside the stall,
        // which ends near 1600 ms.
        idleFor(1_200);
        assertEquals(HqPlayerState.PLAYER_STATE_SEEKING_SHOW, view.getPlayerState());
        // 1800 ms in total is past the end of the stall, so playback has resumed.
        idleFor(600);

        assertEquals(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR, view.getPlayerState());
        // The first six entries are the startup pairs, so the stall's entries start at index 6.
        assertEquals(Arrays.asList("PLAYER_STATE_SEEKING_SHOW", "buffering start",
                "PLAYER_STATE_PLAYING_CLEAR", "buffering end"), events.subList(6, 10));
    }

    @Test
    public void errorsReachTheErrorHookAndStay() {
        // A source the player cannot open.
        view.play("http://127.0.0.1/live/missing.m3u8");
        // No idling is needed here: the failure already shows when play returns.
        assertEquals(HqPlayerState.PLAYER_STATE_ERROR, view.getPlayerState());
        assertEquals("error", events.get(events.size() - 1));

        // An error while playing is not followed by a completion.
        addStream(URL).scheduleErrorAtOffset(1_000, 1, 0);
        events.clear();
        view.play(URL);
        // 12 s is longer than the whole 10 s stream, so a completion would show up if one followed
        // the error.
        idleFor(12_000);

        assertEquals(HqPlayerState.PLAYER_STATE_ERROR, view.getPlayerState());
        // Only the error pair follows the six startup entries.
        assertEquals(Arrays.asList("PLAYER_STATE_ERROR", "error"), events.subList(6, events.size()));
    }

    @Test
    public void switchingThePlayerTypeRestartsTheStream() {
        addStream(URL);
        view.play(URL);
        idleFor(200);
        assertEquals(HqPlayerType.SYSTEM_PLAYER, view.getPlayerType());

        // The new type only takes effect on the next play, so the stream is stopped and played
        // again.
        HqPlayerManager.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.EXO_PLAYER});
        events.clear();
        view.stop();
        view.play(URL);
        idleFor(200);

        assertEquals(HqPlayerType.EXO_PLAYER, view.getPlayerType());
        // Stopping reports its own pair before the new player's startup pairs.
        assertEquals(Arrays.asList("PLAYER_STATE_STOPPED", "stopped", "PLAYER_STATE_PREPARING", "preparing",
                "PLAYER_STATE_PREPARED", "prepared", "PLAYER_STATE_PLAYING_CLEAR", "playing"), events);
    }

    @Test
    public void thePictureFitsInsideTheView() {
        // Both sides are exact, so the picture is fitted into a 960 by 540 box.
        view.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        RenderView picture = (RenderView) view.getChildAt(0);

        // 4:3 on a 16:9 view keeps the height; 2.35:1 keeps the width.
        picture.setAspectRatio(640, 480);
        assertEquals(720, view.getChildAt(0).getLayoutParams().width);
        assertEquals(540, view.getChildAt(0).getLayoutParams().height);
        // Worked: 1280 by 544 keeps the width of 960 and gives a height of 960 × 544 ÷ 1280 = 408.
        picture.setAspectRatio(1280, 544);
        assertEquals(960, view.getChildAt(0).getLayoutParams().width);
        assertEquals(408, view.getChildAt(0).getLayoutParams().height);
    }

    /** Records every state and hook in order. */
    private class RecordingVideoView extends HqVideoView {

        RecordingVideoView() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onPlayerStateChanged(HqPlayerState state) {
            // The superclass runs first, so the view has handled the state before its name is
            // recorded.
            super.onPlayerStateChanged(state);
            events.add(state.name());
        }

        @Override protected int getLayoutId() { return 0; }
        @Override protected int getControllerLayoutId() { return 0; }
        @Override protected int getCoverLayoutId() { return 0; }
        /**
         * Raw player events are dropped, so only states and named hooks appear in events.
         */
        @Override protected void onPlayerEvent(int event) { }
        @Override protected void onPlayerIdle() { events.add("idle"); }
        @Override protected void onPlayerPreparing() { events.add("preparing"); }
        @Override protected void onPlayerPrepared() { events.add("prepared"); }
        @Override protected void onPlayerPlaying() { events.add("playing"); }
        @Override protected void onPlayerPaused() { events.add("paused"); }
        @Override protected void onPlayerBufferingStart() { events.add("buffering start"); }
        @Override protected void onPlayerBufferingEnd() { events.add("buffering end"); }
        @Override protected void onPlayerSeekStart() { events.add("seek start"); }
        @Override protected void onPlayerSeekComplete() { events.add("seek complete"); }
        @Override protected void onPlayerCompleted() { events.add("completed"); }
        @Override protected void onPlayerError() { events.add("error"); }
        @Override protected void onPlayerStopped() { events.add("stopped"); }
        @Override protected void onPlayerReleased() { events.add("released"); }
        @Override protected void onPlayerRenderingStart() { events.add("rendering start"); }
    }
}
