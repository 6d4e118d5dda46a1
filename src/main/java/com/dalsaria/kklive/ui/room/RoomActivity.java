/*
 * Runs a single live room screen. onCreate reads the room id and launches two independent
 * presenter requests, one for the room detail and one for the play URLs, and their results can
 * arrive in either order. onRoomInfoLoaded and onRoomSettingLoaded each store their result in
 * liveDetail or settingVM and merge in whatever the other has already stored. Playback starts from
 * onRoomSettingLoaded through switchPlayUrl. The player's seek, error and playing callbacks drive
 * a capped room reload loop through ActivityHandler, which also delays hiding the settings panel
 * and sending subscribe changes. Exiting always goes through finish, which may open MainActivity
 * first.
 */
package com.dalsaria.kklive.ui.room;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.kklive.KkApplication;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.base.BaseActivity;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.rxevent.HomeWatchRecordEvent;
import com.dalsaria.kklive.rxevent.RoomOfflineEvent;
import com.dalsaria.kklive.analytics.EventTracker;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbView;
import com.dalsaria.kklive.ui.main.main.MainActivity;
import com.dalsaria.kklive.ui.room.view.RoomSettingView;
import com.dalsaria.kklive.ui.room.view.RoomVideoView;
import com.dalsaria.kklive.ui.room.vm.RoomSettingVM;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.provider.rx.bus.EventBus;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.xlog.XLog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 加载房间活动
 */
public class RoomActivity extends BaseActivity implements RoomView, RoomSettingView.RoomSettingListener, RoomVideoView.VideoPlayListener {
    private RoomVideoView videoView;
    private RoomSettingView settingView;
    private DbView posterMask;
    private DbImageView posterView;
    private VoicePlayView voicePlayView;
    /**
     * Package-private so RoomActivityMembersInjector can assign it; it stays null until
     * buildComponent().injectRoom runs in onCreate.
     */
    RoomPresenter presenter;
    private ActivityHandler handler;
    /**
     * Kept so that onRoomSettingLoaded can merge the detail into a settings model that arrives
     * later.
     */
    private LiveDetailEntity liveDetail;
    /**
     * Stays null until the URL request succeeds; onRoomInfoLoaded, onPlayerChanged and
     * onDefinitionChanged all depend on it.
     */
    private RoomSettingVM settingVM;
    private String roomId;
    /**
     * Last state the user picked in the panel; postSubscribe sends it to the server once the 1000
     * ms debounce in onSubscribeChanged expires.
     */
    private boolean subscribed;
    /**
     * URL last passed to the player; onResume replays it after the stop done in onPause.
     */
    private String currentUrl;
    private boolean isVoicePlay;


    /**
     * Message codes for ActivityHandler. MESSAGE_LOAD_ROOM is shared by onSeeking and onError, so
     * a reload queued by one blocks the other.
     */
    private static final int MESSAGE_HIDE_SETTING = 101;
    private static final int MESSAGE_POST_SUBSCRIBE = 102;
    private static final int MESSAGE_LOAD_ROOM = 103;
    /**
     * Delays in milliseconds before a queued room reload runs after a seek or after an error.
     */
    private static final int SEEKING_RETRY_INTERVAL = 5000;
    private static final int ERROR_RETRY_INTERVAL = 3000;
    // The settings panel hides itself this long after it shows, unless the user moves in it.
    private static final int HIDE_SETTING_DELAY = 5000;


    /**
     * Retry budgets: at most 2 reloads at 5000 ms and 3 at 3000 ms; only onPlaying resets
     * them.
     */
    private static final int SEEKING_RETRY_MAX_COUNT = 2;
    private static final int ERROR_RETRY_MAX_COUNT = 3;
    /**
     * Counts reloads queued by onSeeking; heartbeatRetries3s counts the ones queued by onError.
     */
    private int heartbeatRetries5s = 0;
    private int heartbeatRetries3s = 0;

    /**
     * Time of the last back press made while the panel was hidden; a second press within 1500 ms
     * of it exits the room.
     */
    private long lastClickBackTime = 0l;
    /**
     * Becomes true on the first onPrepared and never resets, so arrow and menu keys cannot open
     * the panel before the stream has prepared once.
     */
    private boolean firstTime = false;

