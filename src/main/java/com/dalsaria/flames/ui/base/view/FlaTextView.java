/*
 * Text view with no behaviour of its own beyond GonzalezTextView; its three constructors pass
 * their arguments straight to the matching superclass constructors for XML inflation.
 */
package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonzalezTextView;

public class FlaTextView extends GonzalezTextView {
    public FlaTextView(Context context) {
        super(context);
    }

    public FlaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
