/*
 * Scales values authored for a 1920x1080 design onto the measured screen. Horizontal values scale
 * by screenWidth/1920, vertical ones by screenHeight/1080, and text by the shorter side over 1080.
 * The static fields are shared with ScreenScale and FontScale; before initScreen runs they hold
 * the design defaults, so sizes come out unchanged. The adapt methods rescale a view's current
 * values in place, so a second call scales them again, while the setScaled methods take design
 * values.
 */
package com.dalsaria.kklive.screen;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

public class ScreenAdapter {
    public static int screenWidth = 1920;
    public static int screenHeight = 1080;
    public static float scaledDensity = 3;

    public ScreenAdapter() {
    }

    public static void initScreen(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 17 the real metrics give the full display size, including system decoration
        // areas; older versions use getMetrics and remap only two specific heights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        } else {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels == 672 ? 720 : (displayMetrics.heightPixels == 1008 ? 1080 : displayMetrics.heightPixels);
        }
        scaledDensity = displayMetrics.scaledDensity;
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Rounds the proportional width but keeps the sign of any non-zero input, so a 1px line never
     * vanishes. On a 720-wide screen, 30 becomes round(11.25)=11, and 1 becomes round(0.375)=0,
     * which is then clamped to 1.
     */
    public static int scaleWidth(int width) {
        int result = Math.round(screenWidth * width / 1920.0F);
        if (result == 0 && width != 0) {
            result = width < 0 ? -1 : 1;
        }
        return result;
    }

    /**
     * Same rule against the 1080 design height: on a 540-high screen, -1 gives round(-0.5)=0 and
     * is clamped to -1.
     */
    public static int scaleHeight(int height) {
        int result = Math.round(screenHeight * height / 1080.0F);
        if (result == 0 && height != 0) {
            result = height < 0 ? -1 : 1;
        }

        return result;
    }

    public static void adaptView(View v) {
        adaptPadding(v);
        adaptTextView(v);
    }

    /**
     * getTextSize is in pixels and is truncated to int before conversion. Compound padding and max
     * height and width scale only when they are positive and not unbounded, and the max limits
     * scale only from API 16.
     */
    private static void adaptTextView(View v) {
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            setScaledTextSize(textView, (int) textView.getTextSize());
            int pad = textView.getCompoundDrawablePadding();
            if (pad > 0) {
                textView.setCompoundDrawablePadding(scaleWidth(pad));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int maxHeight = textView.getMaxHeight();
                if (maxHeight > 0 && maxHeight != Integer.MAX_VALUE) {
                    textView.setMaxHeight(scaleHeight(textView.getMaxHeight()));
                }

                int maxWidth = textView.getMaxWidth();
                if (maxWidth > 0 && maxWidth != Integer.MAX_VALUE) {
                    textView.setMaxWidth(scaleWidth(maxWidth));
                }
            }
        }

    }

    private static void adaptPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Relative padding from API 17 keeps start and end on the correct sides in
            // right-to-left layouts.
            view.setPaddingRelative(scaleWidth(view.getPaddingStart()), scaleHeight(view.getPaddingTop()), scaleWidth(view.getPaddingEnd()), scaleHeight(view.getPaddingBottom()));
        } else {
            view.setPadding(scaleWidth(view.getPaddingLeft()), scaleHeight(view.getPaddingTop()), scaleWidth(view.getPaddingRight()), scaleHeight(view.getPaddingBottom()));
        }
    }

    public static void adaptLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp != null) {
            adaptSize(lp);
            adaptMargins(lp);
        }
    }

    private static void adaptSize(ViewGroup.LayoutParams lp) {
        // Only positive sizes scale; MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero pass through
        // unchanged.
        if (lp.width > 0) {
            lp.width = scaleWidth(lp.width);
        }
        if (lp.height > 0) {
            lp.height = scaleHeight(lp.height);
        }
    }

    private static void adaptMargins(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((ViewGroup.MarginLayoutParams) lp).setMarginStart(scaleWidth(((ViewGroup.MarginLayoutParams) lp).getMarginStart()));
                ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(scaleWidth(((ViewGroup.MarginLayoutParams) lp).getMarginEnd()));
            }
            ((ViewGroup.MarginLayoutParams) lp).setMargins(scaleWidth(((ViewGroup.MarginLayoutParams) lp).leftMargin), scaleHeight(((ViewGroup.MarginLayoutParams) lp).topMargin), scaleWidth(((ViewGroup.MarginLayoutParams) lp).rightMargin), scaleHeight(((ViewGroup.MarginLayoutParams) lp).bottomMargin));
        }
    }

    public static void setScaledMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // A view without params gets wrap-content margin params, and non-margin params are
            // copied into margin params that keep their width and height.
            layoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
        // Set before the margins, so a Db view adapts the new params without scaling the margins
        // twice.
        view.setLayoutParams(marginLayoutParams);
        // The arguments are design values and are scaled exactly once here. On API 17 and later,
        // start takes the left value and end the right, whatever the layout direction.
        marginLayoutParams.setMargins(scaleWidth(left), scaleHeight(top), scaleWidth(right), scaleHeight(bottom));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            marginLayoutParams.setMarginStart(scaleWidth(left));
            marginLayoutParams.setMarginEnd(scaleWidth(right));
        }

    }

    public static void setScaledTextSize(View view, float size) {
        if (view instanceof TextView) {
            // Converts design pixels to sp: 30 on a 1280x720 screen with scaledDensity 2 gives
            // 30/1080*720/2 = 10, and setTextSize(float) treats that as sp.
            float textSize = size / (float) Math.min(1920, 1080) * (float) Math.min(screenWidth, screenHeight) / scaledDensity;
            ((TextView) view).setTextSize(textSize);
        }

    }

    /**
     * Right and bottom margins are set to zero and left and top are replaced, so any earlier
     * margins are lost; setScaledSize zeroes all four.
     */
    public static void setScaledSizeMargins(View view, int width, int heigth, int left, int top) {
        setScaledLayout(view, width, heigth, left, top, 0, 0);
    }

    public static void setScaledSize(View view, int width, int heigth) {
        setScaledSizeMargins(view, width, heigth, 0, 0);
    }

    public static void setScaledLayout(View view, int width, int height, int left, int top, int right, int bottom) {
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through, while any other width or height,
        // including zero, is scaled; margins are always scaled.
        if (-2 != width && -1 != width) {
            width = scaleWidth(width);
        }

        if (-2 != height && -1 != height) {
            height = scaleHeight(height);
        }

        left = scaleWidth(left);
        top = scaleHeight(top);
        right = scaleWidth(right);
        bottom = scaleHeight(bottom);
        // Existing params must be MarginLayoutParams or the cast throws ClassCastException. They
        // are changed in place, and only newly created params are passed to setLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.setMargins(left, top, right, bottom);
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(width, height);
            layoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(layoutParams);
        }

    }
}