    /**
     * Holds the activity only weakly, so a delayed message still queued does not keep a finished
     * activity alive. Messages that arrive after it has been collected are dropped.
     */
    static class ActivityHandler extends Handler {
        private final WeakReference<RoomActivity> activityRef;

        ActivityHandler(RoomActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            RoomActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MESSAGE_HIDE_SETTING:
                    activity.hideSettingView();
                    break;
                case MESSAGE_POST_SUBSCRIBE:
                    activity.postSubscribe();
                    break;
                case MESSAGE_LOAD_ROOM:
                    activity.requestRoomInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reloads only the room detail, not the URLs. The voice animation is paused here and restarts
     * in onRoomInfoLoaded, which restarts it only when settingVM is already set.
     */
    private void requestRoomInfo() {
        if (!TextUtils.isEmpty(roomId)) {
            voicePlayView.pauseRotation();
            presenter.loadRoomDetail(roomId);
        }
    }

    // 当前任务只剩本页面时返回首页
    private void backToMainIfLastActivity() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns the top task; numRunning of 1 means this screen is the only
        // running activity in it, so MainActivity is started to give the user somewhere to land.
        if (activityManager.getRunningTasks(1).get(0).numRunning == 1) {
            MainActivity.start(this);
        }
    }

    @Override
    public void finish() {
        // Every exit path passes through here: the double back press, a load failure, an offline
        // room and a missing room id. All of them therefore get the MainActivity check.
        backToMainIfLastActivity();
        super.finish();
    }

    private void hideSettingView() {
        // A delayed MESSAGE_HIDE_SETTING can fire after the back key has already closed the panel.
        // This guard keeps togglePanel from acting on a panel that is not visible.
        if (settingView.getVisibility() == View.VISIBLE) {
            settingView.togglePanel();
        }
    }

    private void trackEvent(String eventID) {
        EventTracker.getInstance().reportEvent(eventID);

    }

    /**
     * Returns true only when it opened the panel, which lets onKeyDown consume the key. Removing
     * the pending hide before queueing a new one keeps at most one hide message in the queue.
     */
    private boolean showSettingViewIfHidden() {
        if (settingView.getVisibility() != View.VISIBLE) {
            settingView.show();
            handler.removeMessages(MESSAGE_HIDE_SETTING);
            handler.sendEmptyMessageDelayed(MESSAGE_HIDE_SETTING, HIDE_SETTING_DELAY);
            return true;
        }
        return false;
    }

    /**
     * Scales the video view to the stream's shape using a 1920x1080 base. The height/width ratio,
     * rounded to two decimals, picks the case. A 1280x720 stream gives 0.5625, shown as "0.56", so
     * it gets 1920x1080. A 2560x1080 stream gives 0.42, so the width is 1920 and the height
     * 1920*1080/2560 = 810. A 640x480 stream gives 0.75, so the height is 1080 and the width
     * 1080*640/480 = 1440.
     */
    public void adjustVideoAspect() {
        int videoHeight = videoView.getVideoHeight();
        int videoWidth = videoView.getVideoWidth();
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));//格式化小数，与系统语言无关
        String num = df.format((float) videoHeight / videoWidth);//返回的是String类型
        // Float.parseFloat accepts only a '.' separator, so the Locale.ROOT symbols above keep
        // this parse from failing under locales that write decimals with a comma.
        float videoRate = Float.parseFloat(num);
        XLog.debug("cq", "videoRate:" + videoRate);
        int adaptionWidth;
        int adaptionHeight;
        if (videoRate < 0.56f) {
            adaptionWidth = 1920;
            // The multiply happens before the integer divide, so only the final result is
            // truncated instead of a zero-rounded ratio.
            adaptionHeight = adaptionWidth * videoHeight / videoWidth;
        } else if (videoRate > 0.56f) {
            adaptionHeight = 1080;
            adaptionWidth = adaptionHeight * videoWidth / videoHeight;
        } else {
            adaptionWidth = 1920;
            adaptionHeight = 1080;
        }
        XLog.debug("cq", "adaptionWidth:" + adaptionWidth);
        XLog.debug("cq", "adaptionHeight:" + adaptionHeight);
        ScreenAdapter.setScaledSize(videoView, adaptionWidth, adaptionHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        release();
        Intent intent = getIntent();
        roomId = intent.getStringExtra("room_id");
        isVoicePlay = intent.getBooleanExtra("is_voice_play", false);

        // When onCreate finishes this early, Android goes straight to onDestroy. No views or
        // handler exist at that point, which is why onDestroy checks each one for null.
        if (TextUtils.isEmpty(roomId)) {
            showToast("主播正在赶来的路上");
            XLog.info("RoomActivity", "房间id不存在");
            finish();
            return;
        }
        setContentView(R.layout.activity_room);
        buildComponent().injectRoom(this);
        // Injection must come before bindLifecycle, and initViews before loadRoom, because load
        // callbacks use the handler and views.
        presenter.bindLifecycle(this);
        initViews();
        loadRoom();
    }

