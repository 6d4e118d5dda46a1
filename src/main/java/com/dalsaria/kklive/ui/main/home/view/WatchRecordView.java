/*
 * A continue-watching section that shows either an empty placeholder or up to three record items
 * plus a "more" entry. setList picks the state: a null or empty list shows the placeholder,
 * otherwise items past the list's length are hidden and the rest get their records. The view
 * listens to its own children. Up on the first item or the placeholder posts a navigation-bar
 * event on the event bus, and clicking "more" opens the personal centre screen. Focus on "more" or
 * on the placeholder swaps a highlight background.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.AnimationUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.rxevent.BackNavigationBarEvent;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbLinearLayout;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.mine.MineActivity;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.rx.bus.EventBus;

import java.util.List;

/**
 * 继续观看页面
 */
public class WatchRecordView extends DbLinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * The three items are looked up by id for visibility, while setList binds data by child
     * position.
     */
    private WatchRecordItemView firstItem;
    private WatchRecordItemView secondItem;
    private WatchRecordItemView thirdItem;
    private DbRelativeLayout emptyLayout;
    private DbRelativeLayout moreLayout;
    /**
     * Its background switches between two resources in setFocusState, which runs only for focus
     * changes on "more".
     */
    private DbImageView focusImage;

    public WatchRecordView(Context context) {
        super(context);
        initView();
    }

    public WatchRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WatchRecordView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public WatchRecordView(Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView();
    }

    private void setFocusState(View view, boolean isFocused) {
        if (isFocused) {
            // Scale up and down both use the default factor, so one undoes the other.
            AnimationUtils.scaleUpDefault(view);
            ImageLoader2.setBackground(focusImage, R.mipmap.img_faxian_jixuguanyan_select);
        } else {
            AnimationUtils.scaleDownDefault(view);
            ImageLoader2.setBackground(focusImage, R.mipmap.img_faxian_jixuguanyan);
        }
    }

    /**
     * 将处理焦点的事件归为一个方法
     */
    private void setFocusBackground(View view, boolean hasFocus, Drawable drawable) {
        // Clearing to null on focus loss leaves the view with no resting background.
        if (hasFocus) {
            ImageLoader2.setBackground(view, drawable);
        } else {
            ImageLoader2.setBackground(view, null);
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        // inflate attaches the layout to this view and returns this view, so mRootView is this
        // layout.
        View mRootView = inflate(getContext(), R.layout.layout_continue_watch, this);

        firstItem = mRootView.findViewById(R.id.item_watch_first);
        secondItem = mRootView.findViewById(R.id.item_watch_second);
        thirdItem = mRootView.findViewById(R.id.item_watch_third);
        moreLayout = mRootView.findViewById(R.id.item_watch_more);
        focusImage = mRootView.findViewById(R.id.item_watch_image);
        emptyLayout = mRootView.findViewById(R.id.item_watch_empty);
        // Only the first item and the placeholder get the key listener, so up is redirected only
        // from them; the other items use default navigation.
        moreLayout.setOnClickListener(this);
        emptyLayout.setOnKeyListener(this);
        firstItem.setOnKeyListener(this);

        moreLayout.setOnFocusChangeListener(this);
        emptyLayout.setOnFocusChangeListener(this);
    }

    private void showEmptyState() {
        emptyLayout.setVisibility(VISIBLE);
        firstItem.setVisibility(GONE);
        secondItem.setVisibility(GONE);
        thirdItem.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
    }

    /**
     * Public so callers can show every slot; setList then hides any extra slots.
     */
    public void showRecordState() {
        emptyLayout.setVisibility(GONE);
        firstItem.setVisibility(VISIBLE);
        secondItem.setVisibility(VISIBLE);
        thirdItem.setVisibility(VISIBLE);
        moreLayout.setVisibility(VISIBLE);
    }

    /**
     * 点击“更多”时调用该方法。
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        //跳转到个人中心的页面
        MineActivity.Companion.start(getContext());
    }

    /**
     * 当视图的焦点改变时调用该方法
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Drawable drawable = null;
        switch (v.getId()) {
            // Both cases build a fresh rounded drawable in color_white_25_alpha on focus gain and
            // clear it on loss; only "more" also scales and changes the focus image.
            case R.id.item_watch_more:
                if (hasFocus) {
                    drawable = ShapeDrawables.createRoundedColorDrawable(ResourceUtils.getColor2(R.color.color_white_25_alpha));
                }
                setFocusBackground(v, hasFocus, drawable);
                setFocusState(v, hasFocus);
                break;
            case R.id.item_watch_empty:
                if (hasFocus) {
                    drawable = ShapeDrawables.createRoundedColorDrawable(ResourceUtils.getColor2(R.color.color_white_25_alpha));
                }
                setFocusBackground(v, hasFocus, drawable);
                break;
        }
    }

    /**
     * 在第一个条目或空状态视图上按上键时，返回到导航栏
     *
     * @param v       与事件相关的视图。
     * @param keyCode 按键码
     * @param event   按键事件。
     * @return 事件被消费时返回true, 否则返回false
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (v.getId()) {
            case R.id.item_watch_first:
            case R.id.item_watch_empty:
                // Only the press of up is consumed. The release and any other key return false and
                // go on to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    EventBus.getInstance().post(new BackNavigationBarEvent());
                    return true;
                }
        }
        return false;
    }

    /**
     * 将控件设置为请求焦点
     *
     * @return 当且仅当此视图已被允许集中时返回true;否则,返回false
     */
    public boolean requestFirstFocus() {
        // Returns false without requesting focus when the first item is hidden, as in the empty
        // state.
        return firstItem.getVisibility() == VISIBLE && firstItem.requestFocus();
    }

    public void setList(List<HomeItemRoom> list) {
        if (ListUtils.isEmpty(list)) {
            showEmptyState();
        } else {
            showRecordState();

            // Example: five records give num 3, so all three items stay visible; two records give
            // num 2, and the third item is hidden.
            final int num = list.size() > 3 ? 3 : list.size();
            switch (num) {
                case 1:
                    secondItem.setVisibility(GONE);
                    thirdItem.setVisibility(GONE);
                    break;
                case 2:
                    thirdItem.setVisibility(GONE);
                    break;
                default:
                    break;
            }
            // Binds by child index of this layout, checking each child's type, so a child at that
            // index that is not a record item gets no data.
            for (int i = 0; i < num; i++) {
                View childAt = getChildAt(i);
                if (childAt != null && childAt instanceof WatchRecordItemView) {
                    ((WatchRecordItemView) childAt).setData(list.get(i));
                }
            }
        }
    }

}
