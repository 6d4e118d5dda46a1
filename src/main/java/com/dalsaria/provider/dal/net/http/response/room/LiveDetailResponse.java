/*
 * Wraps a LiveDetailEntity payload in the data field of a BaseHttpResponse, with a plain getter
 * and setter for it.
 */
package com.dalsaria.provider.dal.net.http.response.room;

import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

public class LiveDetailResponse extends BaseHttpResponse {

    private LiveDetailEntity data;

    public LiveDetailEntity getData() {
        return data;
    }

    public void setData(LiveDetailEntity data) {
        this.data = data;
    }
}