    @Override
    protected void onDestroy() {
        // Every queued hide, subscribe and reload message is dropped before the handler is
        // released, so none of them runs against a destroyed screen; onSeeking checks for the null
        // handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (videoView != null) {
            videoView.stop();
            videoView.release();
            videoView = null;
        }
        if (posterView != null) {
            posterView.setImageDrawable(null);
        }
        if (posterMask != null) {
            posterMask.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open panel. Otherwise it needs two presses under 1500 ms apart: a
        // press at 0 ms shows the toast, and a press at 1200 ms exits. A press at 2000 ms would
        // show the toast again and restart the window. Back is always consumed, so super never
        // runs its default finish.
        boolean isExit = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (settingView.getVisibility() == View.VISIBLE) {
                    hideSettingView();
                } else {
                    if (System.currentTimeMillis() - lastClickBackTime < 1500) {
                        isExit = true;
                    }
                    lastClickBackTime = System.currentTimeMillis();
                    if (isExit) {
                        finish();
                    } else {
                        showToast("再按一次退出房间");
                    }
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_MENU:
                // Arrow and menu keys open the panel only after onPrepared; if the panel
                // is already visible, the key goes to super.
                if (firstTime) {
                    return showSettingViewIfHidden() || super.onKeyDown(keyCode, event);

                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);

        }
    }

    /**
     * Both requests run concurrently and report back separately through onRoomInfoLoaded and
     * onRoomSettingLoaded.
     */
    private void loadRoom() {
        presenter.loadRoomDetail(roomId);
        presenter.loadRoomSettings(roomId);
    }

