/*
 * Image view that adds nothing to GonzalezImageView; its three constructors pass their arguments
 * unchanged to the matching superclass constructors, so it can be inflated from layout XML.
 */
package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonzalezImageView;

public class FlaImageView extends GonzalezImageView {
    public FlaImageView(Context context) {
        super(context);
    }

    public FlaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
