package com.dalsaria.provider.rx;

import com.dalsaria.provider.core.rx.scheduler.provider.impl.RxSchedulerProvider;
import com.dalsaria.xfunc.action.XAction;

import io.reactivex.b0.g;
import io.reactivex.r;
import io.reactivex.t;
import io.reactivex.y;

/**
 * 封装一些rx转换器
 *
 */
public final class RxTransformers {

    public static t workerScheduler() {
        return RxSchedulerProvider.getInstance().getScheduler(34617);
    }

    /**
     * Uses the same scheduler group, 14211, as ioScheduler().
     */
    public static <T> r<T, T> ioTransformer() {
        return subscribeOn(14211);
    }

    /**
     * Uses the same scheduler group, 34617, as workerScheduler().
     */
    public static <T> r<T, T> workerTransformer() {
        return observeOn(34617);
    }

    private static <T> r<T, T> subscribeOn(final int group) {
        return upstream -> upstream.a(RxSchedulerProvider.getInstance().getScheduler(group));
    }

    private static <T> r<T, T> observeOn(final int group) {
        return upstream -> upstream.b(RxSchedulerProvider.getInstance().getScheduler(group));
    }

    public static t uiScheduler() {
        return RxSchedulerProvider.getInstance().getScheduler(4997);
    }

    public static t ioScheduler() {
        return RxSchedulerProvider.getInstance().getScheduler(14211);
    }

    /**
     * The same action is passed to both hooks. The Throwable handler drops the error and just runs
     * call again.
     */
    public static <T> r<T, T> runOnSubscribe(final XAction call) {
        return upstream -> upstream
                .a(call::call)
                .a((g<Throwable>) throwable -> {
                    call.call();
                });
    }

    /**
     * call runs for every emitted value, ignoring the value. It also runs again from the Throwable
     * handler.
     */
    public static <T> y<T, T> runOnFlow(final XAction call) {
        return upstream -> upstream
                .b(value -> call.call())
                .a((g<Throwable>) throwable -> {
                    call.call();
                });
    }

}
