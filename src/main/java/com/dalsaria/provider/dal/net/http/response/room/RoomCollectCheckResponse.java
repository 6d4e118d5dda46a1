/*
 * Carries a RoomCollectCheckEntity payload in the data field of a BaseHttpResponse, exposed
 * through a plain getter and setter for reading or replacing it.
 */
package com.dalsaria.provider.dal.net.http.response.room;

import com.dalsaria.provider.dal.net.http.entity.room.RoomCollectCheckEntity;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

public class RoomCollectCheckResponse extends BaseHttpResponse {

    private RoomCollectCheckEntity data;

    public RoomCollectCheckEntity getData() {
        return data;
    }

    public void setData(RoomCollectCheckEntity data) {
        this.data = data;
    }
}
