/*
 * Creates HomeTitleViewHolder instances and hands each one the SearchFeedSource given at
 * construction, so every holder reads its items from that one source.
 */
package com.dalsaria.kklive.ui.search.feed.hometitle;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.ui.search.feed.SearchFeedSource;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public class HomeTitleViewHolderFactory extends ViewHolderOwner {

    SearchFeedSource feedSource;

    public HomeTitleViewHolderFactory(Context context,SearchFeedSource source) {
        super(context);
        feedSource=source;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new HomeTitleViewHolder(parent,feedSource);
    }
}
