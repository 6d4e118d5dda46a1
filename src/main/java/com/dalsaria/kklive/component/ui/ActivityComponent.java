/*
 * Declares one injection method for each of five activities and three fragments. A screen calls
 * its method with itself, and the implementation sets that screen's injected members, such as its
 * presenter, before the screen uses them.
 */
package com.dalsaria.kklive.component.ui;

import com.dalsaria.kklive.home.feed.HomeFeedFragment;
import com.dalsaria.kklive.subscribe.SubscribeFragment;
import com.dalsaria.kklive.ui.main.cate.CateFragment;
import com.dalsaria.kklive.ui.main.main.MainActivity;
import com.dalsaria.kklive.ui.mine.MineActivity;
import com.dalsaria.kklive.ui.room.RoomActivity;
import com.dalsaria.kklive.ui.search.SearchActivity;
import com.dalsaria.kklive.ui.splash.SplashActivity;

public interface ActivityComponent {

    void injectSplash(SplashActivity splashActivity);

    void injectMain(MainActivity mainActivity);

    void injectMine(MineActivity mineActivity);

    void injectHomeFeed(HomeFeedFragment homeFeedFragment);

    void injectSubscribe(SubscribeFragment subscribeFragment);

    void injectCate(CateFragment cateFragment);

    void injectRoom(RoomActivity roomActivity);

    void injectSearch(SearchActivity searchActivity);

}
