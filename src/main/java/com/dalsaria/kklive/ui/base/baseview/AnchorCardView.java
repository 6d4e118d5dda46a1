/*
 * Renders one anchor as a focusable TV card. setData fills in the portrait, name, fan count, room
 * number and gender icon, and shows the follow icon. The inner content layout takes focus and
 * clicks. Focus scales the whole card and shows the stroked mask. Each click flips the follow
 * icon, reports a subscribe or unsubscribe to the RoomEventListener, then logs umEventKey. After
 * setDispatchKeyEvent(true), LEFT on a row's first card and RIGHT on its last visible card jump
 * between rows of the outer container, and DOWN is handed to FocusUtils.checkEdgeAndShake.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.analytics.EventTracker;
import com.dalsaria.kklive.launch.AnimationUtils;
import com.dalsaria.kklive.launch.FocusUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.launch.ToastUtils;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.subscribe.RoomEventListener;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

/**
 * The card must sit in a row ViewGroup that is itself a child of an outer ViewGroup, because the
 * key handling casts both parents without checks.
 */
public class AnchorCardView extends DbFrameLayout implements View.OnFocusChangeListener, View.OnClickListener {
    private DbRoundImageView portraitImage;
    private DbImageView followIcon;
    private DbTextView nameText, fansText, roomIdText;
    private DbFrameLayout contentLayout;
    private DbView maskView, cardBackground;

    /**
     * Receives follow changes from onClick. While it is null the icon still toggles, but no toast
     * is shown and nothing is reported.
     */
    private RoomEventListener anchorListener;

    private HomeItemRoom anchorRoom;
    //是否拦截处理方向键
    private boolean keyEventEnabled;

    /**
     * Event id passed to trackEvent after every click; null or empty means no event is sent.
     */
    private String umEventKey;

