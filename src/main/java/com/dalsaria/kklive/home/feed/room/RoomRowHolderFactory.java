package com.dalsaria.kklive.home.feed.room;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.home.feed2.HomeFeedSection;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.f.d_2;

/**
 * Creates one RoomRowHolder per call; all holders share this feed section for model lookup.
 */
public class RoomRowHolderFactory extends d_2 {

    private HomeFeedSection feedSection;

    public RoomRowHolderFactory(Context context, HomeFeedSection feedSection) {
        super(context);
        this.feedSection = feedSection;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new RoomRowHolder(parent, feedSection);
    }
}
