/*
 * Focusable room card that inflates its own layout, binds one HomeItemRoom and restyles itself on
 * focus: it scales up, shows a stroked mask, swaps the bottom gradient and switches text colours
 * and the live icon. A click opens the bound room through RoomLauncher and then reports the stored
 * event id through EventTracker. With key interception on, left and right presses at a row's edge
 * move focus into a neighbouring row of the grandparent container, and down presses go to
 * FocusUtils.checkEdgeAndShake. setTagShown must precede setData, and setData must precede any
 * click.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.analytics.EventTracker;
import com.dalsaria.kklive.launch.AnimationUtils;
import com.dalsaria.kklive.launch.FocusUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.launch.RoomLauncher;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

public class DbBaseItemViewSmall extends DbFrameLayout implements View.OnFocusChangeListener, View.OnClickListener {

    private DbFrameLayout contentFrame;//整个的内容layout
    private DbImageView posterImage;//直播的封面图
    private DbTextView tagText;//标签
    private DbTextView titleText;//标题
    private DbTextView onlineCountText;//在线人数
    private DbView focusMask;//蒙层
    private DbView gradientView;//渐变

    private Drawable focusBackground;//底部渐变背景_焦点
    private Drawable normalBackground;//底部渐变_正常
    private Drawable liveIcon;
    private Drawable liveIconFocused;
    /**
     * Event id reported on click; null or empty means nothing is reported.
     */
    private String umEvent;
    /**
     * Defaults to false, in which case dispatchKeyEvent leaves every key to the framework.
     */
    private boolean dispatchKeyEventEnabled;
    /**
     * Null until setData receives a non-null room; onClick dereferences it.
     */
    private HomeItemRoom homeItemRoom;
    /**
     * Read only inside setData, so it affects binds made after setTagShown.
     */
    private boolean showTag = false;

    public DbBaseItemViewSmall(Context context) {
        super(context);
        initView();
    }

    public DbBaseItemViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DbBaseItemViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DbBaseItemViewSmall(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        // Turning off clipping lets children draw outside this card's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        View.inflate(getContext(), R.layout.kk_item_room_view_small, this);
        contentFrame = findViewById(R.id.frame_content);
        focusMask = findViewById(R.id.kk_item_view_mask);
        posterImage = findViewById(R.id.iv_room_item_poster);
        gradientView = findViewById(R.id.v_room_item_gradient);
        titleText = findViewById(R.id.tv_room_item_title);
        onlineCountText = findViewById(R.id.tv_room_item_online_count);
        tagText = findViewById(R.id.tv_room_item_tag);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        ImageLoader2.setBackground(tagText, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.kk_live_item_room_label_bg_normal), 18f));
        tagText.setCompoundDrawablesWithIntrinsicBounds(ShapeDrawables.createSizedCircleDrawable(getContext(), ResourceUtils.getColor2(R.color.kk_live_item_room_label_bg_selected), ScreenAdapter.scaleWidth(10), ScreenAdapter.scaleHeight(10)), null, null, null);
        ImageLoader2.setBackground(focusMask, ShapeDrawables.createStrokedLayerDrawableWithRadius(getContext(), 12));
        // Both gradients are built once here and onFocusChange only swaps them, so focus changes
        // create no new drawables.
        normalBackground = ShapeDrawables.createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, 0, 0, ScreenAdapter.scaleWidth(12), ScreenAdapter.scaleWidth(12), 0xB3000000, 0);
        focusBackground = ShapeDrawables.createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, 0, 0, ScreenAdapter.scaleWidth(12), ScreenAdapter.scaleWidth(12), 0xffe63495, 0xe63495);
        ImageLoader2.setBackground(gradientView, normalBackground);
        onlineCountText.applyTypeface();
        liveIcon = ResourceUtils.getDrawable(R.drawable.icon_live_sign);
        liveIconFocused = ResourceUtils.getDrawable(R.drawable.icon_live_focused);
        // setCompoundDrawables draws with each drawable's current bounds, not its intrinsic size,
        // so both icons get the same scaled 18×20 box here before use.
        liveIcon.setBounds(0, 0, ScreenAdapter.scaleWidth(18), ScreenAdapter.scaleHeight(20));
        liveIconFocused.setBounds(0, 0, ScreenAdapter.scaleWidth(18), ScreenAdapter.scaleHeight(20));
        onlineCountText.setCompoundDrawables(liveIcon, null, null, null);
        onlineCountText.setCompoundDrawablePadding(ScreenAdapter.scaleWidth(10));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With interception off, every key takes the normal dispatch path.
        if (!dispatchKeyEventEnabled) {
            //不拦截事件的时候
            return super.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        // Only ACTION_DOWN of the three D-pad directions is handled here; key-up events and other
        // keys fall through to default dispatch. Each helper's boolean tells the framework whether
        // the key was consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return FocusUtils.checkEdgeAndShake(this, 0);
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return findAdjacentFocusablePrevious(this, event);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return findAdjacentFocusableNext(this, event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The parent is the row holding this card and the grandparent holds the rows. Only the row's
     * first card leaves the row: earlier rows are tried from nearest to farthest, focusing what
     * FocusUtils.findFocusableChild returns with argument 1 in the first row that has anything
     * focusable; if none does, FocusUtils.moveFocusToPrevious decides. Example: the first card of
     * row 2 tries row 1, then row 0.
     */
    private boolean findAdjacentFocusablePrevious(View focusedView, KeyEvent event) {
        ViewGroup parentViewGroup = (ViewGroup) focusedView.getParent();
        if (parentViewGroup.getChildAt(0) == focusedView) {
            ViewGroup currentRowView = (ViewGroup) parentViewGroup.getParent();
            int rowIndex = currentRowView.indexOfChild(parentViewGroup);
            for (int i = rowIndex - 1; i >= 0; i--) {
                View adjacentView = currentRowView.getChildAt(i);
                if (adjacentView.hasFocusable()) {
                    View focusableView = FocusUtils.findFocusableChild(adjacentView, 1);
                    if (focusableView != null) {
                        focusableView.requestFocus();
                        return true;
                    }
                }
            }
            return FocusUtils.moveFocusToPrevious(focusedView);
        }
        // A card that is not first in its row uses the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    private boolean findAdjacentFocusableNext(View focusedView, KeyEvent event) {
        ViewGroup parentViewGroup = (ViewGroup) focusedView.getParent();
        int childCount = parentViewGroup.getChildCount();
        View v = null;
        // Scans from the last child backwards for the last VISIBLE card, so cards hidden for
        // missing data are passed over; if none is visible, v ends as child 0. Example: five cards
        // with the last two GONE gives child 2.
        for (int i = 0; i < childCount; i++) {
            v = parentViewGroup.getChildAt(childCount - i - 1);
            if (v != null && v.getVisibility() == VISIBLE) {
                break;
            }
        }
        if (v == focusedView) {
            ViewGroup currentRowView = (ViewGroup) parentViewGroup.getParent();
            // In the last row the decision goes to FocusUtils.moveFocusToNext; otherwise the next
            // row is asked to take focus and the key counts as consumed.
            if (currentRowView.getChildAt(currentRowView.getChildCount() - 1) == parentViewGroup) {
                return FocusUtils.moveFocusToNext(focusedView, focusedView, 0);
            } else {
                currentRowView.getChildAt(currentRowView.indexOfChild(parentViewGroup) + 1).requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        // The room id is turned into a String by concatenation; homeItemRoom must already be set
        // by setData. The event report follows the launch.
        RoomLauncher.INSTANCE.launch(getContext(), homeItemRoom.getRoomSource(), homeItemRoom.getRoomId() + "");
        reportUMEvent(umEvent);

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both branches use the same 1.08 factor so blur undoes the focus scale; each style set in
        // one branch has its counterpart in the other.
        if (hasFocus) {
            AnimationUtils.scaleUp(this, 1.08f);
            focusMask.setVisibility(VISIBLE);
            titleText.setSelected(true);
            ImageLoader2.setBackground(gradientView, focusBackground);
            titleText.setTextColor(ResourceUtils.getColor2(R.color.kk_room_item_title_selected));
            onlineCountText.setTextColor(ResourceUtils.getColor2(R.color.kk_room_item_title_selected));
            onlineCountText.setCompoundDrawables(liveIconFocused, null, null, null);
        } else {
            AnimationUtils.scaleDown(this, 1.08f);
            focusMask.setVisibility(GONE);
            titleText.setSelected(false);
            ImageLoader2.setBackground(gradientView, normalBackground);
            titleText.setTextColor(ResourceUtils.getColor2(R.color.kk_room_item_title_normal));
            // The unfocused count uses its own colour resource, not the title's normal colour.
            onlineCountText.setTextColor(ResourceUtils.getColor2(R.color.kk_room_item_title_normal_live));
            onlineCountText.setCompoundDrawables(liveIcon, null, null, null);
        }

    }

    public void setData(HomeItemRoom data) {
        // A null room is ignored, and the earlier room, poster and texts stay as they were.
        if (data == null) {
            return;
        }
        homeItemRoom = data;
        ImageLoader.loadImageWithRadius(getContext(), posterImage, data.getLivePoster(), R.drawable.drawable_default_bg, 12);
        titleText.setText(data.getSubTitle());
        // liveType above 0 counts as live; 0 or below shows the fixed resting text and hides the
        // tag. For a live room with showTag false, the tag keeps its current visibility.
        if (data.getLiveType() > 0) {//直播中
            onlineCountText.setText(data.getOnlineCount());
            if (showTag) {//是否显示标签
                tagText.setVisibility(VISIBLE);//标签
            }
        } else {//未直播
            tagText.setVisibility(GONE);
            onlineCountText.setText("休息中");//未开播
        }
    }

    public void setDispatchKeyEvent(boolean dispatchKeyEventEnabled) {
        this.dispatchKeyEventEnabled = dispatchKeyEventEnabled;
    }

    /**
     * 设置封面图的缩放方式
     */
    public void setPicScaleType(ImageView.ScaleType scaleType) {
        posterImage.setScaleType(scaleType);

    }


    public void setUMEvent(String umEvent) {
        this.umEvent = umEvent;
    }

    public void setTagShown(boolean showTag) {
        this.showTag = showTag;
    }

    /**
     * 上报友盟事件
     */
    private void reportUMEvent(String eventUm) {
        // TextUtils.isEmpty treats null and "" alike, so cards bound with "" report nothing.
        if (!TextUtils.isEmpty(eventUm)) {
            EventTracker.getInstance().reportEvent(eventUm);
        }
    }

    /**
     * 设置边距
     */
    public void setMargins(int left, int top, int right, int bottom) {
        ((MarginLayoutParams) contentFrame.getLayoutParams()).leftMargin = ScreenAdapter.scaleWidth(left);
        ((MarginLayoutParams) contentFrame.getLayoutParams()).topMargin = ScreenAdapter.scaleHeight(top);
        ((MarginLayoutParams) contentFrame.getLayoutParams()).rightMargin = ScreenAdapter.scaleWidth(right);
        ((MarginLayoutParams) contentFrame.getLayoutParams()).bottomMargin = ScreenAdapter.scaleHeight(bottom);
    }

}
