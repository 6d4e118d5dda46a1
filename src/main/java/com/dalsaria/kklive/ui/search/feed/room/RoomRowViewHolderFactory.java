/*
 * Builds RoomRowViewHolder instances, each sharing the SearchFeedSource passed to the constructor.
 */
package com.dalsaria.kklive.ui.search.feed.room;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public class RoomRowViewHolderFactory extends ViewHolderOwner {

    private SearchFeedSource feedSource;

    public RoomRowViewHolderFactory(Context context, SearchFeedSource source) {
        super(context);
        feedSource = source;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new RoomRowViewHolder(parent, feedSource);
    }
}
