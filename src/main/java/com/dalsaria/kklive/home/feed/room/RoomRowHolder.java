/*
 * View holder that shows a section's HomeItemRoom list in a RoomRowView. Its layout and binding
 * match RoomItemHolder: full width, wrap height and a scaled left margin of 95. The HomeFeedVM
 * comes from the shared HomeFeedSection at the position's sub-source index.
 */
package com.dalsaria.kklive.home.feed.room;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.home.feed.HomeFeedSection;
import com.dalsaria.kklive.ui.main.home.view.RoomRowView;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class RoomRowHolder extends BaseViewHolder {

    private HomeFeedSection feedSection;
    private RoomRowView roomView;

    public RoomRowHolder(ViewGroup parent, HomeFeedSection feedSection) {
        super(new RoomRowView(parent.getContext()));
        this.feedSection = feedSection;
        roomView = (RoomRowView) itemView;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; only the left margin is set, scaled by
        // ScreenAdapter.
        layoutParams.setMargins(ScreenAdapter.scaleWidth(95), 0, 0, 0);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // A null model or an empty list returns early without touching the view, which keeps any
        // earlier data.
        HomeFeedVM viewModel = feedSection.getItem(position.getSubSourcePosition());
        if (viewModel == null) {
            return;
        }
        List<HomeItemRoom> items = viewModel.getItemList(HomeItemRoom.class);
        if (ListUtils.isEmpty(items)) {
            return;
        }
        roomView.setData(items);
    }
}
