/*
 * Each createViewHolder call builds a new TitleHolder and gives it the HomeFeedSection passed at
 * construction, shared by all title holders.
 */
package com.dalsaria.kklive.home.feed.title;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.kklive.home.feed.HomeFeedSection;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public class TitleHolderFactory extends ViewHolderOwner {

    HomeFeedSection feedSection;

    public TitleHolderFactory(Context context, HomeFeedSection feedSection) {
        super(context);
        this.feedSection = feedSection;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new TitleHolder(parent, feedSection);
    }
}
