/*
 * A focusable tile for one live room: it shows a poster, subtitle and online count, opens the room
 * on click and reports an optional tracking event. Gaining or losing focus swaps scale, mask,
 * border, text colours and the count's leading icon. The row turns on custom key handling, which
 * assumes the parent is a row and the row's parent is a container of rows. With it on, left on a
 * first tile jumps to an earlier row, right on the last visible tile moves to the next row or
 * beyond, and down checks the edge. setData must run before a click can launch a room.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.dalsaria.kklive.ui.base.baseview.DbFrameLayout;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.ui.base.baseview.DbView;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

public class RoomItemView extends DbFrameLayout implements View.OnFocusChangeListener, View.OnClickListener {
    private DbFrameLayout contentLayout;
    private DbView focusMask;
    private DbView border;
    private DbImageView poster;
    private DbTextView countText;
    private DbTextView titleText;

    /**
     * Tracking event name; a null or empty value skips reporting on click.
     */
    private String umEvent;

    private HomeItemRoom room;

    /**
     * Off by default, so a standalone tile uses plain framework key dispatch; RoomRowView turns it
     * on for every tile it creates.
     */
    private boolean dispatchEnabled;
    /**
     * Both icons are loaded once and given the same scaled bounds in initView, because
     * setCompoundDrawables draws with the bounds already set on each drawable.
     */
    private Drawable normalIcon;
    private Drawable focusedIcon;


    public RoomItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Children are not clipped, so the 1.08 scale-up on focus can draw past this view's
        // bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setFocusable(true);
        inflate(getContext(), R.layout.layout_room_item, this);
        contentLayout = findViewById(R.id.item_content_layout);
        focusMask = this.findViewById(R.id.item_room_focus_mask);
        poster = this.findViewById(R.id.item_room_poster);
        border = this.findViewById(R.id.item_room_border);
        titleText = this.findViewById(R.id.item_room_title);
        countText = this.findViewById(R.id.item_room_count_text);
        this.setOnFocusChangeListener(this);
        this.setOnClickListener(this);

        // The circle stroke background is set only once; afterwards only the mask's visibility
        // follows focus.
        ImageLoader2.setBackground(focusMask, ShapeDrawables.createCircleStrokeDrawable(getContext()));
        countText.applyTypeface();

        normalIcon = ResourceUtils.getDrawable(R.mipmap.icon_wangguan);
        focusedIcon = ResourceUtils.getDrawable(R.mipmap.icon_wangguan_selected);
        // Design size 18 by 20, scaled per axis.
        normalIcon.setBounds(0, 0, ScreenAdapter.scaleWidth(18), ScreenAdapter.scaleHeight(20));
        focusedIcon.setBounds(0, 0, ScreenAdapter.scaleWidth(18), ScreenAdapter.scaleHeight(20));
        countText.setCompoundDrawables(normalIcon, null, null, null);
        countText.setCompoundDrawablePadding(ScreenAdapter.scaleWidth(10));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With dispatch off, every key goes straight to default handling.
        if (!dispatchEnabled) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // Only the row's first child handles left here; the casts rely on parent and
                    // grandparent being ViewGroups.
                    ViewGroup parent = (ViewGroup) this.getParent();
                    if (parent.getChildAt(0) == this) {
                        ViewGroup grandpa = (ViewGroup) parent.getParent();
                        int rowIndex = grandpa.indexOfChild(parent);
                        // Scans the rows' container upwards from the row just above this one. The
                        // nearest focusable child found gets focus. If none comes before it, focus
                        // moves to the previous view instead.
                        for (int i = rowIndex - 1; i >= 0; i--) {
                            View childAt = grandpa.getChildAt(i);
                            if (childAt.hasFocusable()) {
                                // If no focusable child is found inside that sibling, the loop
                                // goes on to the one before it.
                                View view = FocusUtils.findFocusableChild(childAt, 1);
                                if (view != null) {
                                    view.requestFocus();
                                    return true;
                                }
                            }
                        }
                        // Reached when no earlier row yields a focusable child.
                        return FocusUtils.moveFocusToPrevious(this);
                    }
                    // Left on any tile other than the first falls through to default dispatch.
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    //如果当前是最后一个可见的条目，焦点切换到同级别相邻的一个值
                    ViewGroup parent = (ViewGroup) this.getParent();
                    //拿到父布局里面倒序第一个显示的view
                    int childCount = parent.getChildCount();
                    // If no child is visible, childAt ends as the child at index 0. Example: six
                    // tiles with the last two GONE stop the loop at index 3, so only the fourth
                    // tile redirects right.
                    View childAt = null;
                    for (int i = 0; i < childCount; i++) {
                        childAt = parent.getChildAt(childCount - i - 1);
                        if (childAt != null && childAt.getVisibility() == VISIBLE) {
                            break;
                        }
                    }
                    if (childAt == this) {
                        ViewGroup grandpa = (ViewGroup) parent.getParent();
                        // On the last row, focus moves onward through FocusUtils. On any other
                        // row, the next row gets focus directly and the key is consumed.
                        if (grandpa.getChildAt(grandpa.getChildCount() - 1) == parent) {
                            return FocusUtils.moveFocusToNext(this, this, 0);
                        } else {
                            View sibling = grandpa.getChildAt(grandpa.indexOfChild(parent) + 1);
                            sibling.requestFocus();
                            return true;
                        }
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down always returns the result of checkEdgeAndShake, so default dispatch
                    // never sees it while dispatch is on.
                    return FocusUtils.checkEdgeAndShake(this, 0);
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 点击时进入对应的直播间，并上报统计事件。
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // The numeric room id becomes a string by concatenation; the event is reported only after
        // the launch call.
        RoomLauncher.INSTANCE.launch(getContext(), room.getRoomSource(), ("" + room.getRoomId()));
        reportEvent(umEvent);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // scaleUp and scaleDown use the same 1.08 factor, so losing focus undoes the
            // enlargement.
            AnimationUtils.scaleUp(this, 1.08f);
            focusMask.setVisibility(VISIBLE);
            // The title's selected state follows focus; a TextView set up for marquee scrolls only
            // while selected.
            titleText.setSelected(true);
            ImageLoader2.setBackground(border, ResourceUtils.getDrawable(R.mipmap.bg_room_border_focused));
            titleText.setTextColor(ResourceUtils.getColor2(R.color.color_white_90));
            countText.setTextColor(ResourceUtils.getColor2(R.color.color_white_90));
            countText.setCompoundDrawables(focusedIcon, null, null, null);
        } else {
            AnimationUtils.scaleDown(this, 1.08f);
            focusMask.setVisibility(GONE);
            titleText.setSelected(false);
            ImageLoader2.setBackground(border, ResourceUtils.getDrawable(R.mipmap.bg_room_border));
            titleText.setTextColor(ResourceUtils.getColor2(R.color.color_white_50));
            countText.setTextColor(ResourceUtils.getColor2(R.color.color_white_30));
            countText.setCompoundDrawables(normalIcon, null, null, null);
        }
    }

    public void setData(@Nullable HomeItemRoom item) {
        // A null item leaves the earlier poster, texts and bound room in place.
        if (item == null) {
            return;
        }
        this.room = item;
        ImageLoader.loadImage(getContext(), poster, item.getLivePoster(), R.mipmap.img_poster_default_room);
        titleText.setText(item.getSubTitle());
        countText.setText(item.getOnlineCount());
    }

    public void setDispatchKeyEvent(boolean enabled) {
        this.dispatchEnabled = enabled;
    }

    public void setPicScaleType(ImageView.ScaleType scaleType) {
        poster.setScaleType(scaleType);
    }

    public void setUMEvent(String event) {
        this.umEvent = event;
    }

    private void reportEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            EventTracker.getInstance().reportEvent(event);
        }
    }

    /**
     * Values are design units scaled per axis: left and right by width, top and bottom by height.
     * The params are changed in place without a layout request, and RoomRowView calls this before
     * adding the tile.
     */
    public void setContentMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ((MarginLayoutParams) contentLayout.getLayoutParams()).leftMargin = (ScreenAdapter.scaleWidth(leftMargin));
        ((MarginLayoutParams) contentLayout.getLayoutParams()).topMargin = ScreenAdapter.scaleHeight(topMargin);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).rightMargin = ScreenAdapter.scaleWidth(rightMargin);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenAdapter.scaleHeight(bottomMargin);
    }
}
