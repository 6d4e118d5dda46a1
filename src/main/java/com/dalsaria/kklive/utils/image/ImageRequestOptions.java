package com.dalsaria.kklive.utils.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Overrides each chainable setter so that chains keep the ImageRequestOptions type. Every cast
 * below throws ClassCastException unless the superclass call returns an ImageRequestOptions.
 */
public final class ImageRequestOptions extends com.bumptech.glide.request.e_2 implements Cloneable {

    @Override
    public final ImageRequestOptions C() {
        // Returns this instead of casting the superclass result, so it cannot throw a cast error.
        super.C();
        return this;
    }

    @Override
    public final ImageRequestOptions D() {
        return (ImageRequestOptions) super.D();
    }

    @Override
    public final ImageRequestOptions E() {
        return (ImageRequestOptions) super.E();
    }

    @Override
    public final ImageRequestOptions F() {
        return (ImageRequestOptions) super.F();
    }

    @Override
    public final ImageRequestOptions clone() {
        // The cast holds only when super.clone() yields an ImageRequestOptions.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public final ImageRequestOptions b(boolean isLocked) {
        return (ImageRequestOptions) super.b(isLocked);
    }

    @Override
    public final ImageRequestOptions b(int resourceId) {
        return (ImageRequestOptions) super.b(resourceId);
    }

    @Override
    public final ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public final ImageRequestOptions a(float sizeMultiplier) {
        return (ImageRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public final ImageRequestOptions a(h diskCacheStrategy) {
        return (ImageRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    public final ImageRequestOptions a(Priority priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    /**
     * a(int), a(boolean) and a(float) are separate overloads picked by argument type. An int
     * resource id, as createOptions passes, lands here.
     */
    @Override
    public final ImageRequestOptions a(int placeholderId) {
        return (ImageRequestOptions) super.a(placeholderId);
    }

    @Override
    public final ImageRequestOptions a(boolean isMemoryCacheable) {
        return (ImageRequestOptions) super.a(isMemoryCacheable);
    }

    @Override
    public final ImageRequestOptions a(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public final ImageRequestOptions a(com.bumptech.glide.load.c_2 signature) {
        return (ImageRequestOptions) super.a(signature);
    }

    @Override
    public final <T> ImageRequestOptions a(com.bumptech.glide.load.d_2<T> option, T value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    @Override
    public final ImageRequestOptions a(Class<?> decodeClass) {
        return (ImageRequestOptions) super.a(decodeClass);
    }

    @Override
    public final ImageRequestOptions a(DecodeFormat format) {
        return (ImageRequestOptions) super.a(format);
    }

    @Override
    public final ImageRequestOptions a(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.a(strategy);
    }

    @Override
    public final ImageRequestOptions a(com.bumptech.glide.load.h<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    @Override
    public final ImageRequestOptions a(com.bumptech.glide.request.e_2 other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public final ImageRequestOptions a() {
        return (ImageRequestOptions) super.a();
    }
}
