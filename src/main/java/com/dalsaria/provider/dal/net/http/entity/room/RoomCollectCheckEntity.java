package com.dalsaria.provider.dal.net.http.entity.room;

import java.io.Serializable;

/**
 * status 1 means the user has collected the room.
 */
public class RoomCollectCheckEntity implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
