/*
 * Bridges an AdapterDelegate to RecyclerView: item count, view type and holder creation are passed
 * straight to the delegate, while binding is left to each holder itself.
 */
package com.dalsaria.kklive.framework.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.kklive.support.view.seize.AdapterDelegate;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * The RecyclerView adapter over an AdapterDelegate: counts, types, makes and binds its items.
 */
public class AdapterWrapper extends RecyclerView.Adapter<BaseViewHolder> {

    private final AdapterDelegate<?> delegate;

    private AdapterWrapper(AdapterDelegate<?> delegate) {
        this.delegate = delegate;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static AdapterWrapper wrap(AdapterDelegate<?> delegate) {
        return new AdapterWrapper(delegate);
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The delegate is skipped when binding; the holder is handed itself and the position
        // wrapped in a SeizePosition, so a recycled holder rebinds to its new item.
        holder.onBindViewHolder(holder, new SeizePosition(position));
    }
}
