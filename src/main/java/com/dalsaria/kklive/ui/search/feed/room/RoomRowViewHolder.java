/*
 * Shows one row of rooms in the search feed. The holder wraps a RoomRowView with a scaled left
 * margin. On bind, it fetches the HomeFeedVM at the sub-source position from the shared
 * SearchFeedSource and hands that feed's whole HomeItemRoom list to the view.
 */
package com.dalsaria.kklive.ui.search.feed.room;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.dalsaria.kklive.ui.search.view.RoomRowView;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class RoomRowViewHolder extends BaseViewHolder {
    private RoomRowView roomRowView;
    private SearchFeedSource feedSource;

    public RoomRowViewHolder(ViewGroup parent, SearchFeedSource source) {
        super(new RoomRowView(parent.getContext()));
        feedSource = source;
        roomRowView = (RoomRowView) itemView;
        RelativeLayout.LayoutParams lpFeedBg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only the left margin is set, scaled from 110 through ScreenAdapter; the top, right and
        // bottom margins are 0.
        lpFeedBg.setMargins(ScreenAdapter.scaleWidth(110), 0, 0, 0);
        itemView.setLayoutParams(lpFeedBg);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // Looked up by sub-source position, in the same way as the title holders.
        HomeFeedVM feed = feedSource.getItem(position.getSubSourcePosition());
        if (feed==null) return;
        List<HomeItemRoom> homeItems = feed.getItemList(HomeItemRoom.class);
        // The early return means RoomRowView.setData only receives a list with at least one room
        // from here; otherwise the row keeps its previous contents.
        if (ListUtils.isEmpty(homeItems)) return;
        roomRowView.setData(homeItems);
    }
}
