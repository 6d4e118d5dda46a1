/*
 * Maps each remote-API interface to the repository class that implements it. Every method returns
 * a new instance and nothing is cached here, so whether one instance is shared depends entirely on
 * the factory or provider that calls it.
 */
package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.ChannelRemoteApi;
import com.dalsaria.provider.mine.service.CollectRemoteApi;
import com.dalsaria.provider.mine.service.HomeRemoteApi;
import com.dalsaria.provider.mine.service.LiveRemoteApi;
import com.dalsaria.provider.mine.service.LoginInfoSaver;
import com.dalsaria.provider.mine.service.MineApi;
import com.dalsaria.provider.mine.service.SearchRemoteApi;
import com.dalsaria.provider.room.api.ChannelRepository;
import com.dalsaria.provider.room.api.CollectRepository;
import com.dalsaria.provider.room.api.HomeRepository;
import com.dalsaria.provider.room.api.LoginRepository;
import com.dalsaria.provider.room.api.RoomRepository;
import com.dalsaria.provider.room.api.SearchRepository;
import com.dalsaria.provider.room.api.UserRepository;

/**
 * Makes the remote repositories. Each one injects itself through AppConfig's provider injector
 * when built, so none may be asked for before AppConfig.initInjectors has run.
 */
public class RepositoryModule {

    public ChannelRemoteApi provideChannelRemoteApi() {
        return new ChannelRepository();
    }

    public SearchRemoteApi provideSearchRemoteApi() {
        return new SearchRepository();
    }

    public HomeRemoteApi provideHomeRemoteApi() {
        return new HomeRepository();
    }

    /**
     * LiveRemoteApi is served by RoomRepository, not by a class named after the interface.
     */
    public LiveRemoteApi provideLiveRemoteApi() {
        return new RoomRepository();
    }

    /**
     * MineApi is backed by UserRepository.
     */
    public MineApi provideMineApi() {
        return new UserRepository();
    }

    public CollectRemoteApi provideCollectRemoteApi() {
        return new CollectRepository();
    }

    /**
     * The login saver comes from the same repository package as the remote APIs.
     */
    public LoginInfoSaver provideLoginInfoSaver() {
        return new LoginRepository();
    }
}
