/*
 * RelativeLayout taking width, height and left and right margins in 1920x1080 design pixels, kept
 * in a lazily created GonSize that scales them and writes them into the current layout params. The
 * setLayoutParams override writes the stored sizes into any params set later, such as those an
 * inflater or parent assigns, so values set earlier are not lost.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.GonSize;

/**
 * RelativeLayout whose size and side margins can be given in design pixels (1920x1080).
 */
public class GonzalezRelativeLayout extends RelativeLayout {
    private GonSize gonSize;

    public GonzalezRelativeLayout(Context context) {
        super(context);
    }

    public GonzalezRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonzalezRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created on the first setGon call; until then the field stays null and setLayoutParams passes
     * params through unchanged.
     */
    private GonSize gonSize() {
        if (gonSize == null) {
            gonSize = new GonSize();
        }
        return gonSize;
    }

    public void setGonSize(int width, int height) {
        gonSize().setWidth(this, width);
        // Width and height are applied one after the other, so this pushes layout params twice.
        gonSize().setHeight(this, height);
    }

    public void setGonWidth(int width) {
        gonSize().setWidth(this, width);
    }

    public void setGonHeight(int height) {
        gonSize().setHeight(this, height);
    }

    public void setGonMarginLeft(int marginLeft) {
        gonSize().setMarginLeft(this, marginLeft);
    }

    public void setGonMarginRight(int marginRight) {
        gonSize().setMarginRight(this, marginRight);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (gonSize != null && params != null) {
            gonSize.applyTo(params);
        }
        // GonSize also reaches this override when it pushes params, which scales the stored design
        // values again and gives the same pixels.
        super.setLayoutParams(params);
    }
}
