package com.dalsaria.kklive.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The framework resources of a TV: a window starts out of touch mode (config_defaultInTouchMode is
 * false there; Robolectric's framework is a phone's). A view that is not attached yet, as an
 * activity's decor view in onCreate, reads its touch mode from this value. Use with
 * {@code @Config(shadows = TvResources.class)}.
 */
@Implements(Resources.class)
public class TvResources extends ShadowResources {

    @RealObject
    private Resources real;

    @Implementation
    protected boolean getBoolean(int id) {
        if (id == Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android")) {
            return false;
        }
        return reflector(ResourcesReflector.class, real).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
