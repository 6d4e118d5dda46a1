/*
 * Shows the launch screen and then hands off to MainActivity by one of three routes. When the
 * network is available it shows a splash ad; when it is not, or the ad reports failure, it runs a
 * 3.5-second countdown; if setting up either one throws, it leaves at once. The routes converge on
 * startMainActivity. The countdown text view is found and styled in onCreate before either route
 * can tick it, and the timer is cancelled in onDestroy.
 */
package com.dalsaria.kklive.ui.splash;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.NetworkUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.base.BaseActivity;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.ui.main.main.MainActivity;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.xlog.XLog;

public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * Package-private so SplashActivityMembersInjector can assign it; it stays null until
     * injection runs in onCreate.
     */
    SplashPresenter presenter;
    private DbTextView countdownView;
    /**
     * Runs 3500 ms and ticks every 1000 ms; it is started only from the offline branch of onCreate
     * or from the ad's onFailed callback.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (countdownView != null) {
                countdownView.setVisibility(View.VISIBLE);
                // Whole seconds by integer division, so 3500 ms left shows "3s" and 2500 ms shows
                // "2s".
                countdownView.setText((millisUntilFinished / 1000) + "s");
            }
        }

        @Override
        public void onFinish() {
            countdownView.setText("0s");
            startMainActivity();
        }
    };


    /**
     * Finishing right after the start takes the splash off the back stack, so pressing back in
     * MainActivity does not return here.
     */
    private void startMainActivity() {
        MainActivity.start(SplashActivity.this);
        finish();
    }


    private void startCountDown() {
        countDownTimer.start();
    }

    /**
     * The triggered, skipped, terminated, finished and closed events each go to MainActivity.
     * onFailed falls back to the local countdown, and onFetch and onDisplaying leave the screen as
     * it is.
     */
    private void showSplashAd() {
        IAdContainer splashAdContainer = DalsariaAdManager.getInstance().createSplashAdContainer(this);
        splashAdContainer.setOnAdDisplayListener(new OnAdDisplayListener() {
            @Override
            public void onFetch() {

            }

            @Override
            public void onTriggered() {
                XLog.debug("SplashActivity", "onTriggered");
                startMainActivity();
            }

            @Override
            public void onDisplaying() {
                XLog.debug("SplashActivity", "onDisplaying");
            }

            @Override
            public void onSkipped() {
                XLog.debug("SplashActivity", "onSkipped");
                startMainActivity();
            }

            @Override
            public void onTerminated() {
                XLog.debug("SplashActivity", "onTerminated");
                startMainActivity();
            }

            @Override
            public void onFinished() {
                XLog.debug("SplashActivity", "onFinished");
                startMainActivity();
            }

            @Override
            public void onClosed() {
                XLog.debug("SplashActivity", "onClosed");
                startMainActivity();
            }

            @Override
            public void onFailed(Throwable throwable) {
                XLog.debug("SplashActivity", "throwable:" + throwable.getMessage());
                startCountDown();
            }
        });
        splashAdContainer.open(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task it closes before any layout, injection,
        // ad or timer is set up.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        // Injection fills presenter, so it must run before bindLifecycle on the next line.
        buildComponent().injectSplash(this);
        presenter.bindLifecycle(this);
        countdownView = findViewById(R.id.splash_countdown_tv);
        // Colour 0 gives a transparent fill inside a white ring whose width is
        // ScreenAdapter.scaleWidth(2).
        Drawable drawable = ShapeDrawables.createStrokedCircleDrawable(0, 2, ResourceUtils.getColor2(R.color.colorWhite));
        ImageLoader2.setBackground(countdownView, drawable);
        // An exception from the network check or from starting the ad or the timer skips the
        // splash and goes straight to MainActivity.
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showSplashAd();
            } else {
                startCountDown();
            }
        } catch (Exception e) {
            startMainActivity();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its onFinish cannot start MainActivity after this activity
        // is gone; cancelling a timer that never started does nothing.
        countDownTimer.cancel();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed while the splash screen is shown
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }
}
