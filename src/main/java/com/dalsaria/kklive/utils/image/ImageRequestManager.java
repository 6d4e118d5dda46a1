/*
 * RequestManager subclass whose builders are ImageRequestBuilder instances and whose stored
 * options are always ImageRequestOptions. Builders are created only in as(Class); the typed asX
 * and load overrides just cast what the superclass returns. setRequestOptions converts any plain
 * RequestOptions before storing it.
 */
package com.dalsaria.kklive.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

/**
 * Narrows return types to ImageRequestBuilder. The casts in asBitmap, asDrawable, asFile and asGif
 * hold only when the superclass builder came from as(Class) below.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @Override
    public ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are the fields inherited from RequestManager; the new builder is tied
        // to this manager.
        return new ImageRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        // The cast holds because the superclass's load(String) builds on asDrawable(), which
        // returns a builder that came from as(Class).
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options that are already ImageRequestOptions are stored as they are; any others are
        // copied into a new one through apply, so a plain RequestOptions with centerCrop becomes
        // an ImageRequestOptions with centerCrop.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }
}
