// Stand-in for SeizeRecyclerView's BaseViewHolder (com.wangjie.seizerecyclerview), which no
// registry serves: a RecyclerView holder that binds itself from its position in the feed.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition);
}
