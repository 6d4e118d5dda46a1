/*
 * Subclasses Glide's AppGlideModule without overriding anything, so every Glide option keeps its
 * default.
 */
package com.dalsaria.flames.provider.bll.application.configuration.glide;

import com.bumptech.glide.module.AppGlideModule;

public class GlideConfigModule extends AppGlideModule {
}
