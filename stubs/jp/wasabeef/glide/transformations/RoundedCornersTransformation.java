// Stand-in for glide-transformations' RoundedCornersTransformation (jp.wasabeef.glide.transformations),
// whose Glide 4 build is not served for Glide 4.8. Rounds all four corners through Glide's own
// TransformationUtils.roundedCorners; a margin draws the rounded picture inset by that many pixels.
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners, but a margin scales the whole picture into the inset area, where the library
 * keeps it unscaled and crops it.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "jp.wasabeef.glide.transformations.RoundedCornersTransformation";

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Radius 0 still rounds one pixel here; the library draws square corners.
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, Math.max(radius, 1));
        if (margin <= 0) {
            return rounded;
        }
        int width = rounded.getWidth();
        int height = rounded.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.eraseColor(0);
        new Canvas(result).drawBitmap(rounded, null,
                new Rect(margin, margin, Math.max(margin, width - margin), Math.max(margin, height - margin)), null);
        if (rounded != toTransform) {
            pool.put(rounded);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 10000 + margin * 100;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + margin).getBytes(Charset.forName("UTF-8")));
    }
}
