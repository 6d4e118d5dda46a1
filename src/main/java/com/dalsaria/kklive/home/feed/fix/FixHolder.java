/*
 * View holder that shows a section row as a HomeTwoFixListView. On bind, it reads the HomeFeedVM
 * at the position's sub-source index from the shared HomeFeedSection and hands its HomeItemTwoFix
 * list to the view.
 */
package com.dalsaria.kklive.home.feed.fix;

import android.view.ViewGroup;

import com.dalsaria.kklive.home.feed.HomeFeedSection;
import com.dalsaria.kklive.ui.main.home.view.HomeTwoFixListView;
import com.dalsaria.kklive.ui.main.home.vm.HomeFeedVM;
import com.dalsaria.provider.network.util.ListUtils;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTwoFix;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class FixHolder extends BaseViewHolder {

    private HomeFeedSection feedSection;
    private HomeTwoFixListView fixView;

    public FixHolder(ViewGroup parent, HomeFeedSection feedSection) {
        // Unlike the banner, room and title holders, this one sets no layout params, so the view
        // keeps its own.
        super(new HomeTwoFixListView(parent.getContext()));
        this.feedSection = feedSection;
        fixView = (HomeTwoFixListView) itemView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // A null model or an empty HomeItemTwoFix list returns early, leaving a recycled view with
        // the data from its previous binding.
        HomeFeedVM viewModel = feedSection.getItem(position.getSubSourcePosition());
        if (viewModel == null) {
            return;
        }
        List<HomeItemTwoFix> items = viewModel.getItemList(HomeItemTwoFix.class);
        if (ListUtils.isEmpty(items)) {
            return;
        }
        fixView.setData(items);
    }
}
