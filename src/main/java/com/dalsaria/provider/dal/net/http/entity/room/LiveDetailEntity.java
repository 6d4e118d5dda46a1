/*
 * Extends the room entry with a subscription flag and a QRCodeInfo jump; the flag reads false and
 * jump null until set.
 */
package com.dalsaria.provider.dal.net.http.entity.room;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

public class LiveDetailEntity extends HomeItemRoom {
    private boolean isSubscribed;
    private QRCodeInfo jump;

    public QRCodeInfo getJump() {
        return jump;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setJump(QRCodeInfo jump) {
        this.jump = jump;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }
}
