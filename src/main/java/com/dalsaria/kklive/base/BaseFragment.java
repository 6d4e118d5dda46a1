/*
 * Base for pages shown as fragments in a pager. It handles lazy data loading, a loading view and a
 * no-data view placed into the subclass's container, an image shown near the bottom after a delay,
 * and event-bus subscriptions for room-offline and main-key events. Visibility comes from
 * setUserVisibleHint and the pause state from onPause and onResume. Together they decide when
 * subscriptions start, when they are dropped, and when the loading view and image are hidden.
 * Subclasses supply getContainer and override loadData and the page hooks.
 */
package com.dalsaria.kklive.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.KkApplication;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.component.ui.ActivityComponent;
import com.dalsaria.kklive.component.ui.ActivityComponentImpl;
import com.dalsaria.kklive.component.ui.ActivityModule;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.rxevent.MainKeyEvent;
import com.dalsaria.kklive.rxevent.RoomOfflineEvent;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbNoDataView;
import com.dalsaria.kklive.ui.base.loading.LoadingView;
import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.rx.bus.EventBus;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.xfunc.utils.XFuncUtils;
import com.dalsaria.xlog.XLog;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 基础Fragment
 * <p>
 * 添加所有Fragment的公共方法
 */
public abstract class BaseFragment extends Fragment implements Presenter {


    /**
     * Created in onCreate(), so the loading view methods do nothing before then.
     */
    private LoadingView loadingView;
    /**
     * Created in onCreate from the host activity. It holds the lifecycle listeners and shows
     * toasts.
     */
    private LoadingDelegate delegate;
    private DbNoDataView noDataView;
    /**
     * Added to the container by DelayedShowHandler the first time it is shown. After that it is
     * only switched between VISIBLE and GONE.
     */
    private DbImageView delayedImageView;
    /**
     * Holds the fragment through a WeakReference, so pending messages do not keep it reachable.
     */
    private DelayedShowHandler delayHandler;

    /**
     * These Flowables come from the EventBus and are kept so they can be unregistered before
     * resubscribing and in unbindEvents.
     */
    private Flowable<MainKeyEvent> mainKeySubscription;
    private Flowable<RoomOfflineEvent> roomOfflineSubscription;

    /**
     * lazyLoad is called from both onActivityCreated() and the first setUserVisibleHint(true). The first call only sets this flag,
     * so loadData runs once, on whichever of the two comes second.
     */
    private boolean firstLoadDone = false;
    /**
     * The first onResume() only clears this flag and does not start listening. Later resumes start
     * listening only while the page is visible.
     */
    private boolean skipFirstResume = true;

    /**
     * Tell setUserVisibleHint whether the current visible or hidden call is the first of its kind.
     */
    private boolean firstVisible = true;
    private boolean firstHidden = true;
    /**
     * Starts true, so a fragment that never gets setUserVisibleHint counts as visible.
     */
    private boolean visible = true;
    /**
     * Set in onPause(). While it is true, onBecomeHidden hides the loading view but keeps the event
     * subscriptions.
     */
    private boolean paused = false;

    /*
     * 初始化loadingview
     */
    private void initLoadingView() {
        // Needs a context, so it is only called from onCreate.
        loadingView = new LoadingView(getContext());
        loadingView.setText("数据加载中...");
        loadingView.setTextSize(24);
        loadingView.setTextColor(R.color.white);
    }

    /*
     * 初始化延时显示的图片View
     */
    private void initDelayedImageView() {
        delayedImageView = new DbImageView(getContext());
        delayedImageView.setImageResource(R.drawable.qrcode_game);
        // The image is 600 by 90 scaled through ScreenAdapter, centred horizontally, 60 scaled
        // units above the bottom of a RelativeLayout container.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenAdapter.scaleWidth(600), ScreenAdapter.scaleHeight(90));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = ScreenAdapter.scaleHeight(60);
        delayedImageView.setLayoutParams(lp);
    }

    private void lazyLoad() {
        // lazyLoad is only reached from onActivityCreated and the first visible hint, so loadData
        // runs here at most once.
        if (firstLoadDone) {
            loadData();
        } else {
            firstLoadDone = true;
        }
    }

    /**
     * 加载数据，子类覆盖
     */
    public void loadData() {
        // By default it only attaches the loading view. Subclasses override it and are responsible
        // for hiding the view again.
        showLoadingView();
    }

