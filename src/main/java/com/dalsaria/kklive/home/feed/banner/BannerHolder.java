/*
 * View holder that shows a row of HomeItemRoom entries in a HomeLiveRoomView. The constructor
 * builds the view, gives it full-width layout params with screen-scaled margins, and attaches the
 * LiveRoomLoader when one is passed. On bind, the holder looks up the HomeFeedVM at the position's
 * sub-source index in the shared HomeFeedSection and passes its room list to the view.
 */
package com.dalsaria.kklive.home.feed.banner;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.home.feed.LiveRoomLoader;
import com.dalsaria.kklive.home.feed.HomeFeedSection;
import com.dalsaria.kklive.ui.main.home.view.HomeLiveRoomView;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class BannerHolder extends BaseViewHolder {

    private HomeFeedSection feedSection;
    private HomeLiveRoomView bannerView;

    public BannerHolder(ViewGroup parent, HomeFeedSection feedSection, LiveRoomLoader listener) {
        super(new HomeLiveRoomView(parent.getContext()));
        this.feedSection = feedSection;
        bannerView = (HomeLiveRoomView) this.itemView;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; margins are in design pixels that
        // ScreenAdapter scales to the screen: left 100, top 0, right 52, bottom 30.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(ScreenAdapter.scaleWidth(100),
                0,
                ScreenAdapter.scaleWidth(52),
                ScreenAdapter.scaleHeight(30));
        itemView.setLayoutParams(layoutParams);

        // With a null listener the view gets no home listener at all.
        if (listener != null) {
            bannerView.setOnHomeListener(listener);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The sub-source position indexes within this section, not the whole adapter; a missing
        // model or empty list returns early, so a recycled view keeps what it showed at its
        // previous binding.
        HomeFeedVM viewModel = feedSection.getItem(position.getSubSourcePosition());
        if (viewModel == null) {
            return;
        }
        List<HomeItemRoom> items = viewModel.getItemList(HomeItemRoom.class);
        if (ListUtils.isEmpty(items)) {
            return;
        }
        bannerView.setData(items);
    }
}
