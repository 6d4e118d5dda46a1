/*
 * Shows and hides views; hide uses GONE, so the view also gives up its layout space.
 */
package com.dalsaria.flames.install;

import android.view.View;

public class ViewVisibilityUtil {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
