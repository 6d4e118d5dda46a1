/*
 * Adds execute to Observable: applies the worker transformer, then the io transformer, in that
 * order, and subscribes the given CompatSubscriber.
 */
package com.dalsaria.kklive.rx

import com.dalsaria.provider.rx.CompatSubscriber
import com.dalsaria.provider.rx.RxTransformers
import io.reactivex.Observable

/**
 * EXECUTE
 */

fun <T : Any> Observable<T>.execute(subscriber: CompatSubscriber<T>) {
    this.compose(RxTransformers.workerTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribe(subscriber)
}
