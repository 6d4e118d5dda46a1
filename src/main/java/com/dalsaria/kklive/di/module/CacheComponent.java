package com.dalsaria.kklive.di.module;

import com.dalsaria.provider.mine.service.PlayerPrefsApi;

/**
 * The app's local settings: the stored user id, device uuid, player and barrage choices.
 */
public interface CacheComponent {
    PlayerPrefsApi getPlayerPrefsApi();
}
