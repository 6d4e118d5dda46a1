/*
 * Holds one page of search results: a key string, HomeFeed groups shaped like the home feed, and
 * paging counters, with no logic tying them together.
 */
package com.dalsaria.provider.dal.net.http.entity.search;

import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;

import java.io.Serializable;
import java.util.List;

public class SearchResultDataList implements Serializable {
    @SuppressWarnings("unused")
    private String key;
    @SuppressWarnings("unused")
    private List<HomeFeed> list;
    @SuppressWarnings("unused")
    private String nowPage;
    @SuppressWarnings("unused")
    private String pageSize;
    @SuppressWarnings("unused")
    private int total;
    @SuppressWarnings("unused")
    private int totalPage;

    public String getKey() {
        return key;
    }

    /**
     * Null when no list was set.
     */
    public List<HomeFeed> getList() {
        return list;
    }

    public String getNowPage() {
        return nowPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setList(List<HomeFeed> list) {
        this.list = list;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
