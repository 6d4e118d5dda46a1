package com.dalsaria.flames.provider.dal.net.http.entity.market;

import java.io.Serializable;

/**
 * The market app that type "4" messages open, with its download data.
 */
public class DalsariaMarket implements Serializable {
    /**
     * Fields are filled from outside, since there is no constructor or setter, and are read
     * through getters. They match MessageData's download fields: appid, baoming, downurl with
     * reurl and reurl2, content_length kept as text, and md5v.
     */
    private String appid;
    private String baoming;
    private String downurl;
    private String reurl;
    private String reurl2;
    private String content_length;
    private String md5v;

    public String getAppid() {
        return appid;
    }

    public String getBaoming() {
        return baoming;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getReurl() {
        return reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public String getContent_length() {
        return content_length;
    }

    public String getMd5v() {
        return md5v;
    }
}
