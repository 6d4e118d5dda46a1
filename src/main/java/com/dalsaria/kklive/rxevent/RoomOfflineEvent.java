package com.dalsaria.kklive.rxevent;

import java.io.Serializable;

/**
 * Description: RoomOfflineEvent: 房间 下播<br>
 */
public class RoomOfflineEvent implements Serializable {
    public RoomOfflineEvent(){

    }
}
