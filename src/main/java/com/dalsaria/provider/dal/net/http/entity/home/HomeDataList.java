/*
 * Holds one page of home feed results: a list of HomeFeed groups plus paging counters, with plain
 * getters and setters and no logic linking them.
 */
package com.dalsaria.provider.dal.net.http.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeDataList implements Serializable {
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

    /**
     * Returns the stored reference as is; null when no list was set.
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

    public void setList(List<HomeFeed> list) {
        this.list = list;
    }

    @SuppressWarnings("unused")
    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    @SuppressWarnings("unused")
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @SuppressWarnings("unused")
    public void setTotal(int total) {
        this.total = total;
    }

    @SuppressWarnings("unused")
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
