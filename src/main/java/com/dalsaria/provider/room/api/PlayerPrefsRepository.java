/*
 * Player settings stored in the injected SharedPrefs: each getter reads one key with a fixed
 * default, and each setter writes that key then commits right away through saveData. Getters and
 * setters of a pair share the same key string, so renaming one side breaks the round trip.
 */
package com.dalsaria.provider.room.api;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;
import com.dalsaria.provider.mine.service.PlayerPrefsApi;
import com.dalsaria.provider.prefs.SharedPrefs;

public class PlayerPrefsRepository extends BaseRemoteRepository implements PlayerPrefsApi {

    SharedPrefs prefs;

    public PlayerPrefsRepository() {
        // Injected via getCoreInjector(), unlike the network repositories. prefs must be set before
        // any accessor runs.
        getCoreInjector().inject(this);
    }

    @Override
    public String getPlayerModel() {
        // Defaults to "hard" when no model has been stored.
        return prefs.getString("player_model", "hard");
    }

    @Override
    public void setUserId(long userId) {
        prefs.putLong("PREFS_GLOBAL_USER_ID", userId);
        saveData();
    }

    @Override
    public long getUserId() {
        // Falls back to UserInfoEntity.USER_NOT_LOGIN_USER_ID when no id has been saved.
        return prefs.getLong("PREFS_GLOBAL_USER_ID", UserInfoEntity.USER_NOT_LOGIN_USER_ID);
    }

    @Override
    public void setBarrageTextSize(int barrageTextSize) {
        prefs.putInt("barrage_text_size", barrageTextSize);
        saveData();
    }

    @Override
    public void setUuid(String uuid) {
        prefs.putString("uuid", uuid);
        saveData();
    }

    @Override
    public String getUuid() {
        // Defaults to an empty string when none is stored.
        return prefs.getString("uuid", "");
    }

    @Override
    public boolean isBulletScreenState() {
        // The bullet screen state defaults to true.
        return prefs.getBoolean("bullet_screen_state", true);
    }

    @Override
    public int getDefinition() {
        int definition = prefs.getInt("definition", 1);
        // A stored 0 is read as 1, as is a missing key; for example stored 0 gives 1 and stored 3
        // gives 3, so this never returns 0.
        return definition == 0 ? 1 : definition;
    }

    @Override
    public int getBarrageTextTrans() {
        return prefs.getInt("barrage_text_trans", 0);
    }

    @Override
    public int getBarrageLocation() {
        return prefs.getInt("barrage_location", 2);
    }


    @Override
    public void setDefinition(int definition) {
        prefs.putInt("definition", definition);
        saveData();
    }

    @Override
    public void setBarrageTextTrans(int barrageTextTrans) {
        prefs.putInt("barrage_text_trans", barrageTextTrans);
        saveData();
    }

    @Override
    public void setPlayerModel(String playerModel) {
        prefs.putString("player_model", playerModel);
        saveData();
    }

    @Override
    public int getBarrageTextSize() {
        // Same key as setBarrageTextSize, with default 2.
        return prefs.getInt("barrage_text_size", 2);
    }

    @Override
    public void setBulletScreenState(boolean bulletScreenState) {
        prefs.putBoolean("bullet_screen_state", bulletScreenState);
        saveData();
    }

    @Override
    public void setBarrageLocation(int barrageLocation) {
        prefs.putInt("barrage_location", barrageLocation);
        saveData();
    }

    /**
     * Every setter calls this after its put, so each change is committed on its own rather than
     * batched.
     */
    private void saveData() {
        prefs.commit();
    }
}
