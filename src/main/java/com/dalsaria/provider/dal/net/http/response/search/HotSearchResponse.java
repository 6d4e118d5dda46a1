/*
 * Holds a list of HomeItemRoom entries from an HTTP response, nested one level deep as data.list
 * on top of BaseHttpResponse.
 */
package com.dalsaria.provider.dal.net.http.response.search;

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class HotSearchResponse extends BaseHttpResponse {

    private HotSearchList data;

    public HotSearchList getData() {
        return data;
    }

    public void setData(HotSearchList data) {
        this.data = data;
    }

    /**
     * This is an inner, non-static class, so each instance is bound to an enclosing
     * HotSearchResponse; its list stays null until set.
     */
    public class HotSearchList implements Serializable {
        private List<HomeItemRoom> list;

        public List<HomeItemRoom> getList() {
            return list;
        }

        public void setList(List<HomeItemRoom> list) {
            this.list = list;
        }
    }

}
