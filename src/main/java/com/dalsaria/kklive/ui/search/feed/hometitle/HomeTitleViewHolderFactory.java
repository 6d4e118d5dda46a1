package com.dalsaria.kklive.ui.search.feed.hometitle;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.f.d_2;

/**
 * Builds HomeTitleViewHolders, handing each one the SearchFeedSource given to this factory.
 */
public class HomeTitleViewHolderFactory extends d_2 {

    SearchFeedSource feedSource;

    public HomeTitleViewHolderFactory(Context context,SearchFeedSource source) {
        super(context);
        feedSource=source;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new HomeTitleViewHolder(parent,feedSource);
    }
}
