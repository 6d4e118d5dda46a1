/*
 * One enlarged room tile on the home page. When unfocused it shows a cover and a plain title. When
 * focused it hides them, paints a rounded color background on itself, shows a focus block with
 * portrait and title, and scales up through AnimationUtils, and it reverses all of this when focus
 * is lost. setData fills both title views and the subtitle. A click goes to the listener and is
 * reported to EventTracker. The cover methods let a parent move a default cover between tiles.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.analytics.EventTracker;
import com.dalsaria.kklive.launch.AnimationUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.ui.base.baseview.DbView;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

/**
 * Description : 首页焦点放大房间项视图
 */
public class TopLineRoomItemView extends DbRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * 房间点击事件监听
     */
    public interface OnTopLineRoomItemViewListener {
        /**
         * The callback receives the clicked tile itself, so a listener can tell tiles apart by
         * view id.
         */
        void onItemClick(View topLineRoomItemView);
    }

    private DbView coverView;
    private DbRelativeLayout focusLayout;
    private DbTextView titleText, focusTitleText, subtitleText;
    private DbImageView portraitImage;
    private DbView focusIndicator;

    private OnTopLineRoomItemViewListener listener;

    public TopLineRoomItemView(Context context) {
        super(context);
        initView();
    }

    public TopLineRoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopLineRoomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TopLineRoomItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setFocusable(true);
        // Turning off clipping lets children draw outside the tile's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        setOnClickListener(this);
        setOnFocusChangeListener(this);

        View thisView = View.inflate(getContext(), R.layout.view_db_top_line_room_item, this);

        coverView = thisView.findViewById(R.id.db_top_line_room_item_cover);

        focusLayout = thisView.findViewById(R.id.db_top_line_room_item_focus_container);
        focusTitleText = thisView.findViewById(R.id.db_top_line_room_item_focus_title);
        portraitImage = thisView.findViewById(R.id.db_top_line_room_item_focus_portrait);

        subtitleText = thisView.findViewById(R.id.db_top_line_room_item_subtitle);
        titleText = thisView.findViewById(R.id.db_top_line_room_item_title);
        focusIndicator = thisView.findViewById(R.id.db_top_line_room_item_indicator);
    }

    /**
     * 重置房间封面
     */
    public void resetCoverImage() {
        // Passing null leaves the cover view with no background.
        ImageLoader2.setBackground(coverView, null);
    }

    /**
     * 设置默认房间封面
     */
    public void setDefaultCover() {
        ImageLoader2.setBackground(
                coverView,
                ShapeDrawables.createRoundedColorDrawable(ResourceUtils.getColor2(R.color.cFF00F5DC)));
    }

    /**
     * 清除房间封面，返回清除前是否有封面
     */
    public boolean clearCoverImage() {
        // The background is read before resetCoverImage runs, so the result tells whether a cover
        // was set beforehand.
        Drawable drawable = coverView.getBackground();
        resetCoverImage();
        return drawable != null;
    }

    /**
     * 移除焦点指示符
     */
    public void removeFocusIndicator() {
        // Only the view is removed. The field keeps its reference, so later visibility changes in
        // onFocusChange reach a view that is no longer shown.
        removeView(focusIndicator);
    }

    public void setData(HomeItemRoom homePageRoomBean) {
        // A null room leaves the previous texts and portrait unchanged.
        if (homePageRoomBean == null) {
            return;
        }

        // The title goes into both titleText and focusTitleText, so it shows whether or not the
        // tile is focused.
        titleText.setText(homePageRoomBean.getTitle());

        ImageLoader.loadImage(getContext(), portraitImage, homePageRoomBean.getPortrait(), R.mipmap.default_avatar_room_focus_overscaled);
        focusTitleText.setText(homePageRoomBean.getTitle());
        subtitleText.setText(homePageRoomBean.getSubTitle());
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(this);
        }

        // The event is reported on every click, even when no listener is set.
        EventTracker.getInstance().reportEvent("shouyeliebiao");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // v is this tile, because the tile registers itself as its own focus listener.
            coverView.setVisibility(GONE);
            ImageLoader2.setBackground(v, ShapeDrawables.createRoundedColorDrawable(ResourceUtils.getColor2(R.color.cFF6E1CFD)));
            focusLayout.setVisibility(VISIBLE);
            titleText.setVisibility(GONE);
            if (null != focusIndicator) {
                focusIndicator.setVisibility(GONE);
            }
            AnimationUtils.scaleUpDefault(v);
        } else {
            coverView.setVisibility(VISIBLE);
            ImageLoader2.setBackground(v, null);
            focusLayout.setVisibility(GONE);
            titleText.setVisibility(VISIBLE);
            if (null != focusIndicator) {
                focusIndicator.setVisibility(VISIBLE);
            }
            AnimationUtils.scaleDownDefault(v);
        }
    }

    public void setOnTopLineRoomItemViewListener(OnTopLineRoomItemViewListener listener) {
        this.listener = listener;
    }
}
