/*
 * Holds one live room's details as a plain serializable bean: location, stream, poster and
 * portrait values, counts, levels and room settings, each with a getter and a setter. Unlike
 * LiveRoomEntity it has private fields, no toString and no table mapping, and it shares no code
 * with that class. Unset int fields read as 0, the boolean as false and Strings as null, and no
 * setter checks its input.
 */
package com.dalsaria.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * 直播房间
 */

public class NewLiveRoomEntity implements Serializable {

    /**
     * City and province each come as an id plus a name, stored separately, with nothing keeping
     * the two in step.
     */
    private int cityId;
    private String cityName;
    /**
     * The getter is isIsAutoplay and the setter setIsAutoplay, both built from the field name as
     * written.
     */
    private boolean isAutoplay;
    private String livePoster;
    /**
     * Kept as a String, and no date parsing or time-zone handling is done here.
     */
    private String liveStartTime;
    private String liveStream;
    private String liveType;
    /**
     * maxCount and onlineCount are independent ints, and nothing here keeps onlineCount at or
     * below maxCount or above zero.
     */
    private int maxCount;
    private int onlineCount;
    private String portrait;
    private String poster;
    private int provinceId;
    private String provinceName;
    /**
     * richLevel, starLevel and actorLevel are plain ints whose ranges are not checked.
     */
    private int richLevel;
    /**
     * roomGender is an int while sex is a String, so the two are held in different forms.
     */
    private int roomGender;
    /**
     * roomId and userId are ints, whereas LiveStateEntity keeps its roomId as a String, so
     * matching the two needs a conversion.
     */
    private int roomId;
    private int roomMode;
    private int roomSource;
    private int roomType;
    /**
     * screenType and liveType are free text, with no set of allowed values defined here.
     */
    private String screenType;
    private String sex;
    private int starLevel;
    private String subTitle;
    private String title;
    private int userId;
    private int actorLevel;

    public int getActorLevel() {
        return actorLevel;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns the field as set, which is false until setIsAutoplay is called.
     */
    public boolean isIsAutoplay() {
        return isAutoplay;
    }

    public String getLivePoster() {
        return livePoster;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public String getLiveStream() {
        return liveStream;
    }

    public String getLiveType() {
        return liveType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPoster() {
        return poster;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getRoomGender() {
        return roomGender;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public int getRoomSource() {
        return roomSource;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSex() {
        return sex;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public void setActorLevel(int actorLevel) {
        this.actorLevel = actorLevel;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIsAutoplay(boolean isAutoplay) {
        this.isAutoplay = isAutoplay;
    }

    public void setLivePoster(String livePoster) {
        this.livePoster = livePoster;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setLiveStream(String liveStream) {
        this.liveStream = liveStream;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setRoomGender(int roomGender) {
        this.roomGender = roomGender;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public void setRoomSource(int roomSource) {
        this.roomSource = roomSource;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
