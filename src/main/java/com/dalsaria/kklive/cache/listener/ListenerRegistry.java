/*
 * Singleton registry that each BaseActivity joins and leaves. register skips an activity already
 * present, so each instance appears once at its first position, and both methods lock on the
 * shared instance so calls from several threads do not interleave.
 */
package com.dalsaria.kklive.cache.listener;

import com.dalsaria.kklive.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The BaseActivities alive in the process, in the order they were created.
 */
public class ListenerRegistry {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<BaseActivity> activities = new ArrayList<>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(BaseActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void unregister(BaseActivity activity) {
        activities.remove(activity);
    }
}
