/*
 * Holds the main menu entities of an HTTP response, nested one level deep as data.list on top of
 * BaseHttpResponse.
 */
package com.dalsaria.provider.dal.net.http.response.main;

import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class MainMenuResponse extends BaseHttpResponse {

    private MainMenuListEntity data;

    public MainMenuListEntity getData() {
        return data;
    }

    public void setData(MainMenuListEntity data) {
        this.data = data;
    }

    /**
     * This is an inner, non-static class, so each instance is bound to an enclosing
     * MainMenuResponse; its list may be null until set.
     */
    public class MainMenuListEntity implements Serializable {
        private List<MainMenuEntity> list;

        public List<MainMenuEntity> getList() {
            return list;
        }

        public void setList(List<MainMenuEntity> list) {
            this.list = list;
        }
    }
}
