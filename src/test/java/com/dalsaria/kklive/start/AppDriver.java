package com.dalsaria.kklive.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dalsaria.stubs.server.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the app the way Android does, for the start command and the job tests: the local server,
 * the launcher activity with the manifest's application, a back stack of the activities the app
 * starts and finishes, remote-control keys sent to the window in front, and the texts and a
 * picture of the screen.
 */
public final class AppDriver {

    private final LocalServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public AppDriver() {
        // Frames come as time passes, as on a device (not each one at once, which lets an endless
        // animation hold the main looper for good).
        ShadowChoreographer.setPaused(true);
        server = LocalServer.start(0);
        System.setProperty("dalsaria.server", "127.0.0.1:" + server.getPort());
        // A TV has no touch screen: its windows are never in touch mode, so D-pad focus works.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // The shadow player plays what it is told about: each stream the server offers, live for
        // an hour; anything else fails to open.
        for (String url : server.streamUrls()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
                    new ShadowMediaPlayer.MediaInfo(3_600_000, 100));
        }
    }

    public LocalServer server() {
        return server;
    }

    /** Starts the launcher activity of the manifest and waits until the app is idle. */
    public AppDriver launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The device has free space where the app stores its downloads (Robolectric reports none).
        for (File dir : new File[]{app.getCacheDir(), app.getFilesDir()}) {
            ShadowStatFs.registerStats(dir, 100_000, 100_000, 100_000);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        main.setComponent(new ComponentName(app, launchers.get(0).activityInfo.name));
        open(main);
        return this;
    }

    /** Lets millis of app time pass, then waits until the app is idle: nothing due on the main looper and the server quiet. */
    public AppDriver idle(long millis) {
        long start = System.currentTimeMillis();
        long deadline = start + 20_000;
        long passed = 0;
        while (System.currentTimeMillis() < deadline) {
            // The app's clock moves by the time asked for, and goes on moving while the app waits
            // for the server or works in the background; after such work at least a second of
            // the time asked for is left (what the app does next comes in its time). Then only
            // what is due runs (two quick key presses stay quick).
            boolean busy = server.quietMillis() <= 300 || workersBusy();
            if (busy) {
                passed = Math.min(passed, millis - Math.min(millis, 1000));
            }
            if (passed < millis || busy) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                passed += 100;
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            followActivities();
            // Real time passes too (up to a second): the app's real-time timers (Rx) get their turn.
            boolean timersDue = System.currentTimeMillis() - start < Math.min(millis, 1000);
            if (passed >= millis && !busy && !timersDue && shadowOf(Looper.getMainLooper()).isIdle()) {
                break;
            }
            // Short real pauses: background work gets its turn, and keys pressed one after the
            // other (Back twice) stay within the app's real-time windows.
            sleep(20);
        }
        return this;
    }

    /** Presses one remote-control key (a KeyEvent name without KEYCODE_) on the window in front. */
    public AppDriver press(String key) {
        if ("WAIT".equals(key)) {
            return idle(1000);
        }
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("no such key: " + key);
        }
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        if (!root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))) {
            moveFocus(root, code);
        }
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        return idle(1200);
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The dialog in front of the activity, if one shows. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts the screen in front shows, in layout order, each once. */
    public List<String> texts() {
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(top().getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return new ArrayList<>(texts);
    }

    /** The view that has focus in the window in front: its class and id. */
    public String focus() {
        Dialog dialog = dialog();
        View focused = (dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView()).findFocus();
        if (focused == null) {
            return "none";
        }
        String id = focused.getId() == View.NO_ID ? "" : "/" + focused.getResources().getResourceEntryName(focused.getId());
        return focused.getClass().getSimpleName() + id;
    }

    /** Draws the screen in front (and a dialog over it) into a PNG file. */
    public void screenshot(File file) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f,
                    (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The app ends: its screens close, top first, so that nothing they subscribed to outlives
     * them; then the server stops.
     */
    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i == stack.size() - 1 && ActivityLifecycleMonitorRegistry.getInstance()
                    .getLifecycleStageOf(stack.get(i).get()) != Stage.CREATED) {
                stack.get(i).pause().stop();
            }
            stack.get(i).destroy();
        }
        stack.clear();
        server.stop();
        System.clearProperty("dalsaria.server");
    }

    // ---- the back stack ---------------------------------------------------------------------

    private void open(Intent intent) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = activityClass(intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        updateTask();
        controller.create();
        // As Android does: an activity that finishes in onCreate is neither started nor resumed.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
    }

    /** Starts the activities the app asked for and drops the ones it finished, as Android would. */
    private void followActivities() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && isOwnActivity(next)) {
                open(next);
                changed = true;
            } else if (next != null) {
                // The installer, the market: what the device's other apps would show.
                System.out.println("    handed to another app: " + next);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    if (wasTop && ActivityLifecycleMonitorRegistry.getInstance()
                            .getLifecycleStageOf(controller.get()) != Stage.CREATED) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    updateTask();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume().visible();
                    }
                    changed = true;
                }
            }
            if (stack.isEmpty()) {
                throw new IllegalStateException("the app closed its last screen");
            }
        }
    }

    private boolean isOwnActivity(Intent intent) {
        return intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** What ActivityManager.getRunningTasks tells the app: one task holding the back stack. */
    private void updateTask() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = stack.size();
        task.numRunning = stack.size();
        if (!stack.isEmpty()) {
            task.baseActivity = stack.get(0).get().getComponentName();
            task.topActivity = stack.get(stack.size() - 1).get().getComponentName();
        }
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    // ---- keys and views ---------------------------------------------------------------------

    /** What the window does with an arrow key nobody handled: focus moves that way. */
    private static void moveFocus(View root, int code) {
        int direction;
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_LEFT: direction = View.FOCUS_LEFT; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: direction = View.FOCUS_RIGHT; break;
            case KeyEvent.KEYCODE_DPAD_UP: direction = View.FOCUS_UP; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: direction = View.FOCUS_DOWN; break;
            default: return;
        }
        // As ViewRootImpl.performFocusNavigation does.
        View focused = root.findFocus();
        if (focused == null) {
            root.restoreDefaultFocus();
            return;
        }
        View next = focused.focusSearch(direction);
        if (next != null && next != focused) {
            Rect rect = new Rect();
            focused.getFocusedRect(rect);
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).offsetDescendantRectToMyCoords(focused, rect);
                ((ViewGroup) root).offsetRectIntoDescendantCoords(next, rect);
            }
            if (next.requestFocus(direction, rect)) {
                return;
            }
        }
        root.dispatchUnhandledMove(focused, direction);
    }

    private static void collectTexts(View view, Set<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Whether one of the app's worker threads (Rx, OkHttp, Glide, executors) is at work. */
    private static boolean workersBusy() {
        Thread[] threads = new Thread[256];
        int count = Thread.currentThread().getThreadGroup().enumerate(threads);
        for (int i = 0; i < count; i++) {
            String name = threads[i].getName();
            if (threads[i].getState() == Thread.State.RUNNABLE && (name.startsWith("Rx")
                    || name.startsWith("OkHttp ") || name.startsWith("glide") || name.startsWith("pool-"))) {
                return true;
            }
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
