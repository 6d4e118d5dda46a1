/*
 * Maps integer item codes to view item kinds, with UNKNOWN as the catch-all.
 */
package com.dalsaria.provider.dal.net.http.entity.home;

public enum HomeItemType {
    /**
     * 主动态Item
     */
    TITLE(100),
    HEADER(101),
    REC(102),
    PEOPLE(103),
    TWOFIX(104),
    /**
     * 搜索Item
     */
    SEARCH(105),
    SEARCH_NO_DATA(106),
    /**
     * 默认Item
     */
    UNKNOWN(-1);

    int code;

    HomeItemType(int code) {
        this.code = code;
    }

    /**
     * Linear scan of values(); an unlisted code such as 107 returns UNKNOWN, never null.
     */
    public static HomeItemType convert(int code) {
        for (HomeItemType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