    // 监听滚动状态时的监听
    public RecyclerView.OnScrollListener pagerListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            super.onScrollStateChanged(rv, newState);
            // Forwards to the fragment's overridable hooks, so a subclass reacts to scrolling by
            // attaching pagerListener to its RecyclerView.
            BaseFragment.this.onScrollStateChanged(rv, newState);
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            BaseFragment.this.onScrolled(rv, dx, dy);
        }
    };

    /**
     * 滚动状态变化时回调
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * 滚动时回调
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public Presenter addListener(Lifecycle life) {
        // Returns the delegate, not this fragment.
        delegate.addListener(life);
        return delegate;
    }

    /**
     * Unbinds events before calling super. The delegate is null-checked here because it only
     * exists after onCreate().
     */
    @Override
    public void onDestroy() {
        // 绑定的事件，在页面销毁时解绑
        unbindEvents();
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before onBecomeHidden, so pausing hides the loading view and the image but keeps the
        // subscriptions.
        paused = true;
        //记录Fragment的生命周期
        delegate.onPause();
        
        if (isPageVisible()) {
            onBecomeHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that a hide while resumed unbinds events again.
        paused = false;
        //记录Fragment的生命周期
        delegate.onResume();
        //首次onResume时跳过
        if (skipFirstResume) {
            skipFirstResume = false;

            // The first resume starts no subscriptions. Listening begins on a later visible hint
            // or a later resume while the page is visible.
            return;
        }
        //可见时开始监听
        if (isPageVisible()) {
            // Resubscribing replaces any room-offline subscription that was kept during the pause.
            startListening();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated((Bundle) null);
        // One of the two lazyLoad triggers; the other is the first visible hint.
        lazyLoad();
    }

    /*
     * 创建时初始化loadingview、延时显示的图片和定时Handler
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context =getContext();
        // instanceof is false for null, so a detached fragment skips the touch-mode update.
        if (context instanceof Activity) {
            ResourceUtils.setFlag(((Activity) context).getWindow().getDecorView().isInTouchMode());
        }
        // addListener, onPause() and onResume() use the delegate without a null check, so they
        // require onCreate() to have run first.
        delegate = new LoadingDelegate(getActivity());
        // 加入loadingview
        initLoadingView();
        initDelayedImageView();
        // Until this runs, scheduleDelayedShow and cancelDelayedShow do nothing because both check
        // the handler for null.
        delayHandler = new DelayedShowHandler(this);
    }

    // 显示toast
    public void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            // Casts the context to BaseActivity, so the host activity must extend it.
            if (!((BaseActivity) context).isFinishing())
                delegate.showToast(message);
        }
    }

    public boolean isPageVisible() {
        return visible;
    }

    protected ActivityComponent buildComponent() {
        // Uses the application's appComponent as it is, without the creation fallback that
        // BaseActivity.buildComponent has.
        return ActivityComponentImpl.builder()
                .appComponent(KkApplication.getInstance().appComponent)
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * 页面隐藏或暂停时调用
     */
    public void onBecomeHidden() {
        // Order: the loading view is hidden first, then events are unbound unless paused, then the
        // pending image message is removed and the image hidden.
        release();
        if (!paused) {
            // 仅在未暂停时解除订阅
            unbindEvents();
        }
        cancelDelayedShow();
    }

    public void onFirstHidden() {
        // Unlike onBecomeHidden, this unbinds events whatever the pause state is.
        release();
        unbindEvents();
        cancelDelayedShow();
    }

    /**
     * 可见状态变化时回调
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        // Stored before branching so that isPageVisible already reports the new state inside the
        // hooks called below.
        this.visible = visible;

        // The first visible call triggers lazyLoad. Later visible calls refresh the page and
        // re-subscribe. The first hidden call goes to onFirstHidden, later ones to onBecomeHidden.
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                lazyLoad();
            } else {
                // Example sequence: after onActivityCreated, visible(true) loads data;
                // visible(false) runs onFirstHidden; visible(true) runs onPageReady,
                // onBecomeVisible and subscribes; visible(false) runs onBecomeHidden.
                onPageReady();
                onBecomeVisible();
                startListening();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onBecomeHidden();
            }
        }
    }

    /**
     * 开始监听房间下线事件
     */
    public void startListening() {
        // Only room-offline events are subscribed here. Main-key events need a subclass to call
        // subscribeMainKey.
        subscribeRoomOffline();
    }

    /**
     * 房间下线时立即显示图片
     */
    @SuppressLint("CheckResult")
    public void subscribeRoomOffline() {
        // A subscription kept while paused is replaced, not left registered beside the new one.
        XFuncUtils.ifNotNull(roomOfflineSubscription, flowable -> EventBus.getInstance().unregister(RoomOfflineEvent.class, flowable));
        roomOfflineSubscription = EventBus.getInstance().toObservable(RoomOfflineEvent.class);
        // Events are observed on the io scheduler. scheduleDelayedShow(true) hands the view change
        // to the Handler, which runs it on the looper it was created with in onCreate.
        roomOfflineSubscription.observeOn(RxTransformers.ioScheduler())
                .subscribe((Consumer<RoomOfflineEvent>) roomOfflineEvent -> scheduleDelayedShow(true));
    }

    /**
     * 当无数据时显示无数据的view
     */
    public void showNoDataView() {
        // The view is created and added to the container once. Later calls only make it visible
        // again.
        if (noDataView == null) {
            noDataView = new DbNoDataView(getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            noDataView.setLayoutParams(lp);
            getContainer().addView(noDataView);
            // Its icon and tip are filled in when it is made visible.
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }


    public void showLoadingView() {
        if (loadingView != null) {
            // The container is fetched from getContainer at each call.
            loadingView.attachTo(getContainer());
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.detachFrom(getContainer());
        }
    }

    public boolean isLoadingShowing() {
        // Reports false before onCreate, when there is no loading view.
        return loadingView != null ? loadingView.isAttached() : false;
    }


    /**
     * 隐藏无数据的view
     */
    public void hideNoDataView() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * 定时显示图片，immediately为true时立即显示
     */
    public void scheduleDelayedShow(boolean immediately) {
        if (delayHandler != null) {
            // Message 100 is the only one the handler acts on. With immediately it is sent now;
            // otherwise it is sent after 180000 ms, which is three minutes.
            if (immediately) {
                delayHandler.sendEmptyMessage(100);
            } else {
                delayHandler.sendEmptyMessageDelayed(100, 180000);
            }
            XLog.debug("cq", "定时任务开始");
        }
    }

    /**
     * 取消定时显示并隐藏图片
     */
    public void cancelDelayedShow() {
        if (delayHandler != null) {
            // Removes only pending messages. An image that is already shown is hidden by the check
            // below.
            delayHandler.removeMessages(100);
            XLog.debug("cq", "定时任务结束");
        }

        // getParent is null until the handler first adds the image, so before that there is
        // nothing to hide.
        if (delayedImageView != null && delayedImageView.getParent() != null) {
            delayedImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 收到消息时显示图片
     */
    static class DelayedShowHandler extends Handler {
        private final WeakReference<BaseFragment> fragmentRef;

        DelayedShowHandler(BaseFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment f = fragmentRef.get();
            // The fragment may have been garbage-collected while the message was pending.
            if (f == null) return;
            if (msg.what == 100) {
                if (f.delayedImageView != null) {
                    // 首次显示时加入容器
                    if (f.delayedImageView.getParent() == null) {
                        f.getContainer().addView(f.delayedImageView);
                    }
                    f.delayedImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /*
     *  取消订阅遥控行为
     */
    public void unbindEvents() {
        // A field that is null, meaning that event was never subscribed, is skipped.
        XFuncUtils.ifNotNull(mainKeySubscription, flowable -> EventBus.getInstance().unregister(MainKeyEvent.class, flowable));
        XFuncUtils.ifNotNull(roomOfflineSubscription, flowable -> EventBus.getInstance().unregister(RoomOfflineEvent.class, flowable));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 必须实现方法，获取FrameLayout(添加落焦的FrameLayout)
     *
     * @return
     */
    public abstract ViewGroup getContainer();

    @Override
    public void release() {
        hideLoadingView();
    }

    /**
     * Runs before onBecomeVisible on every visible hint after the first.
     */
    public void onPageReady() {

    }

    /**
     * 页面再次可见时调用，子类覆盖
     */
    public void onBecomeVisible() {
    }

    /**
     * 菜单键按下时调用，子类覆盖
     */
    public void onMenuKeyDown() {
    }

    /**
     * 菜单键按下并交给页面之后调用，子类覆盖
     */
    public void onMenuKeyHandled() {
    }

    /**
     * 菜单键松开时以 false 调用，子类覆盖
     */
    public void setMenuKeyHeld(boolean held) {
    }

    /**
     * 接受遥控处理之后的消息
     *
     * @param onNext 事件处理
     */
    @SuppressLint("CheckResult")
    public void subscribeMainKey(Consumer<MainKeyEvent> onNext) {
        // Keeps one main-key subscription at a time: the previous Flowable is unregistered before
        // a new one is taken.
        XFuncUtils.ifNotNull(mainKeySubscription, flowable -> EventBus.getInstance().unregister(MainKeyEvent.class, flowable));
        mainKeySubscription = EventBus.getInstance().toObservable(MainKeyEvent.class);
        mainKeySubscription.observeOn(RxTransformers.ioScheduler())
                .subscribe(onNext);
    }

    @SuppressLint("CheckResult")
    public void postDelayed(Consumer<Long> onNext) {
        // Emits 0 once after 250 ms and calls onNext on the io scheduler, not the main thread.
        Observable.timer(250, TimeUnit.MILLISECONDS).observeOn(RxTransformers.ioScheduler())
                .subscribe(onNext);
    }

}
