/*
 * Each createViewHolder call builds a new BannerHolder and hands it the HomeFeedSection and
 * LiveRoomLoader given at construction, so every banner holder reads from the same section and
 * reports to the same listener.
 */
package com.dalsaria.kklive.home.feed.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.home.feed.LiveRoomLoader;
import com.dalsaria.kklive.home.feed.HomeFeedSection;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public class BannerHolderFactory extends ViewHolderOwner {

    HomeFeedSection feedSection;
    private LiveRoomLoader listener;

    public BannerHolderFactory(Context context, HomeFeedSection feedSection, LiveRoomLoader listener) {
        super(context);
        this.feedSection = feedSection;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // The listener may be null; BannerHolder then leaves the view without one.
        return new BannerHolder(parent, feedSection, listener);
    }
}
