/*
 * Hosts the main screen: a title bar of menu items above a pager whose pages follow that menu. On
 * creation it injects the presenter and builds the views. It then asks the presenter for the menu,
 * which arrives through onMenuLoaded. It also subscribes to bus events for the clock and title
 * focus, registers a time broadcast receiver and starts an update check, and onDestroy undoes the
 * receiver and the subscriptions. A back press opens an exit dialog, and only that dialog's
 * confirm callback actually leaves. Key handling sends Back to the title bar when it lacks focus
 * and forwards the Menu key to the current page's fragment.
 */
package com.dalsaria.kklive.ui.main.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dalsaria.flames.FlamesManager;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageDataListener;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.kklive.DebugFlags;
import com.dalsaria.kklive.KkApplication;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.base.BaseActivity;
import com.dalsaria.kklive.base.BaseFragment;
import com.dalsaria.kklive.ui.dialog.RewardDialog;
import com.dalsaria.kklive.receiver.TimeReceiver;
import com.dalsaria.kklive.rxevent.BackNavigationBarEvent;
import com.dalsaria.kklive.rxevent.MainKeyEvent;
import com.dalsaria.kklive.rxevent.UpdateTime;
import com.dalsaria.kklive.ui.base.baseview.NotScrollTvViewPager;
import com.dalsaria.kklive.ui.main.main.adapter.MainPagerAdapter;
import com.dalsaria.kklive.ui.main.main.view.MainTitleView;
import com.dalsaria.kklive.appinfo.ChannelInfo;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;
import com.dalsaria.provider.rx.bus.EventBus;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.update.Update;
import com.dalsaria.xfunc.utils.XFuncUtils;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity implements MainView, MainTitleView.OnMainTitleViewListener, RewardDialog.ActionListener {
    private MainTitleView titleView;
    private NotScrollTvViewPager viewPager;
    private SimpleDateFormat timeFormat;

    private MainPagerAdapter pagerAdapter;

    /**
     * Package-private so MainActivityMembersInjector can assign it; it stays null until
     * buildComponent().injectMain runs in onCreate.
     */
    MainPresenter presenter;
    private RewardDialog exitDialog;
    private TimeReceiver timeReceiver;

    /**
     * Kept so that unsubscribeEvents can hand the same Flowable back to the bus.
     */
    private Flowable<UpdateTime> updateTimeEvents;
    private Flowable<BackNavigationBarEvent> backNavigationEvents;

    private void checkUpdate() {
        Update update = new Update(this, "YOUR_UPDATE_APP_ID");
        update.setChannel(ChannelInfo.getChannelCode(this));
        update.showLog(DebugFlags.DEBUG);
        update.startUpdate(false);
    }

    private void loadMessage() {
        // Starts the menu request; the listener below then pushes message data into the title bar
        // whenever FlamesManager delivers it.
        presenter.loadMenu();
        FlamesManager.getInstance().setMessageListener(new MessageDataListener() {
            @Override
            public void onMessageData(ALLMessagePageData data) {
                titleView.setMessageData(data);
            }
        });
    }

    private void initView() {
        KkApplication.getInstance().setDebugMode(getWindow().getDecorView().isInTouchMode());
        //刷新时间格式
        timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);
        titleView = (MainTitleView) findViewById(R.id.activity_main_mainTitleView);
        viewPager = (NotScrollTvViewPager) findViewById(R.id.activity_main_vp);
        titleView.setOnMainTitleViewListener(this);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // Only when this flag is set does the title bar's focus follow page changes; otherwise the
        // pager moves only when the title bar asks through onItemSelected.
        if (ResourceUtils.getFlag()) {
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int page) {
                    titleView.setFocusPosition(page);
                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {

                }
            });
        }

        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, so neighbouring fragments are not
        // rebuilt on every step.
        viewPager.setOffscreenPageLimit(1);
    }


    private void registerTimeReceiver() {
        //刷新时间
        updateTime();

        //receiver for TimeTick
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK arrives only once a minute, so the clock was set at once above instead
        // of waiting for the first tick; the timezone and time-changed actions cover manual clock
        // changes.
        filter.addAction(Intent.ACTION_TIME_TICK);

        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        timeReceiver = new TimeReceiver();
        // Paired with the unregisterReceiver in onDestroy; without that call the registration
        // would outlive the activity.
        this.registerReceiver(timeReceiver, filter);

    }

    @SuppressLint("CheckResult")
    private void subscribeEvents() {
        updateTimeEvents = EventBus.getInstance().toObservable(UpdateTime.class);
        // Each UpdateTime event on the bus refreshes the clock text.
        updateTimeEvents
                .observeOn(RxTransformers.ioScheduler())
                .subscribe(updateTime -> updateTime());

        backNavigationEvents = EventBus.getInstance().toObservable(BackNavigationBarEvent.class);
        // A BackNavigationBarEvent returns focus to the title bar's default item unless the title
        // bar already has focus.
        backNavigationEvents.observeOn(RxTransformers.ioScheduler())
                .subscribe(backNavigationBarEvent -> {
                    resetTitle();
                });
    }

    private void showExitDialog() {
        // One dialog is created on first use and reused for every later back press.
        if (exitDialog == null) {
            exitDialog = new RewardDialog(this);
            exitDialog.setListener(this);
        }
        // Skips showing once the activity is finishing, when its window can no longer host a
        // dialog.
        if (!isFinishing()) {
            exitDialog.show();
            exitDialog.showContent();
        }
    }

    private void unsubscribeEvents() {
        // Each stream is handed back to the bus with its event class; a null field, meaning
        // subscribeEvents never ran, is skipped.
        XFuncUtils.ifNotNull(updateTimeEvents, updateTimeF -> EventBus.getInstance().unregister(UpdateTime.class, updateTimeF));
        XFuncUtils.ifNotNull(backNavigationEvents, backNavigationBarEventF -> EventBus.getInstance().unregister(BackNavigationBarEvent.class, backNavigationBarEventF));
    }

    private void updateTime() {
        if (titleView != null) {

            // Formats as 24-hour HH:mm, so five past two in the afternoon shows as 14:05.
            titleView.setTime(timeFormat.format(Calendar.getInstance().getTime()));
        }
    }

    public void resetTitle() {
        // Leaves focus alone when the title bar already holds it, so the user's current item is
        // kept.
        if (!titleView.hasFocus()) {
            titleView.focusDefaultPosition();
        }
    }

    @Override
    public void onMenuLoaded(List<MainMenuEntity> mainMenuEntities) {
        // The title bar and the adapter get the same list, so title item positions and page
        // positions line up; page 1 is then shown first.
        titleView.setList(mainMenuEntities);
        pagerAdapter.setMenus(mainMenuEntities);
        pagerAdapter.notifyDataSetChanged();
        titleView.focusDefaultPosition();
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onError(RxCompatException e) {

    }

    @Override
    public void onItemSelected(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onFreeClaim() {

    }

    @Override
    public void onTaskClick() {

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; the activity only finishes through onConfirm.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must come before bindLifecycle and loadMessage, which use presenter. initView
        // must run before loadMessage because the menu callbacks use titleView and pagerAdapter.
        buildComponent().injectMain(this);
        presenter.bindLifecycle(MainActivity.this);
        initView();
        loadMessage();
        subscribeEvents();
        registerTimeReceiver();
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(timeReceiver);
        unsubscribeEvents();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the title bar lacks focus: a MainKeyEvent is posted and focus
        // moves to the menu. If the title bar already has focus, Back falls through to the default
        // handling, which leads to onBackPressed and the exit dialog.
        if (keyCode != KeyEvent.KEYCODE_BACK || titleView.hasFocus()) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                int currentItem = viewPager.getCurrentItem();
                BaseFragment page = pagerAdapter.getCachedFragment(currentItem);
                // A Menu press reaches the cached fragment of any page from index 1 on; if no
                // fragment is cached, nothing is forwarded, but the key still goes to the default
                // handling.
                if (currentItem >= 1 && page != null) {
                    page.onMenuKeyDown();
                    page.onMenuKeyHandled();
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            EventBus.getInstance().post(new MainKeyEvent(event));
            titleView.focusMenu();
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            int currentItem = viewPager.getCurrentItem();
            BaseFragment page = pagerAdapter.getCachedFragment(currentItem);
            // Releasing Menu clears the held flag only from page index 2 on, a narrower range than
            // the press handling in onKeyDown.
            if (currentItem >= 2 && page != null) {
                page.setMenuKeyHeld(false);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfirm() {
        // Calls the Activity's own back handling, which bypasses the override that reopens the
        // dialog.
        super.onBackPressed();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
