/*
 * Groups HomeFeedItem entries under an optional numeric type.
 */
package com.dalsaria.provider.dal.net.http.entity.home;

import com.dalsaria.provider.json.exclusion.JsonExclude;

import java.io.Serializable;
import java.util.List;

public class HomeFeed implements Serializable {
    @JsonExclude(deserialize = false)
    @SuppressWarnings("unused")
    private List<HomeFeedItem> items;
    @SuppressWarnings("unused")
    private Integer type;

    public List<HomeFeedItem> getItems() {
        return items;
    }

    /**
     * Falls back when type is null, e.g. getType(-1) then returns -1, which HomeItemType.convert
     * maps to UNKNOWN.
     */
    @SuppressWarnings("unused")
    public int getType(int defaultValue) {
        return type != null ? type : defaultValue;
    }

    public void setItems(List<HomeFeedItem> items) {
        this.items = items;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Unboxing a null type here throws NullPointerException.
     */
    @SuppressWarnings("unused")
    public int getType() {
        return type;
    }
}
