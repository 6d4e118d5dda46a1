/*
 * Supplies RxJava schedulers and transformers, each resolved by a numeric group id from the
 * RxSchedulerProvider singleton. The thread-switching transformers use different operators:
 * ioTransformer moves downstream delivery with observeOn, while workerTransformer moves the
 * subscription with subscribeOn. The terminate transformers run a callback once a stream ends
 * either way.
 */
package com.dalsaria.provider.rx;

import com.dalsaria.provider.core.rx.scheduler.provider.impl.RxSchedulerProvider;
import com.dalsaria.xfunc.action.XAction;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;

/**
 * 封装一些rx转换器
 *
 */
public final class RxTransformers {

    public static Scheduler workerScheduler() {
        return RxSchedulerProvider.getInstance().getScheduler(34617);
    }

    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return observeOn(14211);
    }

    public static <T> ObservableTransformer<T, T> workerTransformer() {
        return subscribeOn(34617);
    }

    private static <T> ObservableTransformer<T, T> observeOn(final int group) {
        // The scheduler is looked up when the transformer is applied, not when this method
        // returns.
        return upstream -> upstream.observeOn(RxSchedulerProvider.getInstance().getScheduler(group));
    }

    private static <T> ObservableTransformer<T, T> subscribeOn(final int group) {
        return upstream -> upstream.subscribeOn(RxSchedulerProvider.getInstance().getScheduler(group));
    }

    public static Scheduler uiScheduler() {
        return RxSchedulerProvider.getInstance().getScheduler(4997);
    }

    public static Scheduler ioScheduler() {
        return RxSchedulerProvider.getInstance().getScheduler(14211);
    }

    public static <T> ObservableTransformer<T, T> runOnTerminate(final XAction call) {
        // The callback runs on completion or on error, but not when the subscriber disposes first.
        return upstream -> upstream
                .doOnComplete(call::call)
                .doOnError(throwable -> {
                    call.call();
                });
    }

    public static <T> SingleTransformer<T, T> runOnSingleTerminate(final XAction call) {
        // The same rule holds for Single: the callback runs after success or error and is skipped
        // on disposal.
        return upstream -> upstream
                .doOnSuccess(value -> call.call())
                .doOnError(throwable -> {
                    call.call();
                });
    }

}
