/*
 * Describes one playback source for a live room, with two play URLs and their settings;
 * LiveRoomEntity keeps a list of these in room_urls. It is a plain serializable bean with no
 * logic.
 */
package com.dalsaria.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * 直播地址
 */

public class LiveUrlEntity implements Serializable {

    private String name;
    /**
     * Either URL field may be null when unset, and nothing here checks them or picks between them.
     */
    private String sdPlayUrl;
    private String shdPlayUrl;
    private String protocol;
    /**
     * Held as a String rather than a boolean, and effectiveTime likewise stays unparsed text, so
     * any conversion happens outside this class.
     */
    private String isUseP2p;
    private String liveSourceId;
    private String effectiveTime;

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getIsUseP2p() {
        return isUseP2p;
    }

    public String getLiveSourceId() {
        return liveSourceId;
    }

    public String getName() {
        return name;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getSdPlayUrl() {
        return sdPlayUrl;
    }

    public String getShdPlayUrl() {
        return shdPlayUrl;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setIsUseP2p(String isUseP2p) {
        this.isUseP2p = isUseP2p;
    }

    public void setLiveSourceId(String liveSourceId) {
        this.liveSourceId = liveSourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSdPlayUrl(String sdPlayUrl) {
        this.sdPlayUrl = sdPlayUrl;
    }

    public void setShdPlayUrl(String shdPlayUrl) {
        this.shdPlayUrl = shdPlayUrl;
    }
}
