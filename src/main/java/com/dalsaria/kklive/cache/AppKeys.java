package com.dalsaria.kklive.cache;

/**
 * Keys of the analytics services.
 */
public class AppKeys {
    /**
     * TalkingData app id.
     */
    public static String appKey = "YOUR_TALKINGDATA_APP_KEY";
}
