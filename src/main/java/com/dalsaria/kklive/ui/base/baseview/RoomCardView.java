/*
 * Renders one live room as a focusable TV card. setData or setDataWithType fills in the poster,
 * title and online status, and a click opens the room through RoomLauncher and logs umEventKey.
 * The view itself takes focus and clicks. Focus scales it by 1.08 and swaps the mask, bottom
 * gradient, text colours and status icon between two prebuilt sets. After
 * setDispatchKeyEvent(true), LEFT on a row's first card and RIGHT on its last visible card jump
 * between rows of the outer container, and DOWN is handed to FocusUtils.checkEdgeAndShake.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.analytics.EventTracker;
import com.dalsaria.kklive.launch.AnimationUtils;
import com.dalsaria.kklive.launch.FocusUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.launch.RoomLauncher;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

/**
 * 单个直播房间的容器视图
 */
public class RoomCardView extends DbFrameLayout implements View.OnFocusChangeListener, View.OnClickListener {
    private DbImageView posterImage;
    private DbTextView titleText, statusText, tagText, locationText;
    private DbView maskView, cardBackground;

    /**
     * Both icons are created once in initView with fixed scaled bounds and swapped on focus;
     * setCompoundDrawables draws them at those bounds.
     */
    private Drawable liveIconNormal, liveIconFocus;
    /**
     * Bottom-to-top gradients for the unfocused and focused states, built once and reused on every
     * focus change.
     */
    private Drawable normalGradient, focusGradient;

    /**
     * Set by setData or setDataWithType and read by onClick, so a card must be bound before it is
     * clicked.
     */
    private HomeItemRoom room;

    /**
     * ContentView 的容器，调整布局的时候要写到这里面
     */
    private DbFrameLayout contentLayout;
    /**
     * 是否拦截处理方向键
     */
    private boolean keyEventEnabled;

    private String umEventKey;

    public RoomCardView(Context context) {
        super(context);
        initView();
    }

    /**
     * Read only in setData's live branch, so it must be set before setData to take effect.
     */
    private boolean tagVisible = false;

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        // This view, not the inner content layout, is the focus and click target.
        setFocusable(true);
        inflate(getContext(), R.layout.view_item_room_card, this);
        contentLayout = findViewById(R.id.card_room_content_layout);
        maskView = findViewById(R.id.room_card_mask);
        posterImage = findViewById(R.id.room_card_poster);
        cardBackground = findViewById(R.id.room_card_back);
        titleText = findViewById(R.id.room_card_title);
        statusText = findViewById(R.id.room_card_status);
        tagText = findViewById(R.id.room_card_tag);
        locationText = findViewById(R.id.room_card_location);

        setOnFocusChangeListener(this);
        setOnClickListener(this);

