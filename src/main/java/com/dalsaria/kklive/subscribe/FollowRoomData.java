/*
 * Holds one group of home rooms; FollowAdapter binds each entry's list in two rows, one in each
 * group.
 */
package com.dalsaria.kklive.subscribe;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

import java.util.List;

public class FollowRoomData {

    private List<HomeItemRoom> rooms;

    public List<HomeItemRoom> getRooms() {
        return rooms;
    }

    public void setRooms(List<HomeItemRoom> rooms) {
        this.rooms = rooms;
    }
}
