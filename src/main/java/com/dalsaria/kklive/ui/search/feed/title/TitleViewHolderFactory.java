/*
 * Creates TitleViewHolder instances that all read from the SearchFeedSource passed in at
 * construction.
 */
package com.dalsaria.kklive.ui.search.feed.title;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public class TitleViewHolderFactory extends ViewHolderOwner {

    SearchFeedSource feedSource;

    public TitleViewHolderFactory(Context context,SearchFeedSource source) {
        super(context);
        feedSource=source;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new TitleViewHolder(parent,feedSource);
    }
}
