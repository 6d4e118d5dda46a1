/*
 * Holds one live room's data as a plain serializable bean with getters and setters. Its fields
 * have package access, so LiveRoomEntity_RORM in the same package reads and writes them directly
 * when it binds statement values and reads cursor rows. Only id and the seven fields marked @a_2
 * have columns in that mapper's videoRecord table. The other fields are not stored there and come
 * back as null, 0 or false from a cursor.
 */
package com.dalsaria.provider.dal.net.http.entity;

import com.wangjie.rapidorm.a.a.a_2;

import java.io.Serializable;
import java.util.List;

/**
 * 直播房间
 */

public class LiveRoomEntity implements Serializable {

    int id;

    @a_2
    String name;
    @a_2
    String cover;
    @a_2
    int onlineCount;
    @a_2
    String gameName;
    @a_2
    String anchorAvatar;
    @a_2
    String anchorNickname;

    String room_cover;

    long ts;
    /**
     * Written to the table as 1 or 0, and reading any stored value other than 1 gives false.
     */
    @a_2
    boolean live;

    //关注
    boolean subscribed;

    String anchorGender;

    /**
     * Kept as a String, not a number, so no parsing or formatting happens in this class.
     */
    String subscriberCount;

    String url;

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorGender() {
        return anchorGender;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public String getCover() {
        return cover;
    }

    public String getGameName() {
        return gameName;
    }

    public int getId() {
        return id;
    }

    /**
     * Left out of toString and not stored by LiveRoomEntity_RORM; it stays false until setFirst is
     * called.
     */
    boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getName() {
        return name;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    /**
     * Serializing this entity also serializes the list, so the list object itself must be
     * serializable; LiveUrlEntity is. It is left out of toString and out of the table.
     */
    List<LiveUrlEntity> room_urls;

    public List<LiveUrlEntity> getRoom_urls() {
        return room_urls;
    }

    public String getSubscriberCount() {
        return subscriberCount;
    }

    public long getTs() {
        return ts;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorGender(String anchorGender) {
        this.anchorGender = anchorGender;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public void setRoom_urls(List<LiveUrlEntity> room_urls) {
        this.room_urls = room_urls;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setSubscriberCount(String subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Lists every field except room_urls and isFirst. Strings are quoted, and a null one
        // prints as null inside the quotes.
        return "LiveRoomEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", onlineCount=" + onlineCount +
                ", gameName='" + gameName + '\'' +
                ", anchorAvatar='" + anchorAvatar + '\'' +
                ", anchorNickname='" + anchorNickname + '\'' +
                ", room_cover='" + room_cover + '\'' +
                ", ts=" + ts +
                ", live=" + live +
                ", subscribed=" + subscribed +
                ", anchorGender='" + anchorGender + '\'' +
                ", subscriberCount='" + subscriberCount + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
