/*
 * Wraps a PostWatchRecordEntity payload in the data field of a BaseHttpResponse, with a plain
 * getter and setter for reading or replacing it.
 */
package com.dalsaria.provider.dal.net.http.response.room;

import com.dalsaria.provider.dal.net.http.entity.room.PostWatchRecordEntity;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

public class PostWatchRecordResponse extends BaseHttpResponse {

    private PostWatchRecordEntity data;

    public PostWatchRecordEntity getData() {
        return data;
    }

    public void setData(PostWatchRecordEntity data) {
        this.data = data;
    }
}
