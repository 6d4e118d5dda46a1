/*
 * Global Glide setup. It sets a 100 MiB disk cache in the app's internal cache directory, a memory
 * cache and a bitmap pool each sized from the heap limit, and RGB_565 as the default decode
 * format.
 */
package com.dalsaria.kklive.utils.image;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

public final class GlobalGlideConfig extends com.bumptech.glide.module.AppGlideModule {
    //设置内存缓存为最大可分配内存大小的1/8
    private static final int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        //设置磁盘缓存大小
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
        //设置自定义内存缓存大小
        builder.setMemoryCache(new LruResourceCache(cacheSize));
        //设置自定义Bitmap池大小
        builder.setBitmapPool(new LruBitmapPool(cacheSize));
        //设置全局图片 格式
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565);
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha; individual requests can
        // still set another format.
        builder.setDefaultRequestOptions(requestOptions);
    }

}
