/*
 * Lays out a horizontal row of four DbBaseItemViewSmall slots, created once in the constructor.
 * Binding fills as many slots as there are rooms and hides the rest.
 */
package com.dalsaria.kklive.ui.search.view;

import android.content.Context;
import android.view.View;

import com.dalsaria.kklive.ui.base.baseview.DbBaseItemViewSmall;
import com.dalsaria.kklive.ui.base.baseview.DbLinearLayout;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

import java.util.List;

/**
 * 房间列表
 */

public class RoomRowView extends DbLinearLayout {

    public RoomRowView(Context context) {
        super(context);
        initItems();
    }

    private void initItems() {
        setOrientation(HORIZONTAL);
        // Clipping is turned off for children and for padding, so the items can draw past the
        // row's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        // Exactly four slots are added; bindItems loops over the same count.
        for (int i = 0; i < 4; i++) {
            DbBaseItemViewSmall item = new DbBaseItemViewSmall(getContext());
            // The right margin of 26 and bottom margin of 20 are passed as raw values.
            item.setMargins(0, 0, 26, 20);
            item.setTagShown(true);
            this.addView(item);
        }
    }

    public void setData(List<HomeItemRoom> datas) {
        // Binds with an empty event id.
        bindItems(datas, "");
    }

    public void bindItems(List<HomeItemRoom> datas, String umEventId) {
        for (int i=0;i < 4; i++) {
            View child = getChildAt(i);
            if (child instanceof DbBaseItemViewSmall) {
                // Slots past the end of the list are set GONE. For example, with 2 rooms, slots 0
                // and 1 show and slots 2 and 3 are hidden; rooms past the fourth are never shown.
                // Each visible slot also gets the event id.
                if (i > datas.size() - 1) {
                    child.setVisibility(GONE);
                } else {
                    child.setVisibility(VISIBLE);
                    DbBaseItemViewSmall item = (DbBaseItemViewSmall) child;
                    item.setData(datas.get(i));
                    item.setUMEvent(umEventId);
                }

            }
        }
    }
}
