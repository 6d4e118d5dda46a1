/*
 * Supplies Glide's RequestManagerRetriever with request managers. Glide calls build whenever it
 * needs a manager for a lifecycle, and each call returns a new ImageRequestManager built from the
 * same glide, lifecycle, tree node and context.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.dalsaria.kklive.utils.image.ImageRequestManager;

/**
 * What Glide's annotation processor generates beside GeneratedAppGlideModuleImpl: every
 * RequestManager Glide makes is the app's ImageRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new ImageRequestManager(glide, lifecycle, treeNode, context);
    }
}
