/*
 * Horizontal row that builds five RoomCardView children once at construction and reuses them on
 * every bind. bindRowData shows and fills one card per item, up to five, and hides the rest;
 * setData binds the same way with an empty event id.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

import java.util.List;

public class DbBaseItemRowView extends DbLinearLayout {

    public DbBaseItemRowView(Context context) {
        super(context);
        initView();
    }

    public DbBaseItemRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DbBaseItemRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DbBaseItemRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Turning off clipping lets the cards draw beyond this row's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        for (int i = 0; i < 5; i++) {
            RoomCardView roomCardView = new RoomCardView(getContext());
            roomCardView.setDispatchKeyEvent(true);
            // Each card gets key interception plus right and bottom margins of 26 and 30 before it
            // is added.
            roomCardView.setMargins(0, 0, 26, 30);
            addView(roomCardView);
        }
    }

    /**
     * 设置一行房间的数据
     */
    public void setData(List<HomeItemRoom> itemVideos) {
        bindRowData(itemVideos, "");
    }


    public void setPicScaleType(ImageView.ScaleType scaleType) {

        // Children that are not RoomCardView are skipped.
        for (int i = 0; i < 5; i++) {
            View itemView = getChildAt(i);
            if (itemView instanceof RoomCardView) {
                ((RoomCardView) itemView).setPicScaleType(scaleType);
            }
        }
    }



    /**
     * 绑定一行房间的数据
     *
     * @param itemVideos    房间数据
     * @param eventUmId eventId 事件id
     */
    public void bindRowData(List<HomeItemRoom> itemVideos, String eventUmId) {
        for (int i = 0; i < 5; i++) {
            View itemView = getChildAt(i);
            if (itemView instanceof RoomCardView) {
                // itemVideos must be non-null, since size() is read. Example: 3 items fill cards
                // 0–2 and set cards 3 and 4 GONE; items past the fifth are ignored.
                if (i > itemVideos.size() - 1) {//没有数据
                    itemView.setVisibility(GONE);
                } else {
                    // A card hidden by an earlier, shorter list is made visible again before
                    // rebinding.
                    itemView.setVisibility(VISIBLE);
                    ((RoomCardView) itemView).setData(itemVideos.get(i));
                    ((RoomCardView) itemView).setUMEvent(eventUmId);
                }
            }
        }
    }
}
