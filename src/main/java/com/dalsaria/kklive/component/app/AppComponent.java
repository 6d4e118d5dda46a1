/*
 * Declares the application-wide services as seven getters: six remote APIs and a login-info saver.
 * The activity-level component reads six of them through its own providers, so screens get these
 * services without building them.
 */
package com.dalsaria.kklive.component.app;

import com.dalsaria.provider.mine.service.ChannelRemoteApi;
import com.dalsaria.provider.mine.service.CollectRemoteApi;
import com.dalsaria.provider.mine.service.HomeRemoteApi;
import com.dalsaria.provider.mine.service.LiveRemoteApi;
import com.dalsaria.provider.mine.service.LoginInfoSaver;
import com.dalsaria.provider.mine.service.MineApi;
import com.dalsaria.provider.mine.service.SearchRemoteApi;

public interface AppComponent {
    ChannelRemoteApi getChannelRemoteApi();

    CollectRemoteApi getCollectRemoteApi();

    LiveRemoteApi getLiveRemoteApi();

    SearchRemoteApi getSearchRemoteApi();

    LoginInfoSaver getLoginInfoSaver();

    MineApi getMineApi();

    HomeRemoteApi getHomeRemoteApi();
}
