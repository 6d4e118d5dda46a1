/*
 * Builds the home page's live-room block: a preview video with a focus cover, a watch-record list
 * to its left and a top-line room list to its right. setData stores the room list, hands it to
 * topLineView and plays the first room. Choosing an index in topLineView switches the preview, and
 * choosing the current one again opens the room. When the player reports an error or seeking, a
 * delayed message 1 on RoomPlayHandler asks the LiveRoomLoader for the current room's state.
 * setCurrentPlayUrl and setLiveState then feed results back in from outside. currentIndex is
 * shared by the play, click, key and retry paths.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.base.BaseActivity;
import com.dalsaria.kklive.screen.FontScale;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.home.feed.LiveRoomLoader;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.launch.RoomLauncher;
import com.dalsaria.kklive.launch.ToastUtils;
import com.dalsaria.kklive.rxevent.BackNavigationBarEvent;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbView;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.rx.bus.EventBus;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.network.StringUtils;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.xlog.XLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeLiveRoomView extends DbRelativeLayout implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener, HomeVideoView.VideoViewListener, TopLineRoomView.OnTopLineRoomViewListener {
    private HomeVideoView videoView;
    private WatchRecordView watchRecordView;
    private DbView focusCover;
    private TopLineRoomView topLineView;
    /**
     * Counts the 5-second state requests queued since the last reset. onPlayerSeeking stops at 2,
     * and playing or stopped sets it back to 0.
     */
    private int delay5sCount = 0;
    /**
     * Counts the 3-second state requests queued since the last reset. onPlayerError stops at 3,
     * and playing or stopped sets it back to 0.
     */
    private int delay3sCount = 0;
    /**
     * Position in roomList of the room being previewed. setData and detaching from the window
     * rewind it to 0.
     */
    private int currentIndex = 0;
    private RoomPlayHandler handler;
    private LiveRoomLoader homeListener;
    private List<HomeItemRoom> roomList;

    public HomeLiveRoomView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);

        View view = inflate(getContext(), R.layout.include_live_room, this);

        watchRecordView = view.findViewById(R.id.home_watch_record);
        videoView = view.findViewById(R.id.home_video_view);
        ScreenAdapter.setScaledLayout(videoView, 800, 450, 22, 0, 0, 0);
        videoView.setOnVideoViewListener(this);
        focusCover = view.findViewById(R.id.title_focus_cover);
        topLineView = view.findViewById(R.id.home_top_line_view);

        videoView.setOnClickListener(this);
        videoView.setOnFocusChangeListener(this);
        videoView.setOnKeyListener(this);
        topLineView.setOnTopLineRoomViewListener(this);

        ImageLoader2.setBackground(watchRecordView, ShapeDrawables.createCornerDrawable(ResourceUtils.getColor2(R.color.shape333333), 0, 0, 0, 0));
        ImageLoader2.setBackground(topLineView, ShapeDrawables.createCornerDrawable(ResourceUtils.getColor2(R.color.shape333333), 0, FontScale.getScale(), FontScale.getScale(), 0));
        ImageLoader2.setBackground(focusCover, ShapeDrawables.createStrokedLayerDrawable(getContext()));
        ImageLoader2.setBackground(videoView, R.color.home_top_bg);
        handler = new RoomPlayHandler(this);

    }

    /**
     * Holds the view only weakly, so a delayed message still queued does not keep a detached view
     * alive. If the view has been collected, the message is dropped, and only what == 1 is acted
     * on.
     */
    static class RoomPlayHandler extends Handler {
        private final WeakReference<HomeLiveRoomView> ref;

        public RoomPlayHandler(HomeLiveRoomView homeView) {
            ref = new WeakReference<>(homeView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeLiveRoomView homeView = ref.get();
            if (homeView == null) {
                return;
            }
            if (msg.what == 1) {
                homeView.requestCurrentRoomState();
            }

        }
    }

    /**
     * Runs when the delayed message fires. It does nothing until a loader has been set and a
     * non-empty list is present.
     */
    private void requestCurrentRoomState() {
        if (homeListener != null && !ListUtils.isEmpty(roomList) && currentIndex < roomList.size()) {
            // Asks only while currentIndex is within roomList. The room id is turned into a string
            // for the loader.
            homeListener.loadLiveRoom(roomList.get(currentIndex).getRoomId() + "");
            XLog.debug("HomeTitleView", "开始请求房间状态");
        }
    }

    public void stopVideo() {
        videoView.release();
    }

    /**
     * Replays the room at currentIndex, for example after stopVideo. It does nothing on an empty
     * list or a null entry.
     */
    public void playCurrentRoom() {
        if (ListUtils.isEmpty(roomList)) return;
        HomeItemRoom homeItemRoom = roomList.get(currentIndex);
        if (homeItemRoom != null) {
            playRoom(homeItemRoom);
        }
    }

    public void releasePlayer() {
        videoView.stop();
    }


    /**
     * Once playback starts, both counters reset, so a later failure gets the full retry budget
     * again. Any state request still waiting is dropped.
     */
    @Override
    public void onPlayerPlaying() {
        delay3sCount = 0;
        delay5sCount = 0;
        handler.removeMessages(1);
        XLog.debug("HomeTitleView", "移出请求房间延迟消息");
    }

    @Override
    public void onPlayerError() {
        // The target is this handler, so only one request is pending at a time. For example, three
        // errors within 3 seconds queue one message and count once. At most three such requests
        // run until playing or stopped resets the count.
        if (false == handler.obtainMessage().getTarget().hasMessages(1)) {
            if (delay3sCount < 3) {
                handler.sendEmptyMessageDelayed(1, 3000);
                delay3sCount++;
                XLog.debug("HomeTitleView", "发送请求房间3秒延迟消息");
            }
        }
    }

    @Override
    public void onPlayerSeeking() {

        // Same single-pending rule as onPlayerError, with a 5-second delay and at most two
        // requests.
        if (false == handler.obtainMessage().getTarget().hasMessages(1)) {
            if (delay5sCount < 2) {
                handler.sendEmptyMessageDelayed(1, 5000);
                delay5sCount++;
                XLog.debug("HomeTitleView", "发送请求房间5秒延迟消息");
            }
        }
    }

    /**
     * Resets both budgets but leaves a request that is already queued in place.
     */
    @Override
    public void onPlayerStopped() {
        delay3sCount = 0;
        delay5sCount = 0;
    }


    /**
     * Pressing the preview opens the room at currentIndex, passing its source and its id as a
     * string.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_video_view:
                if (!ListUtils.isEmpty(roomList)) {
                    HomeItemRoom homeItemRoom = roomList.get(currentIndex);
                    if (homeItemRoom != null) {
                        RoomLauncher.INSTANCE.launch(getContext(), homeItemRoom.getRoomSource(), homeItemRoom.getRoomId() + "");
                    }
                }
                break;
        }
    }


    /**
     * Stops and releases the player and rewinds the index. It also clears every queued message so
     * no state request fires after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (videoView != null) {
            videoView.stop();
            videoView.release();
            currentIndex = 0;
        }


        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            XLog.debug("HomeTitleView", "消除轮播消息");
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // bringToFront draws the stroked cover above the video while it has focus.
        if (hasFocus) {
            focusCover.bringToFront();
            focusCover.setVisibility(VISIBLE);
        } else {
            focusCover.setVisibility(INVISIBLE);
        }
    }

    /**
     * Handles key-down on the preview only. Up posts BackNavigationBarEvent. Left returns whatever
     * requestFirstFocus returns, so if that fails the key falls through to default handling. Right
     * moves focus to the top-line entry at currentIndex. Every other key returns false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.getId() == R.id.home_video_view && event.getAction() == KeyEvent.ACTION_DOWN) {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_DPAD_UP) {
                EventBus.getInstance().post(new BackNavigationBarEvent());
                return true;
            }else if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
                return watchRecordView.requestFirstFocus();
            }else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
                topLineView.requestFocusAt(currentIndex);
                return true;
            }
        }
        return false;
    }

    /**
     * Restarts the player on the given URL and stores it in the current room, so a later playRoom
     * for that index reuses it.
     */
    public void setCurrentPlayUrl(String liveUrl) {
        videoView.stop();
        videoView.play(liveUrl);
        if (!ListUtils.isEmpty(roomList) && currentIndex < roomList.size()) {
            HomeItemRoom homeItemRoom = roomList.get(currentIndex);
            if (homeItemRoom != null) {
                homeItemRoom.setLiveStream(liveUrl);
            }
        }
    }

    /**
     * Replaces the list, passes it to topLineView and starts the first room. An empty or null list
     * leaves the player untouched.
     */
    public void setData(List<HomeItemRoom> homeTitleRoomList) {
        this.roomList = homeTitleRoomList;
        // The new list starts from its first room, which is the one played below.
        currentIndex = 0;
        topLineView.setList(homeTitleRoomList);
        if (!ListUtils.isEmpty(roomList) && videoView != null) {
            HomeItemRoom homeItemRoom = roomList.get(0);
            if (homeItemRoom != null) {
                playRoom(homeItemRoom);
            }
        }

    }

    /**
     * With true, it acts only when the player is in the error state. It cancels the pending
     * request, stops playback and shows a toast if the Activity is not finishing. With false, it
     * stops playback.
     */
    public void setLiveState(Boolean isLive) {
        if (isLive) {
            if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR) {
                handler.removeMessages(1);
                releasePlayer();
                Context context = getContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        ToastUtils.showToast("播放异常,请重新播放");
                    }
                }
            }
        } else {
            releasePlayer();
        }
    }


    public void setOnHomeListener(LiveRoomLoader listener) {
        this.homeListener = listener;
    }

    /**
     * An empty or null list is ignored, so the previous records stay shown.
     */
    public void setWatchRecord(List<HomeItemRoom> watchRecords) {
        if (!ListUtils.isEmpty(watchRecords)) {
            watchRecordView.setList(watchRecords);
        }
    }


    /**
     * Called from topLineView. Given currentIndex 0, selecting 2 sets the index to 2 and plays
     * room 2, and selecting 2 again opens room 2. An index out of range or a null entry is
     * ignored.
     */
    @Override
    public void onIndexSelected(int index) {
        if (!ListUtils.isEmpty(roomList) && index < roomList.size()) {
            HomeItemRoom homeItemRoom = roomList.get(index);
            if (homeItemRoom == null) return;
            if (currentIndex == index) {
                RoomLauncher.INSTANCE.launch(getContext(), homeItemRoom.getRoomSource(), homeItemRoom.getRoomId() + "");
            } else {
                currentIndex = index;
                playRoom(homeItemRoom);
            }
        }

    }

    /**
     * currentIndex must already point at homeItemRoom, since it is passed to
     * setCurrentPlayPosition. At index 0, the top line's focused cover is reset. A room with no
     * stream is not played, and a toast shows instead if the BaseActivity is not finishing.
     */
    private void playRoom(HomeItemRoom homeItemRoom){
        String liveStream = homeItemRoom.getLiveStream();
        if (currentIndex == 0) {
            topLineView.resetFocusedCover(null);
        }
        if (!StringUtils.isEmpty(liveStream)) {
            if (videoView != null) {
                videoView.stop();
                videoView.play(liveStream);
                videoView.setCurrentPlayPosition(currentIndex);
            }
        } else {
            Context context = getContext();
            if (context instanceof BaseActivity) {
                if (!((BaseActivity) context).isFinishing()) {
                    ToastUtils.showToast("主播已下线");
                }
            }
        }
    }
}
