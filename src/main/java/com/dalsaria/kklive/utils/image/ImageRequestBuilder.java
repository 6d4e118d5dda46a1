/*
 * RequestBuilder subclass whose overrides return ImageRequestBuilder, so chained Glide calls keep
 * this type. Each override delegates to the superclass and then returns either this or the cast
 * superclass result.
 */
package com.dalsaria.kklive.utils.image;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

/**
 * The constructor is package-private, so instances come only from this package, e.g.
 * ImageRequestManager.as(Class).
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    ImageRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Object-level cloning keeps the runtime class, so the cast holds for a copy of an
        // ImageRequestBuilder.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.RequestOptions requestOptions) {
        super.apply(requestOptions);
        // Returns this instead of the superclass result, so the narrowed type survives; transition
        // and the Object and String load overloads do the same.
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
        // Unlike the other load overloads, this returns the superclass result cast, so that result
        // must itself be an ImageRequestBuilder.
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }
}
