/*
 * Carries a NewLiveUrlEntity payload in the data field of a BaseHttpResponse, read or replaced
 * through a plain getter and setter.
 */
package com.dalsaria.provider.dal.net.http.response.room;

import com.dalsaria.provider.dal.net.http.entity.room.NewLiveUrlEntity;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

public class LiveUrlResponse extends BaseHttpResponse {

    private NewLiveUrlEntity data;

    public NewLiveUrlEntity getData() {
        return data;
    }

    public void setData(NewLiveUrlEntity data) {
        this.data = data;
    }
}
