package com.dalsaria.kklive.utils.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.view.View;

/**
 * Sets backgrounds and local images on views. A null view is ignored.
 */
public class ImageLoader2 {

    /**
     * A null drawable clears the background.
     */
    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void showImage(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }
}
