/*
 * Getter and setter pairs for player settings: user id, uuid, player model, definition,
 * bullet-screen toggle and barrage text size, text trans and location. Implementations decide
 * defaults and storage.
 */
package com.dalsaria.provider.mine.service;

public interface PlayerPrefsApi {

    void setUserId(long userId);
    String getPlayerModel();
    long getUserId();
    void setBarrageTextSize(int size);
    void setUuid(String uuid);
    String getUuid();
    boolean isBulletScreenState();
    int getDefinition();
    int getBarrageTextTrans();
    int getBarrageLocation();
    void setDefinition(int definition);
    void setBarrageTextTrans(int barrageTextTrans);
    void setPlayerModel(String playerModel);
    int getBarrageTextSize();
    void setBulletScreenState(boolean bulletScreenState);
    void setBarrageLocation(int barrageLocation);
}
