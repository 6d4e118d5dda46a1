package com.dalsaria.flames.provider.bll.application.configuration.glide;

import com.bumptech.glide.o.a_2;

/**
 * Declares no members of its own, so all configuration comes from the superclass.
 */
public class GlideConfigModule extends a_2 {
}
