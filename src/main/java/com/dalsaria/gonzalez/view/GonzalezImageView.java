/*
 * ImageView subclass whose three constructors only pass through to ImageView; the SuppressLint
 * annotation silences the lint advice to extend the AppCompat image view.
 */
package com.dalsaria.gonzalez.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView of the gonzalez family; it adds nothing of its own.
 */
@SuppressLint("AppCompatCustomView")
public class GonzalezImageView extends ImageView {

    public GonzalezImageView(Context context) {
        super(context);
    }

    public GonzalezImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonzalezImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