        // The tag gets a rounded background with radius 18 and a scaled 10 by 10 circle as its
        // left drawable.
        ImageLoader2.setBackground(tagText, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.rl_card_type_back), 18f));
        tagText.setCompoundDrawablesWithIntrinsicBounds(ShapeDrawables.createSizedCircleDrawable(getContext(), ResourceUtils.getColor2(R.color.rl_card_room_location_color), ScreenAdapter.scaleWidth(10), ScreenAdapter.scaleHeight(10)), null, null, null);
        ImageLoader2.setBackground(maskView, ShapeDrawables.createStrokedLayerDrawableWithRadius(getContext(), 12));

        // The unfocused gradient runs from black at alpha 0xB3 (179 of 255) at the bottom to fully
        // transparent. The focused one fades colour 0xE63495 from opaque to transparent.
        int startColor = 0xB3000000;
        int endColor = 0x00000000;
        normalGradient = ShapeDrawables.createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, 0f, 0f, ScreenAdapter.scaleWidth(12), ScreenAdapter.scaleWidth(12), startColor, endColor);
        focusGradient = ShapeDrawables.createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, 0f, 0f, ScreenAdapter.scaleWidth(12), ScreenAdapter.scaleWidth(12), 0xFFE63495, 0x00E63495);
        // The second size argument is 157 here and while unfocused, and 94 while focused, each
        // paired with its own gradient.
        ScreenAdapter.setScaledLayout(cardBackground, 315, 157, 0, 0, 0, 5);
        ImageLoader2.setBackground(cardBackground, normalGradient);
        statusText.applyTypeface();
        liveIconNormal = ResourceUtils.getDrawable(R.drawable.ic_room_card_status_normal);
        liveIconFocus = ResourceUtils.getDrawable(R.drawable.ic_room_card_status_focus);
        // Both icons share scaled 18 by 20 bounds, so swapping them keeps the same icon size.
        liveIconNormal.setBounds(0, 0, ScreenAdapter.scaleWidth(18), ScreenAdapter.scaleHeight(20));
        liveIconFocus.setBounds(0, 0, ScreenAdapter.scaleWidth(18), ScreenAdapter.scaleHeight(20));
        statusText.setCompoundDrawables(liveIconNormal, null, null, null);
        statusText.setCompoundDrawablePadding(ScreenAdapter.scaleWidth(10));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With interception off, every key takes the default path. Only ACTION_DOWN is examined,
        // so key-up always reaches super.
        if (!keyEventEnabled) return super.dispatchKeyEvent(event);

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    //父布局第零个元素处理左方向键
                    final ViewGroup parent = (ViewGroup) getParent();
                    // LEFT is handled only by the row's first child. Both parent casts assume a
                    // row ViewGroup inside an outer ViewGroup.
                    if (parent.getChildAt(0) == this) {
                        final ViewGroup beyond = (ViewGroup) parent.getParent();
                        final int rowIndex = beyond.indexOfChild(parent);
                        // Searches the rows before this one from nearest to farthest, skipping
                        // rows with nothing focusable, and focuses the first child
                        // FocusUtils.findFocusableChild returns. If no row yields one,
                        // FocusUtils.moveFocusToPrevious decides.
                        for (int i = rowIndex - 1; i >= 0; i--) {
                            final View childAt = beyond.getChildAt(i);
                            if (!childAt.hasFocusable()) {
                                continue;
                            }
                            final View firstFocus = FocusUtils.findFocusableChild(childAt, 1);
                            if (firstFocus != null) {
                                firstFocus.requestFocus();
                                return true;
                            }
                        }
                        return FocusUtils.moveFocusToPrevious(this);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    //处理右键
                    final ViewGroup parent2 = (ViewGroup) getParent();
                    View lastChild = null;
                    final int childCount1 = parent2.getChildCount();
                    // Finds the last VISIBLE child scanning from the end. For example, [A, B, C]
                    // with C gone yields B, and a row with nothing visible yields child 0.
                    for (int i = 0; i < childCount1; i++) {
                        lastChild = parent2.getChildAt(childCount1 - i - 1);
                        if (lastChild != null && lastChild.getVisibility() == View.VISIBLE) break;
                    }
                    if (lastChild == this) {
                        final ViewGroup mama = (ViewGroup) parent2.getParent();
                        // On the outer container's last row, FocusUtils.moveFocusToNext decides.
                        // Otherwise the next row is asked for focus and the key is consumed
                        // regardless of what requestFocus returns.
                        if (mama.getChildAt(mama.getChildCount() - 1) == parent2) return FocusUtils.moveFocusToNext(this, this, 0);
                        // 移动到下一个子Item上
                        final View nextParent = mama.getChildAt(mama.indexOfChild(parent2) + 1);
                        nextParent.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // DOWN returns the helper's result without calling super; UP and all other
                    // keys fall through to super.
                    return FocusUtils.checkEdgeAndShake(this, 0);
                case KeyEvent.KEYCODE_DPAD_UP:
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The room id is turned into a string by concatenation; for example, id 123 is passed as
        // "123".
        RoomLauncher.INSTANCE.launch(getContext(), room.getRoomSource(), room.getRoomId() + "");
        trackEvent(umEventKey);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The same 1.08 factor is used for scaleUp and scaleDown so the card returns to its
            // normal size.
            AnimationUtils.scaleUp(this, 1.08f);
            maskView.setVisibility(VISIBLE);
            // Focus also selects the title, switches both texts to color000000 and shows the focus
            // status icon; the else branch restores the unfocused set.
            titleText.setSelected(true);
            ScreenAdapter.setScaledLayout(cardBackground, 315, 94, 0, 0, 0, 5);
            ImageLoader2.setBackground(cardBackground, focusGradient);
            titleText.setTextColor(ResourceUtils.getColor2(R.color.color000000));
            statusText.setTextColor(ResourceUtils.getColor2(R.color.color000000));
            statusText.setCompoundDrawables(liveIconFocus, null, null, null);
        } else {
            AnimationUtils.scaleDown(this, 1.08f);
            maskView.setVisibility(GONE);
            titleText.setSelected(false);
            ScreenAdapter.setScaledLayout(cardBackground, 315, 157, 0, 0, 0, 5);
            ImageLoader2.setBackground(cardBackground, normalGradient);
            titleText.setTextColor(ResourceUtils.getColor2(R.color.rl_card_title_color));
            statusText.setTextColor(ResourceUtils.getColor2(R.color.rl_card_status_color));
            statusText.setCompoundDrawables(liveIconNormal, null, null, null);
        }
    }

    /**
     * 设置显示的数据
     *
     * @param room 数据
     */
    public void setData(HomeItemRoom room) {
        // A null room is ignored and the previous data stays on screen.
        if (room == null) return;
        this.room = room;
        ImageLoader.loadImageWithRadius(getContext(), posterImage, room.getLivePoster(), R.drawable.video_default, 12);
        titleText.setText(room.getSubTitle());
        // A positive liveType counts as live: the status shows the online count, and the tag
        // appears only if tagVisible is set, otherwise its visibility is left unchanged. Zero or a
        // negative value shows 休息中 and hides the tag.
        if (room.getLiveType() > 0) {
            statusText.setText(room.getOnlineCount());
            if (tagVisible)
                tagText.setVisibility(View.VISIBLE);
        } else {
            statusText.setText("休息中");
            tagText.setVisibility(View.GONE);
        }
    }

    /**
     * @param enabled 是否拦截
     */
    public void setDispatchKeyEvent(boolean enabled) {
        this.keyEventEnabled = enabled;
    }

    public void setPicScaleType(ImageView.ScaleType scaleType) {
        posterImage.setScaleType(scaleType);
    }

    public void setUMEvent(String umEventKey) {
        this.umEventKey = umEventKey;
    }

    /**
     * 设置显示标签
     *
     */
    public void setTagVisible(boolean tagVisible) {
        this.tagVisible = tagVisible;
    }

    public void setDataWithType(HomeItemRoom room, String type) {
        if (room == null) return;
        // Only type "3" shows the location. It uses the city name or, when that is empty, the
        // province name, so getCityName must not return null. For example, an empty city with a
        // set province shows the province. The tag is hidden for this type.
        if (TextUtils.equals(type, "3")) {
            locationText.setText(room.getCityName().isEmpty() ? room.getProvinceName() : room.getCityName());
            ImageLoader2.setBackground(locationText, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.rl_card_room_location_bkcolor), 18.0f));
            locationText.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.ic_room_card_location), null, null, null);
            locationText.setVisibility(View.VISIBLE);
            tagText.setVisibility(GONE);
        }
        // Unlike setData, this path reads getPoster and getTitle and never consults tagVisible.
        this.room = room;
        ImageLoader.loadImageWithRadius(getContext(), posterImage, room.getPoster(), R.drawable.video_default, 12);
        titleText.setText(room.getTitle());
        if (room.getLiveType() > 0) {
            statusText.setText(room.getOnlineCount());
        } else {
            statusText.setText("休息中");
        }
    }


    /**
     * 友盟事件
     *
     * @param eventID 事件ID
     */
    private void trackEvent(String eventID) {
        // Null or empty ids are not reported.
        if (!TextUtils.isEmpty(eventID)) {
            EventTracker.getInstance().reportEvent(eventID);
        }
    }

    /**
     * Margins come in design units, width-scaled for left and right and height-scaled for top and
     * bottom, and are written straight into the content layout's MarginLayoutParams.
     */
    public void setMargins(int l, int t, int r, int b) {
        ((MarginLayoutParams) contentLayout.getLayoutParams()).leftMargin = ScreenAdapter.scaleWidth(l);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).topMargin = ScreenAdapter.scaleHeight(t);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).rightMargin = ScreenAdapter.scaleWidth(r);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenAdapter.scaleHeight(b);
    }
}
