/*
 * Wraps a SearchResultDataList payload in the data field of a BaseHttpResponse, with a plain
 * getter and setter for reading or replacing it.
 */
package com.dalsaria.provider.dal.net.http.response.search;

import com.dalsaria.provider.dal.net.http.entity.search.SearchResultDataList;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

public class SearchResultResponse extends BaseHttpResponse {

    private SearchResultDataList data;

    public SearchResultDataList getData() {
        return data;
    }

    public void setData(SearchResultDataList data) {
        this.data = data;
    }
}
