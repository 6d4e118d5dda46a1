/*
 * Carries a single roomId string on top of BaseHttpResponse, readable through a getter only.
 */
package com.dalsaria.provider.dal.net.http.response.subscribe;

import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

public class SubscribeOptResponse extends BaseHttpResponse {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }

}
