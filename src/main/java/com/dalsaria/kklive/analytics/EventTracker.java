/*
 * Keeps one lazily created tracker and forwards each event id to MobclickAgent.onEvent with the
 * application context from KkApplication.
 */
package com.dalsaria.kklive.analytics;

import com.dalsaria.kklive.KkApplication;
import com.dalsaria.provider.network.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class EventTracker {

    private static EventTracker instance;

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /**
     * Ids that StringUtils.isEmpty reports as empty are dropped, so nothing is sent for them.
     */
    public void reportEvent(String eventId) {
        if (!StringUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(KkApplication.getInstance(), eventId);
        }
    }


}
