/*
 * Serializable event for one download callback: a fixed type tag, the DownloadEntry it concerns
 * and an optional message. The listener in this document builds these and posts them on RxBus. The
 * entry and message can still be replaced after construction, but the type cannot.
 */
package com.dalsaria.flames.provider.bll.application.configuration.phrike;

import com.dalsaria.flames.phrike.entity.DownloadEntry;

import java.io.Serializable;

public class PhrikeApkDownloadEvent implements Serializable {
    /**
     * The type tags; the listener in this document only ever posts the START and UPDATE tags.
     */
    public static final String EVENT_TYPE_START = "event_type_start";
    public static final String EVENT_TYPE_UPDATE = "event_type_update";
    public static final String EVENT_TYPE_TRACE = "event_type_trace";
    public static final String EVENT_TYPE_COMPLETE = "event_type_complete";
    public static final String EVENT_TYPE_ERROR = "event_type_error";

    private final String type;
    private DownloadEntry downloadEntry;

    private String message;

    /**
     * Leaves message null; use the three-argument constructor when a message is needed.
     */
    public PhrikeApkDownloadEvent(String type,  DownloadEntry downloadEntry) {
        this.type = type;
        this.downloadEntry = downloadEntry;
    }

    public PhrikeApkDownloadEvent(String type, String message,  DownloadEntry downloadEntry) {
        this.type = type;
        this.message = message;
        this.downloadEntry = downloadEntry;
    }

    /**
     * Returns the stored entry reference itself; the listener already passes in entry.copy(), so
     * the event holds that result rather than the callback's own entry.
     */
    public com.dalsaria.flames.phrike.entity.DownloadEntry getApkEntity() {
        return downloadEntry;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public void setApkEntity(com.dalsaria.flames.phrike.entity.DownloadEntry apkEntity) {
        this.downloadEntry = apkEntity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
