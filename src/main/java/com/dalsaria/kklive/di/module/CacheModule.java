package com.dalsaria.kklive.di.module;

import com.dalsaria.kklive.KkApplication;
import com.dalsaria.provider.mine.service.PlayerPrefsApi;
import com.dalsaria.provider.room.api.PlayerPrefsRepository;

public class CacheModule {

    /**
     * The application argument is not stored: the settings reach their preferences file through
     * AppConfig's core injector.
     */
    public CacheModule(KkApplication application) {
    }

    public PlayerPrefsApi providePlayerPrefsApi() {
        return new PlayerPrefsRepository();
    }
}
