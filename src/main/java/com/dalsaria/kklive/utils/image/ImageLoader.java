package com.dalsaria.kklive.utils.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.h;
import com.dalsaria.kklive.screen.FontScale;
import com.dalsaria.kklive.screen.ScreenAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    public static void loadRoundedCornersImage(Context context, ImageView imageView, String url, int drawable, float radiusStyle, int loadType) {
        // The radius is truncated to int, e.g. 12.7 becomes 12. The margin is 0.
        loadByType(context, imageView, url, loadType, createOptions(drawable).a(new RoundedCornersTransformation((int) radiusStyle, 0)));
    }

    public static void loadDefaultImage(Context context, ImageView imageView, String url, int drawable) {
        // The FontScale value is used as a raw radius, without screen scaling, and loads as a
        // bitmap.
        loadRoundedCornersImage(context, imageView, url, drawable, FontScale.getScale(), 0);
    }

    private static void loadFile(Context context, String url, ImageView imageView, com.bumptech.glide.request.e_2 options) {
        com.bumptech.glide.e_2
                .e(context)
                .g()
                .a(url)
                .a(options)
                .a(imageView);
    }

    private static void loadGif(Context context, String url, ImageView imageView, com.bumptech.glide.request.e_2 options) {
        com.bumptech.glide.e_2
                .e(context)
                .h()
                .a(url)
                .a(options)
                .a(imageView);
    }

    public static void loadImageWithRadius(Context context, ImageView imageView, String url, int drawable, int radiusStyle) {
        // Here the radius is scaled first and then truncated in loadRoundedCornersImage.
        loadRoundedCornersImage(context, imageView, url, drawable, ScreenAdapter.scaleWidth(radiusStyle), 0);
    }

    private static void loadDrawable(Context context, String url, ImageView imageView, com.bumptech.glide.request.e_2 options) {
        com.bumptech.glide.e_2
                .e(context)
                .f()
                .a(url)
                .a(com.bumptech.glide.load.k.d.c_2.c())
                .a(options)
                .a(imageView);
    }

    public static void loadRoundedResource(Context context, ImageView imageView, int resourceId, int drawable, float radiusStyle) {
        loadResource(context, resourceId, imageView, createOptions(drawable).a(new RoundedCornersTransformation((int) radiusStyle, 0)));
    }

    public static void loadImage(Context context, ImageView imageView, String url, int drawable) {
        // The 0 is loadType (bitmap), and drawable fills the errorDrawable slot.
        loadImageWithPlaceholder(context, imageView, url, 0, drawable);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int loadType, int errorDrawable) {
        // No rounded-corner transformation is applied on this path; b() is added instead.
        loadByType(context, imageView, url, loadType, createOptions(errorDrawable).b());
    }

    // loadType: 0 bitmap, 1 drawable, 2 gif, 3 file; any other value loads nothing
    private static void loadByType(Context context, ImageView imageView, String url, int loadType, com.bumptech.glide.request.e_2 options) {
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

    private static void loadBitmap(Context context, String url, ImageView imageView, com.bumptech.glide.request.e_2 options) {
        com.bumptech.glide.e_2
                .e(context)
                .e()
                .a(url)
                .a(com.bumptech.glide.load.resource.bitmap.f.c())
                .a(options)
                .a(imageView);
    }

    private static void loadResource(Context context, int resourceId, ImageView imageView, com.bumptech.glide.request.e_2 options) {
        com.bumptech.glide.e_2
                .e(context)
                .e()
                .a(Integer.valueOf(resourceId))
                .a(com.bumptech.glide.load.resource.bitmap.f.c())
                .a(options)
                .a(imageView);
    }

    /**
     * The same resource id goes to both b(int) and a(int).
     */
    private static com.bumptech.glide.request.e_2 createOptions(int drawable) {
        return new com.bumptech.glide.request.e_2()
                .a(h.c)
                .b(drawable)
                .a(drawable);
    }

    /**
     * 使用Glide加载文件，并对Drawable使用回调方式使用
     */
    @SuppressLint("CheckResult")
    public static void loadDrawableWithCallback(Context context, String url, DrawableLoadCallback callback) {

        // Any exception is swallowed, so the callback then never fires.
        try {
            com.bumptech.glide.request.e_2 requestOptions = new com.bumptech.glide.request.e_2();
            requestOptions.a(new jp.wasabeef.glide.transformations.b_2(12));
            com.bumptech.glide.e_2.e(context)
                    .f()
                    .a(requestOptions)
                    .a(url)
                    .a(new com.bumptech.glide.request.h.f<Drawable>() {
                        @Override
                        public void a(Drawable resource, com.bumptech.glide.request.i.f<? super Drawable> transition) {
                            // A null callback is allowed; the loaded drawable is then dropped.
                            if (callback != null) {
                                callback.onDrawableLoaded(resource);
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Called only from the target's a(...) override above; nothing in this class reports a failed
     * load.
     */
    public interface DrawableLoadCallback {
        void onDrawableLoaded(Drawable drawable);
    }
}
