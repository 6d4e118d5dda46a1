/*
 * Static helpers that load a URL or a resource into an ImageView through Glide, or hand a blurred
 * Drawable to a callback. Most public entry points build options with createOptions, which uses
 * one resource id as both placeholder and error image. They then add either a rounded-corner
 * transform or centerCrop and pass the result to loadByType, which chooses bitmap, drawable, GIF
 * or file loading from an int code. Bitmap and drawable loads cross-fade in, while GIF and file
 * loads appear without a transition.
 */
package com.dalsaria.kklive.utils.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaria.kklive.screen.FontScale;
import com.dalsaria.kklive.screen.ScreenAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    /**
     * radiusStyle is truncated to int pixels for RoundedCornersTransformation with margin 0, so
     * 12.7 becomes 12.
     */
    public static void loadRoundedCornersImage(Context context, ImageView imageView, String url, int drawable, float radiusStyle, int loadType) {
        loadByType(context, imageView, url, loadType, createOptions(drawable).transform(new RoundedCornersTransformation((int) radiusStyle, 0)));
    }

    public static void loadDefaultImage(Context context, ImageView imageView, String url, int drawable) {
        // Uses FontScale.getScale() unscaled as the corner radius and loadType 0, so the URL loads
        // as a bitmap.
        loadRoundedCornersImage(context, imageView, url, drawable, FontScale.getScale(), 0);
    }

    private static void loadFile(Context context, String url, ImageView imageView, com.bumptech.glide.request.RequestOptions options) {
        // An ImageView cannot show a File resource, so the file is shown as a drawable.
        com.bumptech.glide.Glide
                .with(context)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    private static void loadGif(Context context, String url, ImageView imageView, com.bumptech.glide.request.RequestOptions options) {
        com.bumptech.glide.Glide
                .with(context)
                .asGif()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Unlike loadDefaultImage, this passes the radius through ScreenAdapter.scaleWidth first;
     * loadType 0 means bitmap loading.
     */
    public static void loadImageWithRadius(Context context, ImageView imageView, String url, int drawable, int radiusStyle) {
        loadRoundedCornersImage(context, imageView, url, drawable, ScreenAdapter.scaleWidth(radiusStyle), 0);
    }

    private static void loadDrawable(Context context, String url, ImageView imageView, com.bumptech.glide.request.RequestOptions options) {
        com.bumptech.glide.Glide
                .with(context)
                .asDrawable()
                .load(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }

    /**
     * Uses the same options as the rounded URL path, but the id goes straight to loadResource,
     * skips loadByType and always loads as a bitmap.
     */
    public static void loadRoundedResource(Context context, ImageView imageView, int resourceId, int drawable, float radiusStyle) {
        loadResource(context, resourceId, imageView, createOptions(drawable).transform(new RoundedCornersTransformation((int) radiusStyle, 0)));
    }

    public static void loadImage(Context context, ImageView imageView, String url, int drawable) {
        // Passes 0 as loadType, so the URL loads as a bitmap with centerCrop.
        loadImageWithPlaceholder(context, imageView, url, 0, drawable);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int loadType, int errorDrawable) {
        // No rounded-corner transformation is applied on this path; centerCrop() is added instead.
        loadByType(context, imageView, url, loadType, createOptions(errorDrawable).centerCrop());
    }

    // loadType: 0 bitmap, 1 drawable, 2 gif, 3 file; any other value loads nothing
    private static void loadByType(Context context, ImageView imageView, String url, int loadType, com.bumptech.glide.request.RequestOptions options) {
        // With no default branch, a loadType such as 5 starts no request, so neither the
        // placeholder nor any image is set and the view keeps what it already shows.
        switch (loadType) {
            case 0:
                loadBitmap(context, url, imageView, options);
                break;
            case 1:
                loadDrawable(context, url, imageView, options);
                break;
            case 2:
                loadGif(context, url, imageView, options);
                break;
            case 3:
                loadFile(context, url, imageView, options);
                break;
        }
    }

    private static void loadBitmap(Context context, String url, ImageView imageView, com.bumptech.glide.request.RequestOptions options) {
        com.bumptech.glide.Glide
                .with(context)
                .asBitmap()
                .load(url)
                .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }

    private static void loadResource(Context context, int resourceId, ImageView imageView, com.bumptech.glide.request.RequestOptions options) {
        // Boxing to Integer selects Glide's resource-id overload of load rather than the Object
        // one.
        com.bumptech.glide.Glide
                .with(context)
                .asBitmap()
                .load(Integer.valueOf(resourceId))
                .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }

    /**
     * The same resource id goes to both error(int) and placeholder(int).
     */
    private static com.bumptech.glide.request.RequestOptions createOptions(int drawable) {
        // DATA stores the fetched source bytes rather than the transformed result, so the same URL
        // loaded with different corner radii shares one disk entry.
        return new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(drawable)
                .placeholder(drawable);
    }

    /**
     * 使用Glide加载文件，并对Drawable使用回调方式使用
     */
    @SuppressLint("CheckResult")
    public static void loadDrawableWithCallback(Context context, String url, DrawableLoadCallback callback) {

        // An exception thrown while starting the request is swallowed, and the callback is then
        // never called.
        try {
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
            // The return value is not reassigned, so the blur of radius 12 takes effect only
            // because an unlocked RequestOptions changes itself in place.
            requestOptions.transform(new jp.wasabeef.glide.transformations.BlurTransformation(12));
            com.bumptech.glide.Glide.with(context)
                    .asDrawable()
                    .apply(requestOptions)
                    .load(url)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            // With a null callback the load still runs and its result is dropped.
                            if (callback != null) {
                                callback.onDrawableLoaded(resource);
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Called only from the target's onResourceReady override above; nothing in this class reports a failed
     * load.
     */
    public interface DrawableLoadCallback {
        void onDrawableLoaded(Drawable drawable);
    }
}
