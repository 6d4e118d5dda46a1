/*
 * Read-only message record. getAppid returns def when appid is null or empty, and getAppcode
 * returns def when appcode is null. The read state is the only field with a setter; isRead is true
 * only for exactly "read_yes", so a null or "read_no" value both count as unread.
 */
package com.dalsaria.flames.provider.dal.net.http.entity.message;

import java.io.Serializable;

/**
 * One message. type "1" offers an app, "4" opens the market's page, "7" promotes an app; any other
 * type is a picture only.
 */
public class MessageData implements Serializable {
    private String openid;
    private String type;
    private String typeId;
    private String title;
    private String details;
    private String pic;
    private String litpic;
    private String small;
    private String appid;
    /**
     * Integer, so a missing code stays null and getAppcode can fall back to its default.
     */
    private Integer appcode;
    private String baoming;
    private String download_url;
    private String download_reurl;
    private String download_reurl2;
    private String md5v;
    private String content_length;
    /**
     * "read_yes" or "read_no".
     */
    private String isRead;

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getPic() {
        return pic;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getSmall() {
        return small;
    }

    public String getAppid(String def) {
        // For example, appid "" with def "x" returns "x".
        return appid == null || appid.isEmpty() ? def : appid;
    }

    public int getAppcode(int def) {
        return appcode == null ? def : appcode;
    }

    public String getBaoming() {
        return baoming;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDownload_reurl() {
        return download_reurl;
    }

    public String getDownload_reurl2() {
        return download_reurl2;
    }

    public String getMd5v() {
        return md5v;
    }

    public String getContent_length() {
        return content_length;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * True once the message has been read (stored in the history).
     */
    public boolean isRead() {
        // Putting the constant first makes a null isRead give false instead of throwing.
        return "read_yes".equals(isRead);
    }
}
