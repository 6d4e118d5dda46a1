package com.dalsaria.kklive.ui.search.feed.room;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.f.d_2;

/**
 * Builds RoomRowViewHolders. Every holder it makes shares the SearchFeedSource passed to the
 * constructor.
 */
public class RoomRowViewHolderFactory extends d_2 {

    private SearchFeedSource feedSource;

    public RoomRowViewHolderFactory(Context context, SearchFeedSource source) {
        super(context);
        feedSource = source;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new RoomRowViewHolder(parent, feedSource);
    }
}
