/*
 * Keeps the Presenter only weakly, so holding this module does not keep it alive; getActivity
 * returns null once it has been collected.
 */
package com.dalsaria.kklive.component.ui;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import java.lang.ref.WeakReference;

public class ActivityModule {

    private WeakReference<Presenter> activityRef;

    public ActivityModule(Presenter activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Presenter getActivity() {
        return activityRef == null ? null : activityRef.get();
    }
}
