/*
 * Wraps a HomeDataList payload in the data field of a BaseHttpResponse, with a plain getter and
 * setter for reading or replacing it.
 */
package com.dalsaria.provider.dal.net.http.response.home;

import com.dalsaria.provider.dal.net.http.entity.home.HomeDataList;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

public class HomeDataResponse extends BaseHttpResponse {

    private HomeDataList data;

    public HomeDataList getData() {
        return data;
    }

    public void setData(HomeDataList data) {
        this.data = data;
    }
}
