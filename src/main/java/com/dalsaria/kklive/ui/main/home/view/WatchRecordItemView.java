/*
 * Home page tile for one watched room, showing a portrait, a subtitle and a live or not-live
 * status. setData stores the room and fills the views, and a click opens that room through
 * RoomLauncher. Focus changes swap the tile and live icon backgrounds and scale the tile up or
 * down.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.AnimationUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.launch.RoomLauncher;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

/**
 * Description : 首页房间项视图
 */
public class WatchRecordItemView extends DbRelativeLayout
        implements View.OnClickListener, View.OnFocusChangeListener {

    private DbImageView portraitImage;
    private DbImageView liveIcon;
    private DbTextView subtitleText;
    private DbTextView statusText;

    /**
     * Only setData sets this, and it stays null until then, which onClick checks.
     */
    private HomeItemRoom room;

    public WatchRecordItemView(Context context) {
        super(context);
        initView();
    }

    public WatchRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WatchRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public WatchRecordItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * A context that is not an Activity counts as not finishing.
     */
    private boolean isActivityFinishing() {
        boolean isFinishing = false;
        Context context = getContext();
        if (context instanceof Activity) {
            isFinishing = ((Activity)context).isFinishing();
        }
        return isFinishing;
    }

    /**
     * The tile listens to its own clicks and focus changes.
     */
    private void initView() {
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        View thisView = View.inflate(getContext(), R.layout.view_db_watch_record_item, this);
        portraitImage = thisView.findViewById(R.id.db_watch_record_item_portrait);
        subtitleText = thisView.findViewById(R.id.db_watch_record_item_subtitle);
        liveIcon = thisView.findViewById(R.id.db_watch_record_item_live_icon);
        statusText = thisView.findViewById(R.id.db_watch_record_item_status_text);
    }

    public void startLiveAnimation() {
        // The animation starts only when the icon's current background is an AnimationDrawable,
        // and any other background is left as it is.
        Drawable drawable = liveIcon.getBackground();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable)drawable).start();
        }
    }

    public void setData(HomeItemRoom room) {
        if (room == null) {
            return;
        }
        // While the host Activity is finishing, the room is not stored and no image load starts,
        // so a click still opens the previously stored room, if there is one.
        if (isActivityFinishing()) {
            return;
        }
        this.room = room;

        ImageLoader.loadImage(
                getContext(),
                portraitImage,
                room.getPortrait(),
                R.mipmap.default_avatar_room_focus_overscaled);
        subtitleText.setText(room.getSubTitle());
        // Any liveType above 0 counts as live. Zero or a negative value hides the icon and shows
        // the not-live text.
        if (room.getLiveType() > 0) {
            liveIcon.setVisibility(VISIBLE);
            ((MarginLayoutParams)statusText.getLayoutParams()).leftMargin = ScreenAdapter.scaleWidth(29);
            statusText.setText("直播中");
            startLiveAnimation();
        } else {
            liveIcon.setVisibility(GONE);
            ((MarginLayoutParams)statusText.getLayoutParams()).leftMargin = ScreenAdapter.scaleWidth(0);
            statusText.setText("未开播");
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is opened until setData has stored a room. The room id is passed as a string.
        if (room == null) {
            return;
        }
        // For example, a room id of 42 is passed as the string 42.
        RoomLauncher.INSTANCE.launch(getContext(), room.getRoomSource(), "" + room.getRoomId());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ImageLoader2.setBackground(v, ShapeDrawables.createRoundedColorDrawable(ResourceUtils.getColor2(R.color.cFF6E1CFD)));
            // The icon background is swapped only while the icon is visible, and the animation is
            // started again on the new background.
            if (liveIcon.getVisibility() == VISIBLE) {
                ImageLoader2.setBackground(liveIcon, R.drawable.livebase_shop_tags_live_selected);
                startLiveAnimation();
            }
            AnimationUtils.scaleUpDefault(v);
        } else {
            // Losing focus clears the tile background, puts back the default live icon and scales
            // the tile down.
            ImageLoader2.setBackground(v, null);
            if (liveIcon.getVisibility() == VISIBLE) {
                ImageLoader2.setBackground(liveIcon, R.drawable.livebase_shop_tags_live_default);
                startLiveAnimation();
            }
            AnimationUtils.scaleDownDefault(v);
        }
    }

}
