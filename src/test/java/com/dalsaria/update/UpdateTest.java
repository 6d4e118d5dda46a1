/*
 * Exercises the update check, UpdateDialog and DownloadTask against a LocalServer whose advertised
 * version each test sets. check builds a host Activity, calls Update.startUpdate, and pumps the
 * main looper through waitFor until the callback answers. It then returns the next started
 * activity Intent, which must be present exactly when the answer was true. Download tests either
 * click the dialog's buttons and wait for the installer Intent, or call run, which executes a
 * DownloadTask synchronously on the calling thread. Free space is reported only after
 * registerFreeSpace, and the retry test depends on its absence at first.
 */
package com.dalsaria.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalsaria.downloader.DownloadConfig;
import com.dalsaria.downloader.core.DownloadTask;
import com.dalsaria.downloader.entities.DownloadEntry;
import com.dalsaria.downloader.entities.DownloadStatus;
import com.dalsaria.stubs.server.LocalServer;
import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.view.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, whose number is placed in the dalsaria.server property.
        server = LocalServer.start(0);
        System.setProperty("dalsaria.server", "127.0.0.1:" + server.getPort());
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the roots it found per authority; each test has its own cache dir.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("dalsaria.server");
        server.stop();
    }

    /** Runs the host's check (as MainActivity does) and returns the dialog it opened, or null. */
    private Intent check(boolean force) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback store its answer; null means there is no
        // answer yet, which is the condition waitFor polls.
        final Boolean[] answer = new Boolean[1];
        Update update = new Update(host, "YOUR_UPDATE_APP_ID");
        update.setChannel("znds");
        update.setUpdateLisener(new Update.UpdateCallback() {
            @Override
            public void whetherUpdate(boolean whetherUpdate) {
                answer[0] = whetherUpdate;
            }
        });
        // force is passed straight to startUpdate; the skip test shows that true opens a version
        // the user skipped.
        update.startUpdate(force);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        // Takes the next Intent started on the application; the assertion ties its presence to the
        // callback's answer, so an answer of true without a dialog, or the reverse, fails.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(answer[0], dialog != null);
        return dialog;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls every 20 ms for up to 20 seconds and idles the main looper after each sleep so
        // posted work such as the update callback can run; once the deadline passes, the assertion
        // fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole response in 8 KB chunks to get the exact bytes the server serves, for
        // comparison with downloaded files; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }

    private void registerFreeSpace() {
        // Registers 1000000 total, free and available blocks for the cache directory; without this
        // call the retry test sees no free space.
        ShadowStatFs.registerStats(app.getCacheDir(), 1000000, 1000000, 1000000);
    }

    @Test
    public void aNewerVersionOpensTheDialogAnEqualOneDoesNot() throws Exception {
        // Version "102" is not treated as newer, so no dialog opens; "103" opens UpdateDialog with
        // its info under the "apkMessage" extra.
        server.setUpdateVersion("102");
        assertNull(check(false));

        server.setUpdateVersion("103");
        Intent dialog = check(false);
        assertEquals(UpdateDialog.class.getName(), dialog.getComponent().getClassName());
        UpdateInfo apk = (UpdateInfo) dialog.getSerializableExtra("apkMessage");
        assertEquals("103", apk.getVersionCode());

        // Builds the dialog activity from the captured Intent, then checks the title text and that
        // the version line ends with the version name.
        Activity shown = Robolectric.buildActivity(UpdateDialog.class, dialog).setup().get();
        assertEquals(apk.getTitle(), ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.tv_version)).getText().toString().endsWith(apk.getVersionName()));
    }

    @Test
    public void aSkippedVersionOpensOnlyWhenForced() throws Exception {
        server.setUpdateVersion("103");
        ActivityController<UpdateDialog> dialog = Robolectric.buildActivity(UpdateDialog.class, check(false)).setup();
        // Pressing btn_gone skips this version and closes the dialog. After that, a plain check
        // for 103 opens nothing, a forced check does, and a later version, 104, opens again
        // without forcing.
        dialog.get().findViewById(R.id.btn_gone).performClick();
        assertTrue(dialog.get().isFinishing());

        assertNull(check(false));
        assertNotNull(check(true));

        server.setUpdateVersion("104");
        assertNotNull(check(false));
    }

    @Test
    public void updateNowDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        registerFreeSpace();
        server.setUpdateVersion("103");
        Intent intent = check(false);
        UpdateInfo apk = (UpdateInfo) intent.getSerializableExtra("apkMessage");
        final UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, intent).setup().get();

        // btn_left starts the download and shows the progress bar at once; the test then waits for
        // the install Intent that the dialog starts.
        dialog.findViewById(R.id.btn_left).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_progress_bar).getVisibility());
        final Intent[] install = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                install[0] = shadowOf(dialog).getNextStartedActivity();
                return install[0] != null;
            }
        });

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over through the app's FileProvider authority, and the file at the
        // download config's destination must match the served bytes.
        assertEquals("com.dalsaria.kklive.dbfileprovider", install[0].getData().getAuthority());
        File file = DownloadConfig.DEFAULT.getDestFile(apk.getUrl());
        assertArrayEquals(fetch(apk.getUrl()), Files.readAllBytes(file.toPath()));
        assertTrue(dialog.isFinishing());
    }

    /** Runs a download to its end on this thread; returns the lengths it reported on the way. */
    private static List<Integer> run(DownloadEntry entry) {
        final List<Integer> progress = new ArrayList<>();
        // The callback only records the lengths reported to onProgress; completion or pause is
        // read afterwards from entry.status.
        new DownloadTask(entry, new DownloadTask.DownloadCallback() {
            @Override
            public void onProgress(int currentLength) {
                progress.add(currentLength);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onCancel() {
            }
        }, DownloadConfig.DEFAULT).run();
        return progress;
    }

    @Test
    public void aFreshDownloadTakesTheMainUrlBeforeTheMirrors() throws Exception {
        registerFreeSpace();
        server.setUpdateVersion("103");
        UpdateInfo apk = (UpdateInfo) check(false).getSerializableExtra("apkMessage");
        DownloadEntry entry = new DownloadEntry();
        // Supplies two mirror URLs besides the main one; after completion, tempurl must equal the
        // main URL, which shows the first try used it.
        entry.url = apk.getUrl();
        entry.reurl = apk.getUrl() + "?mirror=1";
        entry.reurl2 = apk.getUrl() + "?mirror=2";
        entry.md5v = apk.getMd5v();

        run(entry);

        assertEquals(DownloadStatus.completed, entry.status);
        assertEquals(apk.getUrl(), entry.tempurl);
    }

    @Test
    public void anInterruptedDownloadGoesOnFromWhereTheFileStops() throws Exception {
        registerFreeSpace();
        server.setUpdateVersion("103");
        UpdateInfo apk = (UpdateInfo) check(false).getSerializableExtra("apkMessage");
        // Writes the first half of the served file to the destination, for example 500 of 1000
        // bytes, and sets currentLength to match, so the task has to continue from byte 500.
        byte[] full = fetch(apk.getUrl());
        final int half = full.length / 2;
        File file = DownloadConfig.DEFAULT.getDestFile(apk.getUrl());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(full, 0, half);
        }
        // Starts from owner-only permissions, so the later OTHERS_READ check shows that the task
        // widened them.
        Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-------"));
        DownloadEntry entry = new DownloadEntry();
        entry.url = apk.getUrl();
        entry.md5v = apk.getMd5v();
        entry.currentLength = half;
        entry.totalLength = full.length;
        List<Integer> progress = run(entry);

        assertEquals(DownloadStatus.completed, entry.status);
        assertArrayEquals(full, Files.readAllBytes(file.toPath()));
        // Every step counts on from the partial file: the first half was never fetched again.
        for (int length : progress) {
            assertTrue(length > half);
        }
        // The installer can read the file (chmod runs on its own); no other app can write it.
        waitFor(() -> Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_READ));
        assertFalse(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
    }

    @Test
    public void aDownloadWithNoLengthCompletes() throws Exception {
        registerFreeSpace();
        server.setUpdateVersion("103");
        UpdateInfo apk = (UpdateInfo) check(false).getSerializableExtra("apkMessage");
        DownloadEntry entry = new DownloadEntry();
        // The /apk/chunked/ path serves the same file with no length; the saved file is compared
        // with the bytes from the normal URL.
        entry.url = apk.getUrl().replace("/apk/", "/apk/chunked/");
        entry.md5v = apk.getMd5v();
        run(entry);

        assertEquals(DownloadStatus.completed, entry.status);
        assertArrayEquals(fetch(apk.getUrl()), Files.readAllBytes(DownloadConfig.DEFAULT.getDestFile(entry.url).toPath()));
    }

    @Test
    public void aRedirectOnTheLastTryIsFollowed() throws Exception {
        registerFreeSpace();
        server.setUpdateVersion("103");
        UpdateInfo apk = (UpdateInfo) check(false).getSerializableExtra("apkMessage");
        DownloadEntry entry = new DownloadEntry();
        // The /apk/moved/ path answers with a redirect; no mirrors or md5 are set, so the download
        // can complete only by following it.
        entry.url = apk.getUrl().replace("/apk/", "/apk/moved/");
        run(entry);

        assertEquals(DownloadStatus.completed, entry.status);
        assertArrayEquals(fetch(apk.getUrl()), Files.readAllBytes(DownloadConfig.DEFAULT.getDestFile(entry.url).toPath()));
    }

    @Test
    public void aWrongLengthOnTheLastTryEndsPaused() throws Exception {
        registerFreeSpace();
        server.setUpdateVersion("103");
        UpdateInfo apk = (UpdateInfo) check(false).getSerializableExtra("apkMessage");
        // Two tries have failed, and a larger file of an older download lies at the target.
        File file = DownloadConfig.DEFAULT.getDestFile(apk.getUrl());
        Files.write(file.toPath(), new byte[fetch(apk.getUrl()).length + 1024]);
        final DownloadEntry entry = new DownloadEntry();
        entry.url = apk.getUrl();
        entry.reurl = apk.getReurl();
        entry.reurl2 = apk.getReurl2();
        // A trytimes of 2 makes this run the last try; the task must end in paused instead of
        // starting again.
        entry.trytimes = 2;
        // Runs on a daemon thread that is joined for at most 20 seconds, so a task that keeps
        // restarting cannot hang the test run; isAlive then reports it.
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateTest.run(entry);
            }
        });
        task.setDaemon(true);
        task.start();
        task.join(20000);

        assertFalse("the last try starts again and again", task.isAlive());
        assertEquals(DownloadStatus.paused, entry.status);
    }

    @Test
    public void aFailedDownloadOffersRetryAndTheRetryInstalls() throws Exception {
        server.setUpdateVersion("103");
        final UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, check(false)).setup().get();
        final Button update = (Button) dialog.findViewById(R.id.btn_left);
        final TextView tip = (TextView) dialog.findViewById(R.id.tv_ts);

        // No free space reported: every try fails and the dialog offers a retry.
        update.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the button is enabled again, which marks the end of the failed
                // attempt.
                return update.isEnabled();
            }
        });
        // After the failure, the button reads dbup_retry, the dbup_download_err tip is visible,
        // and no installer has been started.
        assertEquals(dialog.getString(R.string.dbup_retry), update.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(dialog.getString(R.string.dbup_download_err), tip.getText().toString());
        assertNull(shadowOf(dialog).getNextStartedActivity());

        // Once space is registered, the same button retries, and this time the install Intent
        // appears.
        registerFreeSpace();
        update.performClick();
        final Intent[] install = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                install[0] = shadowOf(dialog).getNextStartedActivity();
                return install[0] != null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
    }
}
