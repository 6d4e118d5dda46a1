/*
 * Shows a title item in the search feed. The holder builds its own TitleView with scaled margins.
 * On bind, it looks up the HomeFeedVM at the sub-source position in the shared SearchFeedSource
 * and passes that feed's first HomeItemTitle to the view.
 */
package com.dalsaria.kklive.ui.search.feed.hometitle;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.main.home.view.TitleView;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTitle;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class HomeTitleViewHolder extends BaseViewHolder {

    private final TitleView titleView;
    private SearchFeedSource feedSource;

    public HomeTitleViewHolder(ViewGroup parent,SearchFeedSource source) {
        // The TitleView created here becomes itemView, so the cast to TitleView on the next lines
        // always holds.
        super(new TitleView(parent.getContext()));
        feedSource=source;
        titleView = (TitleView) itemView;
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Left, top and bottom margins are scaled through ScreenAdapter from 115, 30 and 40; the
        // right margin stays 0.
        lpTitle.setMargins(ScreenAdapter.scaleWidth(115),ScreenAdapter.scaleHeight(30),0,ScreenAdapter.scaleHeight(40));
        itemView.setLayoutParams(lpTitle);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // Indexes feedSource by the position inside the sub-source, not by the overall adapter
        // position.
        HomeFeedVM feed = feedSource.getItem(position.getSubSourcePosition());
        // A null feed or an empty title list returns without touching the view, so the view keeps
        // whatever data it was last bound with.
        if (feed==null) return;
        List<HomeItemTitle> homeItems = feed.getItemList(HomeItemTitle.class);
        if (ListUtils.isEmpty(homeItems)) return;
        // Only the first title is shown; any further titles in the list are ignored.
        HomeItemTitle title = homeItems.get(0);
        titleView.setData(title);

    }
}
