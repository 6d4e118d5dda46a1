package com.dalsaria.kklive.rx

import com.dalsaria.provider.rx.CompatSubscriber
import com.dalsaria.provider.rx.RxTransformers
import io.reactivex.n

/**
 * EXECUTE
 */

fun <T : Any> n<T>.execute(subscriber: CompatSubscriber<T>) {
    // Composes the worker transformer first and the io transformer second, then subscribes at
    // once; no disposable is returned here.
    this.a(RxTransformers.workerTransformer())
            .a(RxTransformers.ioTransformer())
            .subscribe(subscriber)
}
