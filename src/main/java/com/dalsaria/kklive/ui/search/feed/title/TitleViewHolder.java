/*
 * Shows a search title banner. The holder wraps a SearchTitleView. On bind, it takes the
 * HomeFeedVM at the sub-source position from SearchFeedSource and gives that feed's first
 * HomeItemTitle to the view, which loads the title's picture.
 */
package com.dalsaria.kklive.ui.search.feed.title;

import android.view.ViewGroup;

import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.dalsaria.kklive.ui.search.view.SearchTitleView;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTitle;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class TitleViewHolder extends BaseViewHolder {

    private final SearchTitleView titleView;
    private SearchFeedSource feedSource;

    public TitleViewHolder(ViewGroup parent, SearchFeedSource source) {
        // No layout params are set here because SearchTitleView fixes its own scaled size.
        super(new SearchTitleView(parent.getContext()));
        feedSource = source;
        titleView = (SearchTitleView) itemView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        HomeFeedVM feed = feedSource.getItem(position.getSubSourcePosition());
        if (feed==null) return;
        List<HomeItemTitle> homeItems = feed.getItemList(HomeItemTitle.class);
        // A null feed or an empty title list skips the bind, so the view keeps its earlier image.
        if (ListUtils.isEmpty(homeItems)) return;
        // Only the first title in the list is used.
        HomeItemTitle title = homeItems.get(0);
        titleView.setData(title);
    }
}
