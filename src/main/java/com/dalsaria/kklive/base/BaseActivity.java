/*
 * Gives every activity a shared lifecycle base. onCreate keeps the screen on, sets up screen
 * scaling and the touch-mode flag, then creates a LoadingDelegate that owns the loading dialog and
 * the toasts. Each later lifecycle callback forwards to that delegate and, when it is set, to the
 * page lifecycle dispatcher. Pause and resume also report to the MobclickAgent analytics. Because
 * the delegate is created in onCreate, addListener, showLoading, showToast and release must not be
 * called before it.
 */
package com.dalsaria.kklive.base;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dalsaria.kklive.KkApplication;
import com.dalsaria.kklive.lifecycle.LifecycleDispatcher;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.component.app.AppComponent;
import com.dalsaria.kklive.component.ui.ActivityComponent;
import com.dalsaria.kklive.component.ui.ActivityComponentImpl;
import com.dalsaria.kklive.component.ui.ActivityModule;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xlog.XLog;
import com.umeng.analytics.MobclickAgent;

/**
 * 基础Activity类，所有Activity需继承此类
 * <p>
 * 在此类中添加所有Activity的公共方法
 */
public abstract class BaseActivity extends AppCompatActivity implements Presenter {

    /**
     * Created in onCreate and used without null checks, so it stays null until onCreate has run.
     */
    private LoadingDelegate delegate;
    private LifecycleDispatcher pageLifecycle;

    @Override
    public Presenter addListener(Lifecycle iLifecycle) {
        delegate.addListener(iLifecycle);
        // Returns the delegate rather than this activity, so chained calls go to the delegate.
        return delegate;
    }

    public void showLoading(String message) {
        delegate.showLoading(message);
    }

    public void showToast(String message) {
        // Toasts are skipped once the activity is finishing.
        if (!isFinishing())
            delegate.showToast(message);
    }

    public void showToastById(int i) {
        if (!isFinishing())
            delegate.showToastById(i);
    }

    /**
     * 所有Activity创建时，会走此方法
     *
     * @param savedInstanceState 保存数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ScreenAdapter.initScreen(getWindowManager());
        ResourceUtils.setFlag(getWindow().getDecorView().isInTouchMode());

        // MVP接口类
        delegate = new LoadingDelegate(this);
        // Every dispatch is guarded because pageLifecycle may be null.
        if (pageLifecycle != null) {
            pageLifecycle.dispatchCreate(savedInstanceState);
        }

        // Returns true by default, so every activity gets the dark gradient window background and
        // a loading dialog at creation unless a subclass overrides shouldShowLoading.
        if (shouldShowLoading()) {
            getWindow().setBackgroundDrawable(ShapeDrawables.createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    0, 0, 0, 0,
                    0xff2c2d35, 0xff585960));
            showLoading("数据加载中...");
        }
    }

    /**
     * 所有Activity销毁时，会走此方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Delegate teardown runs after super.onDestroy.
        delegate.onDestroy();
        if (pageLifecycle != null) {
            pageLifecycle.dispatchDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        delegate.onPause();
        if (pageLifecycle != null) {
            pageLifecycle.dispatchPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        delegate.onResume();
        if (pageLifecycle != null) {
            pageLifecycle.dispatchResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pageLifecycle != null) {
            pageLifecycle.dispatchSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pageLifecycle != null) {
            pageLifecycle.dispatchStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pageLifecycle != null) {
            pageLifecycle.dispatchStop();
        }
    }

    protected ActivityComponent buildComponent() {
        AppComponent appComponent = KkApplication.getInstance().appComponent;
        // If the application component has not been built yet, it is created here, so the builder
        // gets one from the application either way.
        if (appComponent == null) {
            XLog.debug("BaseActivity", "UserComponent为空");
            appComponent = KkApplication.getInstance().createAppComponent();
        }
        return ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build();
    }


    @Override
    public void release() {
        // Hides the loading dialog through the delegate.
        delegate.release();
    }

    /**
     * Override to return false to skip both the gradient background and the initial loading
     * dialog.
     */
    public boolean shouldShowLoading() {
        return true;
    }

}
