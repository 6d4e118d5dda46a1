package com.dalsaria.gonzalez;

import android.view.View;
import android.view.ViewGroup;

/**
 * Design sizes (1920x1080) set through the setGon* methods of the gonzalez views. They are kept
 * here and written into the view's layout params whenever the view has or gets them, so a size set
 * in a constructor survives the params the inflater sets afterwards.
 */
public final class GonSize {
    private static final int UNSET = Integer.MIN_VALUE;

    private int width = UNSET;
    private int height = UNSET;
    private int marginLeft = UNSET;
    private int marginRight = UNSET;

    public void setWidth(View view, int width) {
        this.width = width;
        apply(view);
    }

    public void setHeight(View view, int height) {
        this.height = height;
        apply(view);
    }

    public void setMarginLeft(View view, int marginLeft) {
        this.marginLeft = marginLeft;
        apply(view);
    }

    public void setMarginRight(View view, int marginRight) {
        this.marginRight = marginRight;
        apply(view);
    }

    private void apply(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            applyTo(params);
            view.setLayoutParams(params);
        }
    }

    /**
     * Writes the sizes set so far into params.
     */
    public void applyTo(ViewGroup.LayoutParams params) {
        ScreenScaler scaler = ScreenScaler.getInstance();
        if (width != UNSET) {
            params.width = scaler.scale(width);
        }
        if (height != UNSET) {
            params.height = scaler.scaleHeight(height);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            if (marginLeft != UNSET) {
                margins.leftMargin = scaler.scale(marginLeft);
            }
            if (marginRight != UNSET) {
                margins.rightMargin = scaler.scale(marginRight);
            }
        }
    }
}
