/*
 * A horizontal row of six room tiles, all created in the constructor with custom key handling on
 * and fixed content margins. Binding a list shows one tile per item in order and hides tiles past
 * the list's length, so only the first six items of a longer list appear.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.kklive.ui.base.baseview.DbLinearLayout;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

import java.util.List;

public class RoomRowView extends DbLinearLayout {
    public RoomRowView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // Right margin 46 and bottom margin 30, in design units, space the tiles apart within and
        // between rows.
        for (int i = 0; i < 6; i++) {
            RoomItemView roomItem = new RoomItemView(getContext());
            roomItem.setDispatchKeyEvent(true);
            roomItem.setContentMargin(0, 0, 46, 30);
            addView(roomItem);
        }
    }

    public void setData(List<HomeItemRoom> list) {
        // Binds with an empty event name, so these tiles report nothing on click.
        bindRooms(list, "");
    }

    public void setPicScaleType(ImageView.ScaleType scaleType) {
        for (int i = 0; i < 6; i++) {
            View childAt = this.getChildAt(i);
            if (childAt instanceof RoomItemView) {
                ((RoomItemView)childAt).setPicScaleType(scaleType);
            }
        }
    }

    public void bindRooms(List<HomeItemRoom> list, String umEvent) {
        for (int i = 0; i < 6; i++) {
            View childAt = this.getChildAt(i);
            if (childAt instanceof RoomItemView) {
                // Example: a list of four shows tiles 0 to 3 and hides 4 and 5; an empty list
                // hides all six.
                if (i > (list.size() - 1)) {
                    childAt.setVisibility(GONE);
                } else {
                    childAt.setVisibility(VISIBLE);
                    RoomItemView itemView = (RoomItemView) childAt;
                    itemView.setData(list.get(i));
                    itemView.setUMEvent(umEvent);
                }
            }
        }
    }
}
