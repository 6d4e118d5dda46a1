/*
 * RequestOptions subclass whose overrides return ImageRequestOptions, so chained option calls keep
 * this type. lock returns this, and each other override casts the superclass result. These casts
 * hold because Glide's option methods return either the same object or a clone of it, and cloning
 * keeps the runtime class.
 */
package com.dalsaria.kklive.utils.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ImageRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    public final ImageRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public final ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    public final ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    public final ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public final ImageRequestOptions useAnimationPool(boolean isLocked) {
        return (ImageRequestOptions) super.useAnimationPool(isLocked);
    }

    @Override
    public final ImageRequestOptions error(int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @Override
    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public final ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide accepts only values from 0 to 1 here, so 0.5f loads at half the target size and
        // values outside that range throw IllegalArgumentException.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final ImageRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Chooses what Glide writes to disk; DATA, for example, keeps only the source bytes.
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    /**
     * An int resource id, as createOptions passes, lands here.
     */
    @Override
    public final ImageRequestOptions placeholder(int placeholderId) {
        return (ImageRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public final ImageRequestOptions skipMemoryCache(boolean isMemoryCacheable) {
        // Passing true keeps results of these options out of the memory cache.
        return (ImageRequestOptions) super.skipMemoryCache(isMemoryCacheable);
    }

    @Override
    public final ImageRequestOptions override(int overrideWidth, int overrideHeight) {
        // Fixed target size in pixels, used instead of the view's measured size.
        return (ImageRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public final ImageRequestOptions signature(com.bumptech.glide.load.Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    public final <T> ImageRequestOptions set(com.bumptech.glide.load.Option<T> option, T value) {
        // The type parameter ties the value's type to the Option key's type.
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public final ImageRequestOptions decode(Class<?> decodeClass) {
        return (ImageRequestOptions) super.decode(decodeClass);
    }

    @Override
    public final ImageRequestOptions format(DecodeFormat format) {
        // Decode format preference, such as the PREFER_RGB_565 that GlobalGlideConfig sets on its
        // defaults.
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    public final ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    public final ImageRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Sets a Bitmap transformation such as ImageLoader's rounded-corner or blur transforms,
        // replacing any single transformation set earlier.
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public final ImageRequestOptions apply(com.bumptech.glide.request.RequestOptions other) {
        // Copies each value set on other onto this instance, which is how ImageRequestManager
        // turns a plain RequestOptions into this type.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public final ImageRequestOptions autoClone() {
        // Locks the options, but later changes return a modified clone instead of throwing.
        return (ImageRequestOptions) super.autoClone();
    }
}
