/*
 * Drives the message centre end to end under Robolectric against a LocalServer. setUp starts the
 * server, puts its host and port in the "dalsaria.server" system property, and starts
 * FlamesManager with a channel and device id that come back later in the statistics report. Tests
 * fetch the message page through the manager's listener and show it on a MainMessageView strip,
 * the list screen or the detail screen. They then check views, started intents, read flags from a
 * second fetch, downloaded file sizes and the requests the server recorded. Every activity built
 * here is added to controllers so tearDown can end its lifecycle before the server stops. The
 * await and pressKey helpers run the main looper, so work posted to the main thread is applied
 * before each assertion.
 */
package com.dalsaria.flames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.flames.database.DownloadDatabase;
import com.dalsaria.flames.install.SharedPrefs;
import com.dalsaria.flames.phrike.core.DownloadFileFactory;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeApkDownloadEvent;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.storage.SdCardPermissionChecker;
import com.dalsaria.flames.support.rx.bus.RxBus;
import com.dalsaria.flames.support.rx.bus.RxBusSubscriber;
import com.dalsaria.flames.ui.detail.MessageDetailActivity;
import com.dalsaria.flames.ui.detail.view.FlaPureColorRoundRectProgressBar;
import com.dalsaria.flames.ui.list.MessageListActivity;
import com.dalsaria.flames.ui.main.view.MainMessageView;
import com.dalsaria.stubs.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The message centre through FlamesManager and its screens, against the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCentreTest {
    private LocalServer server;
    private Application app;
    /**
     * Holds every activity a test or helper builds, so tearDown can pause, stop and destroy each
     * one, even when a test fails halfway.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The port is read back with getPort on the next line, so the property always names the
        // port the server really listens on.
        server = LocalServer.start(0);
        // Cleared in tearDown, so one test's server address does not carry over into the next
        // test.
        System.setProperty("dalsaria.server", "127.0.0.1:" + server.getPort());
        app = RuntimeEnvironment.getApplication();
        // The database singleton and FileProvider's roots outlive a test; each test's app has its
        // own folders.
        Field instance = DownloadDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the static field set to null, the next use of DownloadDatabase cannot reuse a
        // database that an earlier test's application opened.
        instance.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The channel and device id set here are the values statisticsReportReachesTheServer
        // expects as "channel" and "dbid".
        FlamesManager.getInstance().setContext(app).setChannel("test-channel").setDeviceId("device-1").start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // setup() left each activity resumed, so the lifecycle is walked back in order from
            // pause to destroy.
            controller.pause().stop().destroy();
        }
        System.clearProperty("dalsaria.server");
        // The property is cleared before the server stops, so nothing started after this point is
        // pointed at a closed port.
        server.stop();
    }

    @Test
    public void fetchedMessagesReachTheStrip() throws Exception {
        ALLMessagePageData data = fetch();
        // The server's page holds four messages. openDetail waits for four pages, and the wrap
        // test relies on indices 0 to 3.
        assertEquals(4, data.getMessageList().size());

        MainMessageView strip = showStrip(data);
        assertEquals(View.VISIBLE, strip.getVisibility());
        RecyclerView rows = strip.findViewById(R.id.fla_view_main_message_message_rv);
        assertEquals(4, rows.getAdapter().getItemCount());

        // OK on the strip opens its head message.
        strip.performClick();
        // getNextStartedActivity takes the intent off the shadow application's queue, so a later
        // call only sees activities started after this one.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m101", ((MessageData) next.getSerializableExtra("message")).getOpenid());
    }

    @Test
    public void stripIsHiddenWhenOffAndShowsTheLabelWhenEmpty() throws Exception {
        // The page is parsed from JSON instead of fetched. With messageOff "1", the strip hides
        // itself even though the list is present but empty.
        MainMessageView strip = showStrip(new com.google.gson.Gson().fromJson(
                "{\"messageOff\":\"1\",\"messageList\":[]}", ALLMessagePageData.class));
        assertEquals(View.GONE, strip.getVisibility());

        // With messageOff "0" and no messageList at all, the strip shows again and switches to its
        // centre label, because there is no row to show.
        strip.setMessageData(new com.google.gson.Gson().fromJson("{\"messageOff\":\"0\"}", ALLMessagePageData.class));
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, strip.findViewById(R.id.fla_view_main_message_center_tv).getVisibility());
        // OK with no message opens the list.
        strip.performClick();
        assertEquals(MessageListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listShowsTheMessagesAndOpensTheDetail() throws Exception {
        // setup() takes the list screen through create, start and resume. The screen loads the
        // messages from the server by itself.
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        controllers.add(controller);
        RecyclerView grid = controller.get().findViewById(R.id.activity_message_list_rv);
        // Both parts are needed: the adapter may report four items before any row is laid out, and
        // getChildAt(0) below needs a laid-out child.
        await(() -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() > 0);

        grid.getChildAt(0).findViewById(R.id.fla_message_list_item_root).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m101", ((MessageData) next.getSerializableExtra("message")).getOpenid());
    }

    @Test
    public void detailMovesToTheNextMessageAndWraps() throws Exception {
        ALLMessagePageData data = fetch();
        // Index 2 is chosen so that one press right reaches the last index and the next press must
        // wrap.
        MessageDetailActivity detail = openDetail(data.getMessageList().get(2));
        ViewPager pager = detail.findViewById(R.id.fla_activity_message_detail_view_pager);
        TextView title = detail.findViewById(R.id.fla_item_message_detail_content_Title);
        // Opens on the message it was given.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(data.getMessageList().get(2).getTitle(), title.getText().toString());

        // Trace: 2, then right to 3, then right wraps to 0, then left from 0 wraps back to 3.
        pressKey(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(data.getMessageList().get(3).getTitle(), title.getText().toString());

        pressKey(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(data.getMessageList().get(0).getTitle(), title.getText().toString());

        pressKey(detail, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void shownMessageIsStoredAndMarkedReadOnTheNextFetch() throws Exception {
        ALLMessagePageData data = fetch();
        MainMessageView strip = showStrip(data);

        openDetail(data.getMessageList().get(0));
        // The read event drops the message from the strip.
        await(() -> !"m101".equals(strip.getCurrentMessagData().getOpenid()));
        assertEquals(3, ((RecyclerView) strip.findViewById(R.id.fla_view_main_message_message_rv)).getAdapter().getItemCount());

        // A second fetch shows what the server stored: only the first message, the one opened,
        // comes back read.
        ALLMessagePageData again = fetch();
        assertTrue(again.getMessageList().get(0).isRead());
        assertFalse(again.getMessageList().get(1).isRead());
    }

    @Test
    public void downloadRunsToTheEndAndAsksToInstall() throws Exception {
        ALLMessagePageData data = fetch();
        MessageData racer = data.getMessageList().get(0);
        MessageDetailActivity detail = openDetail(racer);
        // Robolectric's StatFs reports no free space unless told.
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 100000, 100000);
        FlaPureColorRoundRectProgressBar button = detail.findViewById(R.id.fla_item_message_detail_download_button);
        // This is the label before any download starts. The install label and the run label follow
        // later in the test.
        assertEquals("下载", button.getText());

        button.performClick();
        await(() -> {
            // peekNextStartedActivity leaves the intent queued, so the poll does not swallow it.
            // getNextStartedActivity then takes it off the queue.
            Intent intent = shadowOf(app).peekNextStartedActivity();
            return intent != null && Intent.ACTION_VIEW.equals(intent.getAction());
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("安装", button.getText());
        // The entry is looked up by id "3001", the same id the statistics report sends as appid.
        // Its file must be exactly content_length bytes long.
        File apk = new File(DownloadFileFactory.getInstance().getEntry("3001").filePath);
        assertEquals(Long.parseLong(racer.getContent_length()), apk.length());

        // The system reports the package added: the button turns to run.
        PackageInfo installed = new PackageInfo();
        installed.packageName = racer.getBaoming();
        installed.versionCode = 5;
        // The package is added to the shadow package manager first, so whatever handles the
        // broadcast finds it installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + racer.getBaoming())));
        await(() -> "运行".equals(button.getText()));
        // Asked to install once, not once per progress step.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aServerWithoutRangesOrLengthsStillGivesTheWholeApk() throws Exception {
        MessageData racer = fetch().getMessageList().get(0);
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 100000, 100000);
        int size = Integer.parseInt(racer.getContent_length());
        // Half of the file is there from a download paused earlier; the server sends the whole
        // file with no length, whatever the range asked.
        String url = racer.getDownload_url().replace("/apk/", "/apk/chunked/");
        // The first address is replaced with the chunked path. The mirrors still come from the
        // message.
        DownloadEntry entry = new DownloadEntry("3001", url, racer.getBaoming(), racer.getMd5v(),
                size, racer.getDownload_reurl(), racer.getDownload_reurl2(), "", "", "", "5");
        File apk = DownloadFileFactory.getInstance().createFile(entry.id, entry.url1);
        // Example: for a size of 40000, 20000 zero bytes are written and currentLength is set to
        // 20000. If the whole answer were appended, the file would reach 60000 bytes and progress
        // would reach 150. The two assertions below rule that out.
        Files.write(apk.toPath(), new byte[size / 2]);
        entry.filePath = apk.getPath();
        entry.currentLength = size / 2;
        // Progress events may be added from another thread while the test thread reads the list,
        // so a copy-on-write list is used.
        List<Float> progress = new CopyOnWriteArrayList<>();
        RxBusSubscriber<PhrikeApkDownloadEvent> events = RxBus.getInstance().register(PhrikeApkDownloadEvent.class);
        // The subscription is made before resume, so no progress event from the start of the
        // download is missed.
        events.subscribe(event -> progress.add(event.getApkEntity().progress));

        DownloadFileFactory.getInstance().resume(entry);
        await(() -> entry.status == DownloadStatus.completed);
        // The subscriber is removed from the bus singleton, so later tests do not keep collecting
        // into this list.
        RxBus.getInstance().unregister(PhrikeApkDownloadEvent.class, events);
        // The whole answer is written once, from the first byte.
        assertTrue(Collections.max(progress) <= 100);
        assertEquals(size, apk.length());
    }

    @Test
    public void theLastTryFollowsARedirect() throws Exception {
        MessageData racer = fetch().getMessageList().get(0);
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 100000, 100000);
        int size = Integer.parseInt(racer.getContent_length());
        // The address and both mirrors answer with a redirect to the file.
        String url = racer.getDownload_url().replace("/apk/", "/apk/moved/");
        // All three addresses are the moved path, so whichever try comes last still meets a
        // redirect.
        DownloadEntry entry = new DownloadEntry("3001", url, racer.getBaoming(), racer.getMd5v(), size, url, url, "", "", "", "5");

        DownloadFileFactory.getInstance().start(entry);
        // The wait also ends on paused, so a failed download is reported by the next assertion
        // instead of by a timeout.
        await(() -> entry.status == DownloadStatus.completed || entry.status == DownloadStatus.paused);
        assertEquals(DownloadStatus.completed, entry.status);
        assertEquals(size, new File(entry.filePath).length());
    }

    @Test
    public void detailOfAnEmptyListShowsNoPage() throws Exception {
        // Seeds the stored message page with an empty list for the detail screen to read.
        SharedPrefs.put(app, "all_message", "{\"messageList\":[]}");
        // What the screen throws in an answer would end the app on a device.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Errors that RxJava cannot deliver go to this global handler. Collecting them lets the
        // test assert that there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // An empty MessageData is given, so no stored message matches it.
            Intent intent = new Intent(app, MessageDetailActivity.class).putExtra("message", new MessageData());
            ActivityController<MessageDetailActivity> controller = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup();
            controllers.add(controller);
            View controls = controller.get().findViewById(R.id.fla_activity_message_detail_control_view);

            await(() -> controls.getVisibility() != View.VISIBLE);
            ViewPager pager = controller.get().findViewById(R.id.fla_activity_message_detail_view_pager);
            assertEquals(0, pager.getAdapter().getCount());
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // The handler is reset in finally, so a failing assertion does not leave later tests
            // reporting into this list.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void eachDownloadKeepsItsOwnProgressLabel() {
        AppDownloadComb first = new AppDownloadComb("com.example.one", 1);
        AppDownloadComb second = new AppDownloadComb("com.example.two", 1);
        first.setAppEntity(downloading(10));
        second.setAppEntity(downloading(60));

        // Each label is formatted from its own entry's progress with two decimals: 10 gives
        // "10.00%" and 60 gives "60.00%". Shared state would make both labels the same.
        assertEquals("10.00%", first.getAppStatusStr());
        assertEquals("60.00%", second.getAppStatusStr());
    }

    /**
     * Sets only the status and progress, which are the fields the label reads in the test above.
     */
    private static DownloadEntry downloading(float progress) {
        DownloadEntry entry = new DownloadEntry();
        entry.status = DownloadStatus.downloading;
        entry.progress = progress;
        return entry;
    }

    @Test
    public void theWriteCheckLeavesTheFolderReadOnlyForOthers() throws Exception {
        Path folder = app.getCacheDir().toPath();
        // The test starts from an owner-only folder, so any access for others must come from
        // checkWritable.
        Files.setPosixFilePermissions(folder, PosixFilePermissions.fromString("rwx------"));

        assertTrue(SdCardPermissionChecker.checkWritable(folder.toString()));
        // The folder is opened so that the installer can read downloads from it.
        await(() -> Files.getPosixFilePermissions(folder).contains(PosixFilePermission.OTHERS_EXECUTE));
        assertFalse(Files.getPosixFilePermissions(folder).contains(PosixFilePermission.OTHERS_WRITE));
    }

    @Test
    public void okOnAMarketMessageOpensTheMarketPage() throws Exception {
        PackageInfo market = new PackageInfo();
        market.packageName = "com.example.market";
        market.versionCode = 1;
        // The market package is installed before the fetch, so the detail screen finds it when it
        // builds its panel.
        shadowOf(app.getPackageManager()).installPackage(market);
        ALLMessagePageData data = fetch();
        MessageDetailActivity detail = openDetail(data.getMessageList().get(1));

        // The market is installed, so the panel offers its page and focuses that button.
        await(() -> detail.findViewById(R.id.fla_item_message_detail_launch_detail_button).isFocused());
        pressKey(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent jump = shadowOf(app).getNextStartedActivity();
        // The intent targets the market package and carries the message's page address in the
        // "detail_url" extra.
        assertEquals("com.example.market", jump.getPackage());
        assertEquals("https://api.example/502", jump.getStringExtra("detail_url"));
    }

    @Test
    public void statisticsReportReachesTheServer() throws Exception {
        ALLMessagePageData data = fetch();
        openDetail(data.getMessageList().get(0));

        // The report is sent in the background, so the test polls the server's records until a
        // request on that path appears.
        await(() -> findReport("/mdata/msgtj") != null);
        Map<String, String> report = findReport("/mdata/msgtj");
        assertEquals("m101", report.get("msgid"));
        // The type "1" and the app id "3001" match the first message, whose download entry also
        // has the id "3001".
        assertEquals("1", report.get("msgtype"));
        assertEquals("3001", report.get("appid"));
        assertEquals("device-1", report.get("dbid"));
        assertEquals("test-channel", report.get("channel"));
    }

    /**
     * Scans the recorded requests in order and returns the first one whose "path" entry matches.
     * It returns null when there is none, which await treats as not yet.
     */
    private Map<String, String> findReport(String path) {
        for (Map<String, String> report : server.statistics()) {
            if (path.equals(report.get("path"))) {
                return report;
            }
        }
        return null;
    }

    /**
     * Each call sets a new listener and returns only the first page it receives, so calling it
     * twice gives a fresh page from the server.
     */
    private ALLMessagePageData fetch() throws Exception {
        List<ALLMessagePageData> received = new ArrayList<>();
        FlamesManager.getInstance().setMessageListener(received::add);
        await(() -> !received.isEmpty());
        return received.get(0);
    }

    /**
     * The strip is hosted in a plain Activity, so only the view's own logic is tested.
     */
    private MainMessageView showStrip(ALLMessagePageData data) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controllers.add(controller);
        MainMessageView strip = new MainMessageView(controller.get());
        controller.get().setContentView(strip);
        strip.setMessageData(data);
        return strip;
    }

    private MessageDetailActivity openDetail(MessageData message) throws Exception {
        Intent intent = new Intent(app, MessageDetailActivity.class).putExtra("message", message);
        // The extra "message" is the one the detail screen opens on, as
        // detailMovesToTheNextMessageAndWraps checks.
        ActivityController<MessageDetailActivity> controller = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup();
        controllers.add(controller);
        ViewPager pager = controller.get().findViewById(R.id.fla_activity_message_detail_view_pager);
        // Waits for all four pages, so the full list is loaded before the caller reads any page.
        await(() -> pager.getAdapter().getCount() == 4);
        return controller.get();
    }

    private static void pressKey(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Down and up are both sent because key handlers may act on either one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Idling runs the page changes and focus moves posted by the key handlers before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper until the condition holds; work on other threads goes on meanwhile.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The 20-second limit is measured in real time, not on the shadow clock.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Advancing the shadow clock by 20 ms also runs main-thread tasks posted with a delay
            // that falls inside that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that becomes true at
            // the last moment still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The real sleep gives background threads time to finish before the next check.
            Thread.sleep(20);
        }
    }
}
