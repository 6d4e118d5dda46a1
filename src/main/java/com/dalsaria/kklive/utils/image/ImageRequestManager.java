package com.dalsaria.kklive.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.j;
import com.bumptech.glide.n.h;
import com.bumptech.glide.n.m;

import java.io.File;

/**
 * Narrows return types to ImageRequestBuilder. The casts in e, f, g and h hold only when the
 * superclass builder came from a(Class) below.
 */
public class ImageRequestManager extends j {

    public ImageRequestManager(com.bumptech.glide.e_2 glide, h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> e() {
        return (ImageRequestBuilder<Bitmap>) super.e();
    }

    @Override
    public ImageRequestBuilder<Drawable> f() {
        return (ImageRequestBuilder<Drawable>) super.f();
    }

    @Override
    public ImageRequestBuilder<File> g() {
        return (ImageRequestBuilder<File>) super.g();
    }

    @Override
    public ImageRequestBuilder<com.bumptech.glide.load.k.f.c_2> h() {
        return (ImageRequestBuilder<com.bumptech.glide.load.k.f.c_2>) super.h();
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // Every builder made here is an ImageRequestBuilder, which is what the casts above depend
        // on.
        return new ImageRequestBuilder<ResourceType>(a, this, resourceClass, b);
    }

    @Override
    public ImageRequestBuilder<Drawable> a(String string) {
        return (ImageRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    protected void a(com.bumptech.glide.request.e_2 options) {
        // Options that are not already ImageRequestOptions are wrapped in a new one, so both
        // branches always pass an ImageRequestOptions to the superclass.
        if (options instanceof ImageRequestOptions) {
            super.a(options);
        } else {
            super.a(new ImageRequestOptions().a(options));
        }
    }
}
