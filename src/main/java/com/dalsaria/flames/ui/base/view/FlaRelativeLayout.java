/*
 * Relative layout that adds no behaviour to GonzalezRelativeLayout; each of its three constructors
 * forwards its arguments unchanged to the matching superclass constructor, so layout XML can
 * inflate it.
 */
package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.layout.GonzalezRelativeLayout;

public class FlaRelativeLayout extends GonzalezRelativeLayout {
    public FlaRelativeLayout(Context context) {
        super(context);
    }

    public FlaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
