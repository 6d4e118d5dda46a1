/*
 * Carries one live room entry: the room, its user, location, stream address, cover images and
 * counters. It extends HomeFeedItem so it can sit in a HomeFeed item list, and HomeItemTwoFix and
 * LiveDetailEntity build on it. Each field has only a plain getter and setter; none validates,
 * converts or derives a value. Int fields read 0 and String fields read null when never set, so an
 * unset roomId and a roomId of 0 look the same.
 */
package com.dalsaria.provider.dal.net.http.entity.home;

public class HomeItemRoom extends HomeFeedItem {

    //title	String	直播标题
    private String title;
    //fansCount	String	粉丝数
    private String fansCount;
    //followsCount	String	关注数
    private String followsCount;
    //    actorLevel	int	主播等级
    private int actorLevel;
    //    richLevel	int	用户等级
    private int richLevel;
    //starLevel	int	明星等级
    private int starLevel;
    //    sex	String	男女
    private String sex;
    //roomId	int	房间id
    private int roomId;
    //userId	int	用户Id
    private int userId;
    //provinceId	int	省id
    private int provinceId;
    //cityId	int	市id
    private int cityId;
    //livePoster	String	视频封面
    private String livePoster;
    //liveStartTime	String	直播开始时间
    private String liveStartTime;
    //pic	String	用户图片
    private String pic;
    //liveType	int	直播类型
    private int liveType;
    //maxCount	int	最大观看人数
    private int maxCount;
    //onlineCount	String	在线观看人数
    private String onlineCount;
    //portrait	String	用户头像
    private String portrait;
    //subTitle	String	直播副标题
    private String subTitle;
    //roomType	int	房间类型
    private int roomType;
    //roomSource	int	房间来源
    private int roomSource;
    //roomGender	int	房间男女类型
    private int roomGender;
    //roomMode	int	房间模式
    private int roomMode;
    //liveStream	String	直播流
    private String liveStream;
    //poster	String	直播封面
    private String poster;
    //provinceName	String	省名称
    private String provinceName;
    //cityName	String	市名称
    private String cityName;
    //screenType	String	屏幕类型

    private String screenType;
    /**
     * Has no source comment; reads false unless set through setIsAutoplay.
     */
    private boolean isAutoplay;

    /**
     * Host level as an int, kept apart from richLevel and starLevel; no range is enforced.
     */
    public int getActorLevel() {
        return actorLevel;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Name and id of the city are stored independently; nothing checks that cityName matches
     * cityId.
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * Fan and follow counts arrive as text, unlike maxCount, so callers must parse them and handle
     * null or non-numeric values.
     */
    public String getFansCount() {
        return fansCount;
    }

    public String getFollowsCount() {
        return followsCount;
    }

    /**
     * livePoster and poster are two separate cover fields; neither falls back to the other when
     * empty.
     */
    public String getLivePoster() {
        return livePoster;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    /**
     * Stream address is returned as given; no format or protocol check is made here.
     */
    public String getLiveStream() {
        return liveStream;
    }

    public int getLiveType() {
        return liveType;
    }

    /**
     * maxCount is an int while onlineCount is a String, so comparing them needs parsing first.
     */
    public int getMaxCount() {
        return maxCount;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getPic() {
        return pic;
    }

    /**
     * pic and portrait are independent image fields with no fallback between them.
     */
    public String getPortrait() {
        return portrait;
    }

    public String getPoster() {
        return poster;
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * As with the city pair, provinceName and provinceId are not cross-checked.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getRoomGender() {
        return roomGender;
    }

    /**
     * Returns 0 when the room id was never set, which can't be told apart from a real id of 0.
     */
    public int getRoomId() {
        return roomId;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public int getRoomSource() {
        return roomSource;
    }

    /**
     * roomType, roomSource, roomGender and roomMode are raw int codes; no enum here maps them.
     */
    public int getRoomType() {
        return roomType;
    }

    /**
     * Screen type is free text; no allowed values are checked.
     */
    public String getScreenType() {
        return screenType;
    }

    /**
     * Sex is stored as a String, not a code, and passed through unchanged.
     */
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

    /**
     * User id is kept apart from roomId; both default to 0.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Accessor name repeats the field's own is prefix, giving isIsAutoplay rather than isAutoplay.
     */
    public boolean isIsAutoplay() {
        return isAutoplay;
    }

    @SuppressWarnings("unused")
    public void setActorLevel(int actorLevel) {
        this.actorLevel = actorLevel;
    }

    @SuppressWarnings("unused")
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @SuppressWarnings("unused")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @SuppressWarnings("unused")
    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    @SuppressWarnings("unused")
    public void setFollowsCount(String followsCount) {
        this.followsCount = followsCount;
    }

    /**
     * Pairs with isIsAutoplay; both are named from the field isAutoplay with its prefix kept.
     */
    @SuppressWarnings("unused")
    public void setIsAutoplay(boolean isAutoplay) {
        this.isAutoplay = isAutoplay;
    }

    @SuppressWarnings("unused")
    public void setLivePoster(String livePoster) {
        this.livePoster = livePoster;
    }

    @SuppressWarnings("unused")
    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    @SuppressWarnings("unused")
    public void setLiveStream(String liveStream) {
        this.liveStream = liveStream;
    }

    @SuppressWarnings("unused")
    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @SuppressWarnings("unused")
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @SuppressWarnings("unused")
    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    @SuppressWarnings("unused")
    public void setPic(String pic) {
        this.pic = pic;
    }

    @SuppressWarnings("unused")
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    @SuppressWarnings("unused")
    public void setPoster(String poster) {
        this.poster = poster;
    }

    @SuppressWarnings("unused")
    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    @SuppressWarnings("unused")
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @SuppressWarnings("unused")
    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    @SuppressWarnings("unused")
    public void setRoomGender(int roomGender) {
        this.roomGender = roomGender;
    }

    @SuppressWarnings("unused")
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @SuppressWarnings("unused")
    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    @SuppressWarnings("unused")
    public void setRoomSource(int roomSource) {
        this.roomSource = roomSource;
    }

    @SuppressWarnings("unused")
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    @SuppressWarnings("unused")
    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    @SuppressWarnings("unused")
    public void setSex(String sex) {
        this.sex = sex;
    }

    @SuppressWarnings("unused")
    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    @SuppressWarnings("unused")
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @SuppressWarnings("unused")
    public void setTitle(String title) {
        this.title = title;
    }

    @SuppressWarnings("unused")
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
