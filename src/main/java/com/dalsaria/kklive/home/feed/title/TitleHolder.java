/*
 * View holder that shows a section heading in a TitleView. The constructor gives the view scaled
 * left, top and bottom margins. On bind, the holder fetches the HomeFeedVM for the position's
 * sub-source index from the shared HomeFeedSection and shows the first HomeItemTitle in its list.
 */
package com.dalsaria.kklive.home.feed.title;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.home.feed.HomeFeedSection;
import com.dalsaria.kklive.ui.main.home.view.TitleView;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTitle;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class TitleHolder extends BaseViewHolder {

    private HomeFeedSection feedSection;
    private final TitleView titleView;

    public TitleHolder(ViewGroup parent, HomeFeedSection feedSection) {
        super(new TitleView(parent.getContext()));
        this.feedSection = feedSection;
        titleView = (TitleView) itemView;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // Design-pixel margins scaled by ScreenAdapter: left 100 and bottom 30 as in the banner,
        // plus top 20 and no right margin.
        layoutParams.setMargins(ScreenAdapter.scaleWidth(100),
                ScreenAdapter.scaleHeight(20),
                0,
                ScreenAdapter.scaleHeight(30));

        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // Returns early on a null model or empty list, so a recycled title view keeps its previous
        // heading.
        HomeFeedVM viewModel = feedSection.getItem(position.getSubSourcePosition());
        if (viewModel == null) {
            return;
        }
        List<HomeItemTitle> items = viewModel.getItemList(HomeItemTitle.class);
        if (ListUtils.isEmpty(items)) {
            return;
        }
        // Only the first title is shown; with a list of three, entries 1 and 2 are ignored.
        HomeItemTitle title = items.get(0);
        titleView.setData(title);
    }
}
