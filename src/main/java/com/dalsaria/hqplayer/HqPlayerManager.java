package com.dalsaria.hqplayer;

import com.dalsaria.hqplayer.constant.HqPlayerType;

/**
 * Process-wide player settings, read by HqVideoView on each play and by MediaPlayerImpl.
 */
public class HqPlayerManager {

    private static final HqPlayerManager INSTANCE = new HqPlayerManager();

    private boolean debugMode;
    private HqPlayerType[] playerTypes;
    /**
     * 1 plays once; MediaPlayerImpl loops above 1.
     */
    private int loopCount = 1;

    private HqPlayerManager() {
    }

    public static HqPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * The first type is the one a new play uses.
     */
    public void setPlayerTypes(HqPlayerType[] playerTypes) {
        this.playerTypes = playerTypes;
    }

    public HqPlayerType[] getPlayerTypes() {
        return playerTypes;
    }

    public int getLoopCount() {
        return loopCount;
    }
}
