package com.dalsaria.kklive.utils.image;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.k;
import com.bumptech.glide.load.engine.x.g;

public final class GlobalGlideConfig extends com.bumptech.glide.o.a_2 {
    //设置内存缓存为最大可分配内存大小的1/8
    private static final int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

    /**
     * cacheSize is one eighth of the heap limit, e.g. 256 MB gives 32 MB, and feeds two settings
     * below. The disk value is 100 * 1024 * 1024 = 104857600 bytes.
     */
    @Override
    public void a(Context context, com.bumptech.glide.f builder) {
        //设置磁盘缓存大小
        builder.a(new com.bumptech.glide.load.engine.x.f(context, 100 * 1024 * 1024));
        //设置自定义内存缓存大小
        builder.a(new g(cacheSize));
        //设置自定义Bitmap池大小
        builder.a(new k(cacheSize));
        //设置全局图片 格式
        com.bumptech.glide.request.e_2 requestOptions = new com.bumptech.glide.request.e_2()
                .a(DecodeFormat.PREFER_RGB_565);
        builder.a(requestOptions);
    }

}
