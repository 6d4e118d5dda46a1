/*
 * Builds GradientDrawable and LayerDrawable shapes for views: filled rounded rectangles,
 * per-corner rectangles, gradients, two-ring frames and circles. Several methods pass stroke
 * widths and corner radii through ScreenAdapter.scaleWidth, while createCornerDrawable,
 * createGradientDrawable and createSizedCircleDrawable take raw pixel values. Each call returns a
 * new drawable.
 */
package com.dalsaria.kklive.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.screen.FontScale;
import com.dalsaria.kklive.screen.ScreenAdapter;

public class ShapeDrawables {
    /**
     * Passes FontScale.getScale() as the radius, which createRoundedDrawable truncates to int and
     * then scales by width.
     */
    public static Drawable createRoundedColorDrawable(int drawableColor) {
        return createRoundedDrawable(drawableColor, FontScale.getScale());
    }


    /**
     * Stacks two ring layers in array order: a black outer stroke of scaleWidth(5) and a white
     * stroke of scaleWidth(3) drawn over it, so black shows only where the first stroke is wider.
     * Both use FontScale.getScale() as an unscaled corner radius.
     */
    public static Drawable createStrokedLayerDrawable(Context context) {
        Drawable[] layers = new Drawable[2];

        GradientDrawable outRect = new GradientDrawable();
        outRect.setStroke(ScreenAdapter.scaleWidth(5), 0xFF000000);
        outRect.setCornerRadius(FontScale.getScale());

        layers[0] = outRect;

        GradientDrawable inRect = new GradientDrawable();
        inRect.setStroke(ScreenAdapter.scaleWidth(3), ResourceUtils.getColor2(R.color._FFFFFF));
        inRect.setCornerRadius(FontScale.getScale());
        layers[1] = inRect;

        return new LayerDrawable(layers);
    }


    public static Drawable createRoundedDrawable(int drawableColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(drawableColor);
        // The radius is truncated before scaling, so 8.9 becomes 8 and the corner radius is then
        // scaleWidth(8).
        drawable.setCornerRadius(ScreenAdapter.scaleWidth((int) cornerRadius));
        return drawable;
    }


    /**
     * 自定义p圆角矩形最本方法
     *
     * @param color             填充色
     * @param topLeftRadius     左上角圆角
     * @param topRightRadius    右上角圆角
     * @param bottomRightRadius 右下角圆角
     * @param bottomLeftRadius  左下角圆角
     * @return 形状
     */
    public static Drawable createCornerDrawable(int color, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);

        // GradientDrawable reads eight values as x,y pairs clockwise from the top-left corner, so
        // each corner's radius is written twice for a circular arc; the values are pixels with no
        // scaling.
        float radii[] = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        drawable.setCornerRadii(radii);

        return drawable;
    }


    /**
     * 自定义圆角渐变色矩形
     *
     * @param orientation       渐变方向
     * @param topLeftRadius     左上角圆角
     * @param topRightRadius    右上角圆角
     * @param bottomRightRadius 右下角圆角
     * @param bottomLeftRadius  左下角圆角
     * @param color             渐变色
     * @return 形状
     */
    public static Drawable createGradientDrawable(GradientDrawable.Orientation orientation, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, int... color) {
        // The varargs colours run in order along orientation; TOP_BOTTOM with two colours, for
        // example, fades from the first colour at the top to the second at the bottom.
        GradientDrawable drawable = new GradientDrawable(orientation, color);

        // Uses the same pair layout as createCornerDrawable, again in unscaled pixels.
        float radii[] = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        drawable.setCornerRadii(radii);

        return drawable;
    }


    /**
     * Builds the same two-ring frame as createStrokedLayerDrawable, but the corner radius is
     * radiusStyle passed through ScreenAdapter.scaleWidth instead of FontScale.getScale() used
     * raw.
     */
    public static Drawable createStrokedLayerDrawableWithRadius(Context context, int radiusStyle) {
        Drawable[] layers = new Drawable[2];

        GradientDrawable outRect = new GradientDrawable();
        outRect.setStroke(ScreenAdapter.scaleWidth(5), 0xFF000000);
        outRect.setCornerRadius(ScreenAdapter.scaleWidth(radiusStyle));

        layers[0] = outRect;

        GradientDrawable inRect = new GradientDrawable();
        inRect.setStroke(ScreenAdapter.scaleWidth(3), ResourceUtils.getColor2(R.color._FFFFFF));
        inRect.setCornerRadius(ScreenAdapter.scaleWidth(radiusStyle));
        layers[1] = inRect;

        return new LayerDrawable(layers);
    }


    /**
     * Oval version of the two-ring frame; the white here is read from the context's resources
     * rather than through ResourceUtils.getColor2.
     */
    public static Drawable createCircleStrokeDrawable(Context context) {
        Drawable[] layers = new Drawable[2];

        GradientDrawable outRect = new GradientDrawable();
        outRect.setStroke(ScreenAdapter.scaleWidth(5), 0xFF000000);
        outRect.setShape(GradientDrawable.OVAL);
        layers[0] = outRect;

        GradientDrawable inRect = new GradientDrawable();
        inRect.setStroke(ScreenAdapter.scaleWidth(3), context.getResources().getColor(R.color._FFFFFF));
        inRect.setShape(GradientDrawable.OVAL);
        layers[1] = inRect;

        return new LayerDrawable(layers);
    }


    /**
     * A white-filled circle with a one-unit stroke and an intrinsic size of scaleWidth(20) by
     * scaleHeight(20); views that size it by intrinsic dimensions use that size.
     */
    public static Drawable createCircleDrawable() {
        GradientDrawable pointDrawable = new GradientDrawable();
        pointDrawable.setShape(GradientDrawable.OVAL);
        pointDrawable.setSize(ScreenAdapter.scaleWidth(20), ScreenAdapter.scaleHeight(20));
        pointDrawable.setStroke(ScreenAdapter.scaleWidth(1), ResourceUtils.getColor2(R.color.colorWhite));
        pointDrawable.setColor(ResourceUtils.getColor2(R.color._FFFFFF));
        return pointDrawable;
    }

    /**
     * 获取圆形单色色块
     */
    public static Drawable createCircleColorDrawable(Context context, int drawableColor) {
        // An oval with a solid fill and no stroke or intrinsic size, so it takes the bounds of the
        // view it is set on.
        GradientDrawable pointDrawable = new GradientDrawable();
        pointDrawable.setShape(GradientDrawable.OVAL);
        pointDrawable.setColor(drawableColor);
        return pointDrawable;
    }

    /**
     * 圆形色块
     */
    public static Drawable createSizedCircleDrawable(Context context, int drawableColor, int width, int height) {
        // width and height are raw pixels used as the intrinsic size; unequal values give an
        // ellipse rather than a circle.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(drawableColor);
        gradientDrawable.setSize(width, height);
        return gradientDrawable;
    }


    /**
     * Only the stroke width is scaled. Both colours are ARGB ints, so a drawableColor of 0 leaves
     * the inside transparent, as the splash countdown ring does.
     */
    public static Drawable createStrokedCircleDrawable(int drawableColor, int strokeSize, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setStroke(ScreenAdapter.scaleWidth(strokeSize), strokeColor);
        drawable.setColor(drawableColor);
        return drawable;
    }
}
