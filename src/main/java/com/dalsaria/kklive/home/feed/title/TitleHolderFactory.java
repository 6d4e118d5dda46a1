package com.dalsaria.kklive.home.feed.title;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.home.feed2.HomeFeedSection;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.f.d_2;

/**
 * Creates one TitleHolder per call; all holders share this feed section for model lookup.
 */
public class TitleHolderFactory extends d_2 {

    HomeFeedSection feedSection;

    public TitleHolderFactory(Context context, HomeFeedSection feedSection) {
        super(context);
        this.feedSection = feedSection;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new TitleHolder(parent, feedSection);
    }
}
