package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View of the gonzalez family; it adds nothing of its own.
 */
public class GonView extends View {

    public GonView(Context context) {
        super(context);
    }

    public GonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
