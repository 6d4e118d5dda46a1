/*
 * Vertical section with a title, a container of up to five cards and a no-data image, inflated
 * from kk_view_refresh_row. Cards are created only when a bind needs a slot that doesn't exist
 * yet, reused by later binds, and surplus slots are hidden. bindDataWithEvent fills slots with
 * RoomCardView and bindAnchorData with AnchorCardView; reused children are cast to the current
 * bind's type, so one instance must use only one of them. setAnchorListener must come before
 * bindAnchorData, which hands the listener to each card it binds.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.subscribe.RoomEventListener;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.network.util.ListUtils;

import java.util.List;

/**
 * 非首页的房间 普通的数据展示
 */
public class DbCommonRowView extends DbLinearLayout {
    private DbTextView titleView;
    private DbLinearLayout listContainer;
    private DbImageView noDataImage;//没有数据展示图片
    /**
     * Copied into each AnchorCardView during bindAnchorData; a later change reaches cards only at
     * the next bind.
     */
    private RoomEventListener anchorListener;

    public DbCommonRowView(Context context) {
        super(context);
        initView();
    }

    public DbCommonRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DbCommonRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DbCommonRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(LinearLayout.VERTICAL);
        // The section asks for full width and only the height of its content.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        inflate(getContext(), R.layout.kk_view_refresh_row, this);
        listContainer = findViewById(R.id.container_row);
        titleView = findViewById(R.id.tv_row_title);
        noDataImage = findViewById(R.id.image_no_data);
    }

    /**
     * 用于主播列表
     * 设置点击事件的监听
     */
    public void setAnchorListener(RoomEventListener anchorListener) {
        this.anchorListener = anchorListener;
    }

    /**
     * 设置主播的数据
     */
    public void setAnchorRowData(List<HomeItemRoom> datas) {
        bindAnchorData(datas, "");
    }


    /**
     * 设置没有数据时展示的图片，为 0 时隐藏
     */
    public void setNoDataIv(int iconRes) {
        if (iconRes != 0) {
            ImageLoader2.setBackground(noDataImage, iconRes);
            noDataImage.setVisibility(VISIBLE);
        } else {
            noDataImage.setVisibility(GONE);
        }
    }

    public void setTitleShow(boolean isShow) {
        if (isShow) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title, Drawable drawable) {
        titleView.setText(title);
        // drawable must be non-null; setCompoundDrawables draws with these bounds, from 1,1 to the
        // scaled 40×40 point.
        drawable.setBounds(1, 1, ScreenAdapter.scaleWidth(40), ScreenAdapter.scaleHeight(40));
        titleView.setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * 绑定数据源
     *
     * @param itemVideos
     * @param isTagShow  是否显示标签
     */
    public void bindData(List<HomeItemRoom> itemVideos, boolean isTagShow) {
        bindDataWithEvent(itemVideos, isTagShow, "");
    }


    public void bindDataWithEvent(List<HomeItemRoom> itemVideos, boolean isTagShow, String eventUmId) {
        int iSize;
        // An empty list gives iSize 0, so the loop hides every existing card.
        if (ListUtils.isEmpty(itemVideos)) {
            listContainer.setVisibility(GONE);
            noDataImage.setVisibility(VISIBLE);
            iSize = 0;
        } else {
            noDataImage.setVisibility(GONE);
            iSize = itemVideos.size();
            listContainer.setVisibility(VISIBLE);
        }

        //当热门还有新的频道数据的时候不用重新添加
        for (int i = 0; i < 5; i++) {
            if (i >= iSize) {
                if (i < listContainer.getChildCount()) {
                    View view = listContainer.getChildAt(i);
                    view.setVisibility(GONE);
                }
            } else if (i < listContainer.getChildCount()) {
                ((RoomCardView) listContainer.getChildAt(i)).setUMEvent(eventUmId);
                ((RoomCardView) listContainer.getChildAt(i)).setData(itemVideos.get(i));
                // Restores visibility, since this slot may have been hidden by an earlier shorter
                // list.
                listContainer.getChildAt(i).setVisibility(VISIBLE);
            } else if (i >= listContainer.getChildCount()) {
                // New cards get key interception and a right margin of 26 before data is bound.
                RoomCardView childView = new RoomCardView(getContext());
                // isTagShow is applied only when a card is created, so a reused card keeps the tag
                // setting from its first bind.
                childView.setTagVisible(isTagShow);
                childView.setDispatchKeyEvent(true);
                listContainer.addView(childView);
                ((RoomCardView) listContainer.getChildAt(i)).setMargins(0, 0, 26, 0);
                ((RoomCardView) listContainer.getChildAt(i)).setUMEvent(eventUmId);
                ((RoomCardView) listContainer.getChildAt(i)).setData(itemVideos.get(i));
                listContainer.getChildAt(i).setVisibility(VISIBLE);
            }
        }
    }


    /**
     * 用于主播展示
     *
     * @param anchorDatas 卡片展示的数据
     * @param umEvent     UmevetId 上报的事件id
     */
    public void bindAnchorData(List<HomeItemRoom> anchorDatas, String umEvent) {
        int iSize;
        // Unlike bindDataWithEvent, an empty anchor list hides only the container and leaves the
        // no-data image as it is.
        if (ListUtils.isEmpty(anchorDatas)) {
            listContainer.setVisibility(GONE);
            iSize = 0;
        } else {
            iSize = anchorDatas.size();
            listContainer.setVisibility(VISIBLE);
        }

        // Same slot rules as bindDataWithEvent, capped at five anchors.
        for (int i = 0; i < 5; i++) {
            if (i >= iSize) {
                if (i < listContainer.getChildCount()) {
                    View view = listContainer.getChildAt(i);
                    view.setVisibility(GONE);
                }
            } else if (i < listContainer.getChildCount()) {
                ((AnchorCardView) listContainer.getChildAt(i)).setData(anchorDatas.get(i));
                ((AnchorCardView) listContainer.getChildAt(i)).setAnchorListener(anchorListener);
                ((AnchorCardView) listContainer.getChildAt(i)).setUMEvent(umEvent);
                listContainer.getChildAt(i).setVisibility(VISIBLE);
            } else if (i >= listContainer.getChildCount()) {
                // New anchor cards get key interception, a right margin of 26, then data, listener
                // and event id.
                AnchorCardView childView = new AnchorCardView(getContext());
                childView.setDispatchKeyEvent(true);
                listContainer.addView(childView);
                ((AnchorCardView) listContainer.getChildAt(i)).setMargins(0, 0, 26, 0);

                ((AnchorCardView) listContainer.getChildAt(i)).setData(anchorDatas.get(i));
                ((AnchorCardView) listContainer.getChildAt(i)).setAnchorListener(anchorListener);
                ((AnchorCardView) listContainer.getChildAt(i)).setUMEvent(umEvent);
                listContainer.getChildAt(i).setVisibility(VISIBLE);
            }
        }
    }

}
