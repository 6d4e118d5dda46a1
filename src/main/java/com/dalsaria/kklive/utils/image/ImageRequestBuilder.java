package com.dalsaria.kklive.utils.image;

import android.content.Context;

import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

/**
 * The constructor is package-private, so instances come only from this package, e.g.
 * ImageRequestManager.a(Class).
 */
public class ImageRequestBuilder<TranscodeType> extends i<TranscodeType> implements Cloneable {
    ImageRequestBuilder(com.bumptech.glide.e_2 glide, j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(com.bumptech.glide.request.e_2 requestOptions) {
        // Returns this whatever the superclass returns, keeping the builder type without a cast.
        super.a(requestOptions);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(k<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(String string) {
        super.a(string);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Integer resourceId) {
        // Unlike its neighbours, this casts the superclass result, so that result must be an
        // ImageRequestBuilder.
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceId);
    }
}
