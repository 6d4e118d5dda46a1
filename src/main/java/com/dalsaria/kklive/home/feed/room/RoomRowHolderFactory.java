/*
 * Each createViewHolder call builds a new RoomRowHolder with the HomeFeedSection supplied at
 * construction, so all of these holders read rows from one section.
 */
package com.dalsaria.kklive.home.feed.room;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.home.feed.HomeFeedSection;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public class RoomRowHolderFactory extends ViewHolderOwner {

    private HomeFeedSection feedSection;

    public RoomRowHolderFactory(Context context, HomeFeedSection feedSection) {
        super(context);
        this.feedSection = feedSection;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new RoomRowHolder(parent, feedSection);
    }
}
