/*
 * Singleton that fans activity-style lifecycle events out to LifecycleListeners and, as
 * application activity callbacks, tracks BaseActivity instances in ListenerRegistry. Each dispatch
 * method calls one LifecycleListener method on every listener, in list order. Of the activity
 * callbacks, only creation and destruction act. A BaseActivity is registered when it is created
 * and unregistered when it is destroyed, and all other activities are ignored.
 */
package com.dalsaria.kklive.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalsaria.kklive.base.BaseActivity;
import com.dalsaria.kklive.cache.listener.ListenerRegistry;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * The Holder class is initialized on the first call, so the instance is created lazily and
     * only once, and JVM class initialization makes that thread-safe.
     */
    public static LifecycleDispatcher getInstance() {
        return LifecycleDispatcher.Holder.INSTANCE;
    }
    /**
     * The list is iterated with for-each and no lock, so a listener must not add or remove
     * listeners while a dispatch runs, or the iterator throws ConcurrentModificationException.
     */
    private List<LifecycleListener> listeners = new ArrayList<>();
    public void dispatchCreate(Bundle savedInstanceState) {
        for (LifecycleListener l : listeners) {
            l.onCreate(savedInstanceState);
        }
    }
    public void dispatchStart() {
        for (LifecycleListener l : listeners) {
            l.onStart();
        }
    }
    public void dispatchResume() {
        for (LifecycleListener l : listeners) {
            l.onResume();
        }
    }
    public void dispatchStop() {
        for (LifecycleListener l : listeners) {
            l.onStop();
        }
    }
    public void dispatchPause() {
        for (LifecycleListener l : listeners) {
            l.onPause();
        }
    }
    public void dispatchDestroy() {
        for (LifecycleListener l : listeners) {
            l.onDestroy();
        }
    }
    public void dispatchSaveInstanceState(Bundle outState) {
        for (LifecycleListener l : listeners) {
            l.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BaseActivity) {
            ListenerRegistry.getInstance().register((BaseActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseActivity) {
            ListenerRegistry.getInstance().unregister((BaseActivity) activity);
        }
    }

    private static class Holder {
        private static LifecycleDispatcher INSTANCE = new LifecycleDispatcher();
    }
}