    public AnchorCardView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);

        inflate(getContext(), R.layout.view_item_anchor_card, this);
        contentLayout = findViewById(R.id.card_anchor_layout);
        maskView = findViewById(R.id.div_mask);
        cardBackground = findViewById(R.id.div_back);
        portraitImage = findViewById(R.id.drv_portrait);
        followIcon = findViewById(R.id.div_follow);
        nameText = findViewById(R.id.dtv_name);
        fansText = findViewById(R.id.dtv_fans);
        roomIdText = findViewById(R.id.dtv_room_id);

        maskView.setBackgroundDrawable(ShapeDrawables.createStrokedLayerDrawable(getContext()));
        cardBackground.setBackgroundDrawable(ShapeDrawables.createRoundedColorDrawable(ResourceUtils.getColor2(R.color.rl_card_back_color)));

        // The listeners go on the inner content layout rather than on this view, so that layout is
        // what receives focus and clicks.
        contentLayout.setOnFocusChangeListener(this);
        contentLayout.setOnClickListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With interception off, every key takes the default path. Only ACTION_DOWN is examined,
        // so key-up events always reach super.
        if (!keyEventEnabled) return super.dispatchKeyEvent(event);

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    //父布局第零个元素处理左方向键
                    final ViewGroup parent = (ViewGroup) getParent();
                    // Only the row's first child handles LEFT; any other card lets super move
                    // focus within the row.
                    if (parent.getChildAt(0) == this) {
                        final ViewGroup beyond = (ViewGroup) parent.getParent();
                        final int rowIndex = beyond.indexOfChild(parent);
                        // Scans the outer container backwards from the row just before this one.
                        // Focus goes to the nearest focusable row before this one. Rows whose
                        // findFocusableChild result is null are passed over. If no row before it
                        // takes focus, FocusUtils.moveFocusToPrevious decides.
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
                    // Walks the row from its end to find the last VISIBLE child. For example, [A,
                    // B, C] with C gone stops at B, and a row with nothing visible ends on child
                    // 0.
                    for (int i = 0; i < childCount1; i++) {
                        lastChild = parent2.getChildAt(childCount1 - i - 1);
                        if (lastChild != null && lastChild.getVisibility() == View.VISIBLE) break;
                    }
                    if (lastChild == this) {
                        final ViewGroup mama = (ViewGroup) parent2.getParent();
                        // When this row is the outer container's last child,
                        // FocusUtils.moveFocusToNext decides. Otherwise the next row is asked for
                        // focus and the key counts as handled whatever requestFocus returns.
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
        // The follow icon's visibility is the follow state: clicking a card whose icon is visible
        // hides it and reports an unsubscribe, and clicking a hidden one does the reverse.
        if (followIcon.getVisibility() == View.VISIBLE) {
            followIcon.setVisibility(GONE);
            if (anchorListener != null) {
                ToastUtils.showToast("取消关注成功");
                anchorListener.onRoomUnsubscribe(this, anchorRoom);
            }
        } else if (followIcon.getVisibility() != View.VISIBLE) {
            followIcon.setVisibility(View.VISIBLE);
            if (anchorListener != null) {
                ToastUtils.showToast("添加关注成功");
                anchorListener.onRoomSubscribe(this, anchorRoom);
            }
        }

        // Logged on every click, whether or not a listener is set.
        trackEvent(umEventKey);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Scale is applied to the whole card, while the mask switches between VISIBLE and
        // INVISIBLE, so it keeps its space when hidden.
        if (hasFocus) {
            AnimationUtils.scaleUpDefault(this);
            maskView.setVisibility(VISIBLE);
        } else {
            AnimationUtils.scaleDownDefault(this);
            maskView.setVisibility(INVISIBLE);
        }
    }

    public void setAnchorListener(RoomEventListener anchorListener) {
        this.anchorListener = anchorListener;
    }

    /**
     * 设置主播呗
     *
     * @param item 数据
     */
    public void setData(HomeItemRoom item) {
        // A null item is ignored and the card keeps showing its previous data.
        if (item == null) return;
        this.anchorRoom = item;
        ImageLoader.loadImage(getContext(), portraitImage, item.getPortrait(), R.drawable.default_portrait);
        nameText.setText(item.getSubTitle());
        // A null or empty fan count shows 0; for example, an empty string renders as 粉丝：0.
        fansText.setText("粉丝：" + (TextUtils.isEmpty(item.getFansCount()) ? 0 : item.getFansCount()));
        roomIdText.setText("房间号：" + item.getRoomId());
        // Every bind resets the follow icon to visible, which onClick then treats as followed.
        followIcon.setVisibility(View.VISIBLE);

        // Only these two exact strings pick an icon. For any other sex value, the name's compound
        // drawables are left as they were.
        if ("男".equals(item.getSex())) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_sex_man);
            // Bounds run from 1 to the scaled 26, so with a scale of 1 the icon spans 25 by 25
            // pixels; setCompoundDrawables draws at exactly these bounds.
            drawable.setBounds(1, 1, ScreenAdapter.scaleWidth(26), ScreenAdapter.scaleHeight(26));
            nameText.setCompoundDrawables(null, null, drawable, null);

        } else if ("女".equals(item.getSex())) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_sex_woman);
            drawable.setBounds(1, 1, ScreenAdapter.scaleWidth(26), ScreenAdapter.scaleHeight(26));
            nameText.setCompoundDrawables(null, null, drawable, null);

        }
    }

    /**
     * @param enabled 是否拦截
     */
    public void setDispatchKeyEvent(boolean enabled) {
        // Must be true for dispatchKeyEvent to apply the cross-row D-pad rules.
        this.keyEventEnabled = enabled;
    }

    public void setUMEvent(String umEventKey) {
        this.umEventKey = umEventKey;
    }

    /**
     * Margins are given in design units: left and right go through scaleWidth, top and bottom
     * through scaleHeight. They are written in place into the content layout's params, which must
     * be MarginLayoutParams.
     */
    public void setMargins(int l, int t, int r, int b) {
        ((MarginLayoutParams) contentLayout.getLayoutParams()).leftMargin = ScreenAdapter.scaleWidth(l);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).topMargin = ScreenAdapter.scaleHeight(t);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).rightMargin = ScreenAdapter.scaleWidth(r);
        ((MarginLayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenAdapter.scaleHeight(b);
    }

    public void trackEvent(String eventID) {
        // Null or empty ids are dropped before reaching EventTracker.
        if (!TextUtils.isEmpty(eventID)) {
            EventTracker.getInstance().reportEvent(eventID);
        }
    }
}
