package com.dalsaria.kklive.ui.search.feed.title;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.f.d_2;

/**
 * Builds TitleViewHolders that all read from the one SearchFeedSource given here.
 */
public class TitleViewHolderFactory extends d_2 {

    SearchFeedSource feedSource;

    public TitleViewHolderFactory(Context context,SearchFeedSource source) {
        super(context);
        feedSource=source;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new TitleViewHolder(parent,feedSource);
    }
}
