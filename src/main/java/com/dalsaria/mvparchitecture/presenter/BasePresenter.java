/*
 * Base presenter that forwards lifecycle events to its registered listeners and holds its Context
 * only through a weak reference. Listeners are sorted by type into two lists, each created on
 * first use. ActiveLifecycle listeners receive resume, pause and destroy, while plain Lifecycle
 * listeners receive only destroy. onDestroy notifies the active list first and the plain list
 * second, each in registration order. It then drops the context and both lists, so resume or pause
 * after that does nothing until a new listener is added.
 */
package com.dalsaria.mvparchitecture.presenter;

import android.content.Context;

import com.dalsaria.mvparchitecture.lifecycle.ActiveLifecycle;
import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 演说者基类
 */
public abstract class BasePresenter implements Presenter, ActiveLifecycle {

    //活动生命周期
    private List<ActiveLifecycle> resumables;

    //生命周期
    private List<Lifecycle> listeners;

    //上下文弱引用
    protected WeakReference<Context> contextRef;

    /**
     * The weak reference lets the Context be collected while the presenter lives on, so subclasses
     * must expect get to return null; after onDestroy the field itself is null.
     */
    public BasePresenter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Registers each listener once, since an equal listener already in the list is ignored. An
     * ActiveLifecycle goes to the resumables, so it also hears resume and pause. Returns this so
     * calls can be chained.
     */
    @Override
    public Presenter addListener(Lifecycle listener) {
        if (listener instanceof ActiveLifecycle) {
            if (resumables == null) {
                resumables = new ArrayList<>();
            }
            if (!resumables.contains(listener)) {
                resumables.add((ActiveLifecycle) listener);
            }
        } else if (listeners == null) {
            listeners = new ArrayList<>();
            listeners.add(listener);
        } else if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    @Override
    public void onResume() {
        if (resumables != null) {
            // Callbacks must not register listeners on this presenter, because changing the
            // ArrayList during this for-each throws ConcurrentModificationException; the same
            // holds in onPause and onDestroy.
            for (ActiveLifecycle resumable : resumables) {
                resumable.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (resumables != null) {
            for (ActiveLifecycle resumable : resumables) {
                resumable.onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (resumables != null) {
            for (ActiveLifecycle resumable : resumables) {
                resumable.onDestroy();
            }
        }
        if (listeners != null) {
            for (Lifecycle listener : listeners) {
                listener.onDestroy();
            }
        }
        if (contextRef != null) {
            if (contextRef.get() != null) {
                contextRef.clear();
            }
            // The field is set to null, not only cleared, so any later use must null-check
            // contextRef before calling get.
            contextRef = null;
        }
        listeners = null;
        resumables = null;
    }
}
