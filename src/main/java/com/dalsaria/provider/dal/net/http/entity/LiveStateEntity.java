/*
 * Carries a room id and its online state, both held as Strings; this class does no parsing, so
 * callers interpret the online value themselves.
 */
package com.dalsaria.provider.dal.net.http.entity;

import java.io.Serializable;

public class LiveStateEntity implements Serializable {

    private String roomId;
    private String isOnline;

    public String getIsOnline() {
        return isOnline;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
