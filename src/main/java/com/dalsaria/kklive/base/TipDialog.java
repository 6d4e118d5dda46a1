/*
 * Shows a short message in one shared, non-focusable overlay dialog at the bottom centre of the
 * screen, and dismisses it 3000 ms after the latest message. getInstance creates the single
 * instance on the first call, using that call's context; later calls return it whatever context
 * they pass. showMessage cancels any pending dismiss timer, shows the dialog if needed, sets the
 * text, and schedules a new timer whose task posts the dismiss back to the message view's thread.
 */
package com.dalsaria.kklive.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Space;
import android.widget.TextView;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.xlog.XLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用于显示提示的对话框
 */
public class TipDialog extends Dialog {
    public final String TAG = TipDialog.class.getSimpleName();

    /**
     * Static, so once created it stays reachable together with the context of the first caller.
     */
    private static TipDialog instance;
    /**
     * Milliseconds from the last showMessage call until the dialog is dismissed.
     */
    private int showDuration = 3000;
    private ScaleAnimation scaleIn;
    private AlphaAnimation fadeIn;


    private TextView messageView;
    private TimerTask timerTask;
    private Timer timer;


    private TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        initAnimations();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);

        messageView = (TextView) findViewById(R.id.message);
        ScreenAdapter.setScaledTextSize(messageView, 38);

        Space v = (Space) findViewById(R.id.tipBg);
        ScreenAdapter.setScaledSize(v, ViewGroup.LayoutParams.WRAP_CONTENT, 60);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The text fades in each time the dialog starts.
        messageView.startAnimation(fadeIn);
    }

    @Override
    public void show() {
        // Any exception from showing is logged and swallowed, so a failed show is only visible
        // through isShowing.
        try {
            super.show();
        } catch (Exception e) {
            XLog.debug(TAG,  e.getMessage());
        }
    }

    /**
     * 获取实例，此处为单例
     */
    public static TipDialog getInstance(Context context) {
        if (instance == null) {
            instance = new TipDialog(context, R.style.XDialog);
            Window window = instance.getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // An overlay window requires the overlay permission; from API 26 only
                // TYPE_APPLICATION_OVERLAY is allowed for it.
                window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            }
            instance.setCanceledOnTouchOutside(true);
        }

        return instance;
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        scaleIn = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeIn = new AlphaAnimation(0, 1);
        scaleIn.setDuration(200);
    }

    public void showMessage(String message) {
        // Cancelling the old timer restarts the full countdown. For example, messages at 0 ms and
        // 2000 ms dismiss the dialog at 5000 ms.
        if (timer != null) {
            timer.cancel();
        }

        if (timerTask != null) {
            timerTask.cancel();
        }

        timer = null;
        timerTask = null;

        if (!isShowing()) {
            show();
        }

        // messageView is set in onCreate, which the first show call runs, so the text is set only
        // after showing.
        if (messageView != null) {
            messageView.setText(message);
        }

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (messageView != null) {
                    // Timer runs its task on a background thread, so the dismiss is posted to the
                    // view's thread.
                    messageView.post(() -> TipDialog.this.dismissDialog());
                }
            }
        };

        timer.schedule(timerTask, showDuration);
    }

    private void dismissDialog() {
        dismiss();
    }
}