    @Override
    protected void onPause() {
        // Only a stream in PLAYER_STATE_PLAYING_CLEAR is stopped; onResume then restarts
        // currentUrl when it finds PLAYER_STATE_STOPPED.
        if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
            videoView.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_STOPPED) {
            videoView.play(currentUrl);
        }
        super.onResume();
    }

    private void initViews() {
        posterView = findViewById(R.id.activity_room_poster_live);
        posterMask = findViewById(R.id.activity_room_poster_mask);
        videoView = findViewById(R.id.activity_room_videoview);
        videoView.startPreparingAnimation();
        videoView.setOnVideoViewPlayListener(this);
        settingView = findViewById(R.id.activity_room_layout_setting);
        settingView.setOnRoomSettingViewListener(this);
        // The handler is created here rather than at field level, so onCreate must call initViews
        // before any presenter callback that posts messages can arrive.
        handler = new ActivityHandler(this);
        voicePlayView = findViewById(R.id.voice_play_view);
        // Voice mode and video mode are exclusive: exactly one of the two views is visible.
        if (isVoicePlay) {
            voicePlayView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.VISIBLE);
            voicePlayView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadFailed(boolean isNetError) {
        if (isNetError) {
            showToastById(R.string.kk_network_confusion_please_check_network);
        } else {
            showToast("主播正在赶来的路上");
        }
        finish();
    }

    @Override
    public void onSubscribeChanged(boolean subscribed) {
        this.subscribed = subscribed;
        settingView.setSubscribeView(subscribed);
        handler.removeMessages(MESSAGE_POST_SUBSCRIBE);
        handler.sendEmptyMessageDelayed(MESSAGE_POST_SUBSCRIBE, 1000);
        if (subscribed) {
            settingView.setSubscriberCount(settingView.getSubscriberCount() + 1);
        } else {
            settingView.setSubscriberCount(settingView.getSubscriberCount() - 1);
        }
    }

    private void postSubscribe() {
        if (!TextUtils.isEmpty(roomId)) {
            // roomId must be a decimal integer here; any other text makes Integer.valueOf throw
            // NumberFormatException.
            presenter.updateSubscribe(Integer.valueOf(roomId), subscribed);
        }
    }

    @Override
    public void onSubscribeUpdated(boolean subscribed) {
        // Applies the confirmed state to the button only; the count was already adjusted in
        // onSubscribeChanged.
        settingView.setSubscribeView(subscribed);
    }

    @Override
    public void onRoomInfoLoaded(LiveDetailEntity liveDetail) {
        // This also runs on every reload queued by onSeeking or onError. A live type of 0 is
        // treated as offline on each of them, so a stream that drops mid-play closes the room and
        // posts RoomOfflineEvent.
        int liveStatus = liveDetail.getLiveType();
        if (liveStatus == 0) {
            showToast("主播正在赶来的路上");
            EventBus.getInstance().post(new RoomOfflineEvent());
            finish();
        } else {
            this.liveDetail = liveDetail;
            // Posted on each successful load, including reloads, not just the first.
            EventBus.getInstance().post(new HomeWatchRecordEvent(liveDetail));
            loadPoster(liveDetail.getLivePoster());
            // When the detail arrives before the URLs, settingVM is still null;
            // onRoomSettingLoaded merges the stored liveDetail later.
            if (settingVM != null) {
                settingVM.setRoomInfo(liveDetail);
                settingView.setData(settingVM);
                if (isVoicePlay) {
                    voicePlayView.setUserImage(settingVM.getAnchorPic());
                    voicePlayView.startRotation();
                }
            }
        }
    }

    private void loadPoster(String url) {
        // The mask appears only once the drawable has loaded, so a failed image leaves both the
        // poster and the mask unchanged.
        ImageLoader.loadDrawableWithCallback(this, url, drawable -> {
            posterView.setBackgroundDrawable(drawable);
            posterMask.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onRoomSettingLoaded(RoomSettingVM settingVM) {
        this.settingVM = settingVM;
        if (liveDetail != null) {
            settingVM.setRoomInfo(liveDetail);
        }
        settingView.setData(settingVM);
        if (isVoicePlay) {
            voicePlayView.setUserImage(settingVM.getAnchorPic());
            voicePlayView.startRotation();
        }
        switchPlayUrl(settingVM.getCurrentDefinitionUrl());
        trackEvent("bofangliang");
        presenter.recordWatch(roomId);


    }

    @Override
    public void onSeeking() {
        if (handler == null) {
            return;
        }
        // obtainMessage().getTarget() is this same handler, so this only checks whether a reload
        // is already queued. A seek during that wait neither queues a second reload nor spends
        // budget.
        if (handler.obtainMessage().getTarget().hasMessages(MESSAGE_LOAD_ROOM)) {
            return;
        }
        // Example: a seek queues a reload (count 1), and a seek before it fires is ignored. After
        // the reload runs, the next seek queues another (count 2). Any later seek queues nothing
        // until onPlaying resets the count.
        if (heartbeatRetries5s < SEEKING_RETRY_MAX_COUNT) {
            handler.sendEmptyMessageDelayed(MESSAGE_LOAD_ROOM, SEEKING_RETRY_INTERVAL);
            heartbeatRetries5s++;
            XLog.info("RoomActivity","发送请求房间5秒延迟消息");
        }
    }

    @Override
    public void onError() {
        // Same single-pending-reload rule as onSeeking, with the 3000 ms delay and a three-reload
        // budget.
        if (handler.obtainMessage().getTarget().hasMessages(MESSAGE_LOAD_ROOM)) {
            return;
        }
        if (heartbeatRetries3s < ERROR_RETRY_MAX_COUNT) {
            handler.sendEmptyMessageDelayed(MESSAGE_LOAD_ROOM, ERROR_RETRY_INTERVAL);
            heartbeatRetries3s++;
            XLog.info("RoomActivity","发送请求房间3秒延迟消息");
        }
    }

    @Override
    public void onPlaying() {
        // Recomputes the scale each time playback starts, since a URL switch can change the
        // stream's size.
        adjustVideoAspect();
        heartbeatRetries3s = 0;
        heartbeatRetries5s = 0;
        // The stream has recovered, so any queued reload is cancelled along with the reset
        // budgets.
        handler.removeMessages(MESSAGE_LOAD_ROOM);
        XLog.info("RoomActivity", "移除请求房间消息");
    }

    @Override
    public void onPlayerChanged(int newPlayer) {
        String playInfo = "hard";
        // Same mapping as KkApplication.configurePlayer; other values save "hard" and leave the
        // player type unchanged.
        switch (newPlayer) {
            case RoomSettingVM.PLAYER_HARD:
                HqPlayerManager.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.EXO_PLAYER});
                playInfo = "hard";
                break;
            case RoomSettingVM.PLAYER_SOFT:
                HqPlayerManager.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.IJK_PLAYER_SOFT});
                playInfo = "soft";
                break;
            case RoomSettingVM.PLAYER_SYSTEM:
                HqPlayerManager.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.SYSTEM_PLAYER});
                playInfo = "system";
                break;
        }
        // The choice is saved even when the value matched no case and "hard" was kept.
        KkApplication.getInstance().userComponent.getPlayerPrefsApi().setPlayerModel(playInfo);
        // Before the URLs load there is nothing to restart, so the choice is only saved. Otherwise
        // the current definition's URL is replayed so the new player type takes effect.
        if (videoView != null && settingVM != null) {
            switchPlayUrl(settingVM.getCurrentDefinitionUrl());
        }


    }

    @Override
    public void onDefinitionChanged(int newDef) {
        String newUrl = "";
        // settingVM must already be set here, which holds once the panel has data. An unmatched
        // value leaves newUrl empty and changes nothing.
        switch (newDef) {
            case RoomSettingVM.DEF_TS:
                newUrl = settingVM.getTS();
                break;
            case RoomSettingVM.DEF_HD:
                newUrl = settingVM.getHD();
                break;
            case RoomSettingVM.DEF_SD:
                newUrl = settingVM.getSD();
                break;
            case RoomSettingVM.DEF_BD:
                newUrl = settingVM.getBD();
                break;
        }
        if (!TextUtils.isEmpty(newUrl)) {
            // Values below 1 still switch the stream but are not saved as the preferred
            // definition.
            if (newDef >= 1) {
                KkApplication.getInstance().userComponent.getPlayerPrefsApi().setDefinition(newDef);
            }
            XLog.debug("cq", "当前url:" + newUrl);
            switchPlayUrl(newUrl);
        }


    }

    private void switchPlayUrl(String newUrl) {
        if (!TextUtils.isEmpty(newUrl)) {
            // Saving the URL in the model lets onPlayerChanged replay the definition the user
            // picked. Stopping before play keeps two streams from overlapping, and an empty URL
            // leaves the current stream running.
            settingVM.setCurrentDefinitionUrl(newUrl);
            videoView.stop();
            currentUrl = newUrl;
            XLog.info("地址-->", newUrl);
            videoView.play(currentUrl);
        }
    }

    @Override
    public void onNavigateOut() {
        if (handler != null) {
            // Cancels the auto-hide; after this, the back key is the only path in this class that
            // hides the panel.
            handler.removeMessages(MESSAGE_HIDE_SETTING);
        }
    }

    @Override
    public void onPrepared() {
        // Only the first prepare opens the panel and unlocks arrow-key opening; later prepares
        // after URL switches do not reopen it.
        if (!firstTime) {
            firstTime = true;
            showSettingViewIfHidden();
        }

    }

    @Override
    public void onBarrageTransChanged(int trans) {
        // The barrage callbacks only store the value in the player prefs; this screen redraws
        // nothing in response.
        KkApplication.getInstance().userComponent.getPlayerPrefsApi().setBarrageTextTrans(trans);

    }

    @Override
    public void onBarrageSwitched(boolean isBarrageOn) {
        KkApplication.getInstance().userComponent.getPlayerPrefsApi().setBulletScreenState(isBarrageOn);

    }

    @Override
    public void onBarragePositionChanged(int position) {
        KkApplication.getInstance().userComponent.getPlayerPrefsApi().setBarrageLocation(position);


    }

    @Override
    public void onBarrageTextSizeChanged(int size) {
        KkApplication.getInstance().userComponent.getPlayerPrefsApi().setBarrageTextSize(size);
    }

    /**
     * The two extra keys must match what onCreate reads; a missing room_id makes the room close at
     * once.
     */
    public static void startRoom(Context context, String roomId, boolean isVoicePlay) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("is_voice_play", isVoicePlay);
        context.startActivity(intent);
    }

}
