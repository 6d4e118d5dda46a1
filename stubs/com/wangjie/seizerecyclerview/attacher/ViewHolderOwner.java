// Stand-in for SeizeRecyclerView's ViewHolderOwner (com.wangjie.seizerecyclerview.attacher), which
// no registry serves: the factory that makes the holders of one view type.
package com.wangjie.seizerecyclerview.attacher;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseViewHolder;

public abstract class ViewHolderOwner {

    protected final Context context;

    public ViewHolderOwner(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder createViewHolder(ViewGroup parent);
}
