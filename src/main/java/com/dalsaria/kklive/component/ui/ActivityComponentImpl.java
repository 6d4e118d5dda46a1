/*
 * Wires the presenters and screens around one Presenter taken from an ActivityModule. A Builder
 * takes that module and an AppComponent, which supplies the remote APIs, and build refuses to run
 * without either. initialize then chains three layers for each screen: adapters that fetch an API
 * from the AppComponent, member injectors that put those APIs into a presenter, and presenter
 * factories that combine that injector with the module's Presenter. Each inject method hands its
 * screen to an injector built from the matching presenter factory.
 */
package com.dalsaria.kklive.component.ui;

import com.dalsaria.kklive.component.app.AppComponent;
import com.dalsaria.kklive.home.feed.HomeFeedFragment;
import com.dalsaria.kklive.home.feed.HomeFeedFragment_MembersInjector;
import com.dalsaria.kklive.home.feed.HomeFeedPresenter;
import com.dalsaria.kklive.home.feed.HomeFeedPresenter_Factory;
import com.dalsaria.kklive.home.feed.HomeFeedPresenter_MembersInjector;
import com.dalsaria.kklive.subscribe.SubscribeFragment;
import com.dalsaria.kklive.subscribe.SubscribeFragmentMembersInjector;
import com.dalsaria.kklive.subscribe.SubscribePresenter;
import com.dalsaria.kklive.subscribe.SubscribePresenterFactory;
import com.dalsaria.kklive.subscribe.SubscribePresenterMembersInjector;
import com.dalsaria.kklive.ui.main.cate.CateFragment;
import com.dalsaria.kklive.ui.main.cate.CateFragmentMembersInjector;
import com.dalsaria.kklive.ui.main.cate.CatePresenterFactory;
import com.dalsaria.kklive.ui.main.cate.CatePresenterImpl;
import com.dalsaria.kklive.ui.main.cate.CatePresenterMembersInjector;
import com.dalsaria.kklive.ui.main.main.MainActivity;
import com.dalsaria.kklive.ui.main.main.MainActivityMembersInjector;
import com.dalsaria.kklive.ui.main.main.MainPresenter;
import com.dalsaria.kklive.ui.main.main.MainPresenterFactory;
import com.dalsaria.kklive.ui.main.main.MainPresenterMembersInjector;
import com.dalsaria.kklive.ui.mine.MineActivity;
import com.dalsaria.kklive.ui.mine.MineActivityMembersInjector;
import com.dalsaria.kklive.ui.mine.MinePresenterFactory;
import com.dalsaria.kklive.ui.mine.MinePresenterImpl;
import com.dalsaria.kklive.ui.mine.MinePresenterMembersInjector;
import com.dalsaria.kklive.ui.room.RoomActivity;
import com.dalsaria.kklive.ui.room.RoomActivityMembersInjector;
import com.dalsaria.kklive.ui.room.RoomPresenter;
import com.dalsaria.kklive.ui.room.RoomPresenterFactory;
import com.dalsaria.kklive.ui.room.RoomPresenterMembersInjector;
import com.dalsaria.kklive.ui.search.SearchActivity;
import com.dalsaria.kklive.ui.search.SearchActivityMembersInjector;
import com.dalsaria.kklive.ui.search.SearchPresenter;
import com.dalsaria.kklive.ui.search.SearchPresenterFactory;
import com.dalsaria.kklive.ui.search.SearchPresenterMembersInjector;
import com.dalsaria.kklive.ui.splash.SplashActivity;
import com.dalsaria.kklive.ui.splash.SplashActivityMembersInjector;
import com.dalsaria.kklive.ui.splash.SplashPresenter;
import com.dalsaria.kklive.ui.splash.SplashPresenter_Factory;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.provider.mine.service.ChannelRemoteApi;
import com.dalsaria.provider.mine.service.CollectRemoteApi;
import com.dalsaria.provider.mine.service.HomeRemoteApi;
import com.dalsaria.provider.mine.service.LiveRemoteApi;
import com.dalsaria.provider.mine.service.MineApi;
import com.dalsaria.provider.mine.service.SearchRemoteApi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Every presenter factory below receives this same provider. It is not cached, so each get
     * reads the ActivityModule's weak reference again and throws if the referenced object has been
     * collected.
     */
    private Provider<Presenter> presenterProvider;
    private Provider<SplashPresenter> splashPresenterProvider;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    /**
     * The API fields are adapters over the AppComponent, each created once and shared. The channel
     * adapter feeds the main and category presenters, mine feeds the mine and home-feed
     * presenters, live feeds the home-feed and room presenters, and collect feeds the subscribe
     * and room presenters.
     */
    private Provider<ChannelRemoteApi> channelRemoteApiProvider;
    private MembersInjector<MainPresenter> mainPresenterMembersInjector;
    private Provider<MainPresenter> mainPresenterProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private Provider<MineApi> mineApiProvider;
    private MembersInjector<MinePresenterImpl> minePresenterImplMembersInjector;
    private Provider<MinePresenterImpl> minePresenterImplProvider;
    private MembersInjector<MineActivity> mineActivityMembersInjector;
    private Provider<HomeRemoteApi> homeRemoteApiProvider;
    private Provider<LiveRemoteApi> liveRemoteApiProvider;
    private MembersInjector<HomeFeedPresenter> homeFeedPresenterMembersInjector;
    private Provider<HomeFeedPresenter> homeFeedPresenterProvider;
    private MembersInjector<HomeFeedFragment> homeFeedFragmentMembersInjector;
    private Provider<CollectRemoteApi> collectRemoteApiProvider;
    private MembersInjector<SubscribePresenter> subscribePresenterMembersInjector;
    private Provider<SubscribePresenter> subscribePresenterProvider;
    private MembersInjector<SubscribeFragment> subscribeFragmentMembersInjector;
    private MembersInjector<CatePresenterImpl> catePresenterImplMembersInjector;
    private Provider<CatePresenterImpl> catePresenterImplProvider;
    private MembersInjector<CateFragment> cateFragmentMembersInjector;
    private MembersInjector<RoomPresenter> roomPresenterMembersInjector;
    private Provider<RoomPresenter> roomPresenterProvider;
    private MembersInjector<RoomActivity> roomActivityMembersInjector;
    private Provider<SearchRemoteApi> searchRemoteApiProvider;
    private MembersInjector<SearchPresenter> searchPresenterMembersInjector;
    private Provider<SearchPresenter> searchPresenterProvider;
    private MembersInjector<SearchActivity> searchActivityMembersInjector;

    /**
     * Returns an empty builder; both required parts are checked only when build runs.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reached only from Builder.build, after the ActivityModule and AppComponent have both been
     * checked as non-null, so initialize can read them without checks of its own.
     */
    private ActivityComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters because each create call receives a field's current value. An API adapter must
     * be assigned before the member injector that uses it, that injector before its presenter
     * factory, and the factory before the screen's injector. For example, moving the
     * mineApiProvider assignment below the home-feed injector would hand that injector null.
     */
    private void initialize(final Builder builder) {
        // Comes first because every presenter factory below takes it.
        this.presenterProvider = ActivityFactory.create(builder.activityModule);
        // The splash presenter gets a no-op members injector, so nothing from the AppComponent is
        // injected into it. In this wiring it depends only on the Presenter provider.
        this.splashPresenterProvider = SplashPresenter_Factory.create(MembersInjectors.noOp(), presenterProvider);
        this.splashActivityMembersInjector = SplashActivityMembersInjector.create(splashPresenterProvider);
        // The adapter keeps builder.appComponent, which build has already checked as non-null, and
        // asks it again on every get.
        this.channelRemoteApiProvider = new com.dalsaria.kklive.component.ui.ActivityComponentImpl.ChannelRemoteApiProvider(builder.appComponent);
        this.mainPresenterMembersInjector = MainPresenterMembersInjector.create(channelRemoteApiProvider);
        // The same pattern repeats for each screen. The presenter factory gets the member injector
        // built just before it plus the shared Presenter provider, and the screen's injector then
        // gets that presenter factory.
        this.mainPresenterProvider = MainPresenterFactory.create(mainPresenterMembersInjector, presenterProvider);
        this.mainActivityMembersInjector = MainActivityMembersInjector.create(mainPresenterProvider);
        // Created here for the mine presenter and reused below by the home-feed presenter's
        // injector.
        this.mineApiProvider = new com.dalsaria.kklive.component.ui.ActivityComponentImpl.MineApiProvider(builder.appComponent);
        this.minePresenterImplMembersInjector = MinePresenterMembersInjector.create(mineApiProvider);
        this.minePresenterImplProvider = MinePresenterFactory.create(minePresenterImplMembersInjector, presenterProvider);
        this.mineActivityMembersInjector = MineActivityMembersInjector.create(minePresenterImplProvider);
        this.homeRemoteApiProvider = new com.dalsaria.kklive.component.ui.ActivityComponentImpl.HomeRemoteApiProvider(builder.appComponent);
        this.liveRemoteApiProvider = new com.dalsaria.kklive.component.ui.ActivityComponentImpl.LiveRemoteApiProvider(builder.appComponent);
        // The home-feed presenter is the one presenter here that takes three APIs: home, mine and
        // live, passed in that order.
        this.homeFeedPresenterMembersInjector = HomeFeedPresenter_MembersInjector.create(homeRemoteApiProvider, mineApiProvider, liveRemoteApiProvider);
        this.homeFeedPresenterProvider = HomeFeedPresenter_Factory.create(homeFeedPresenterMembersInjector, presenterProvider);
        this.homeFeedFragmentMembersInjector = HomeFeedFragment_MembersInjector.create(homeFeedPresenterProvider);
        // Created here for the subscribe presenter and reused below by the room presenter.
        this.collectRemoteApiProvider = new com.dalsaria.kklive.component.ui.ActivityComponentImpl.CollectRemoteApiProvider(builder.appComponent);
        this.subscribePresenterMembersInjector = SubscribePresenterMembersInjector.create(collectRemoteApiProvider);
        this.subscribePresenterProvider = SubscribePresenterFactory.create(subscribePresenterMembersInjector, presenterProvider);
        this.subscribeFragmentMembersInjector = SubscribeFragmentMembersInjector.create(subscribePresenterProvider);
        // The category presenter reuses the channel adapter made for the main presenter instead of
        // creating a second one.
        this.catePresenterImplMembersInjector = CatePresenterMembersInjector.create(channelRemoteApiProvider);
        this.catePresenterImplProvider = CatePresenterFactory.create(catePresenterImplMembersInjector, presenterProvider);
        this.cateFragmentMembersInjector = CateFragmentMembersInjector.create(catePresenterImplProvider);
        // The room presenter takes the live and collect adapters, which were created earlier for
        // the home-feed and subscribe presenters.
        this.roomPresenterMembersInjector = RoomPresenterMembersInjector.create(liveRemoteApiProvider, collectRemoteApiProvider);
        this.roomPresenterProvider = RoomPresenterFactory.create(roomPresenterMembersInjector, presenterProvider);
        this.roomActivityMembersInjector = RoomActivityMembersInjector.create(roomPresenterProvider);
        // This adapter feeds only the search presenter.
        this.searchRemoteApiProvider = new com.dalsaria.kklive.component.ui.ActivityComponentImpl.SearchRemoteApiProvider(builder.appComponent);
        this.searchPresenterMembersInjector = SearchPresenterMembersInjector.create(searchRemoteApiProvider);
        this.searchPresenterProvider = SearchPresenterFactory.create(searchPresenterMembersInjector, presenterProvider);
        this.searchActivityMembersInjector = SearchActivityMembersInjector.create(searchPresenterProvider);
    }

    /**
     * Like the other inject methods, this only delegates to the injector chosen in initialize, and
     * the screen's members come from that injector's presenter provider. It adds no null check of
     * its own.
     */
    @Override
    public void injectSplash(SplashActivity splashActivity) {
        this.splashActivityMembersInjector.injectMembers(splashActivity);
    }

    @Override
    public void injectMain(MainActivity mainActivity) {
        this.mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void injectMine(MineActivity mineActivity) {
        this.mineActivityMembersInjector.injectMembers(mineActivity);
    }

    @Override
    public void injectHomeFeed(HomeFeedFragment homeFeedFragment) {
        this.homeFeedFragmentMembersInjector.injectMembers(homeFeedFragment);
    }

    @Override
    public void injectSubscribe(SubscribeFragment subscribeFragment) {
        this.subscribeFragmentMembersInjector.injectMembers(subscribeFragment);
    }

    @Override
    public void injectCate(CateFragment cateFragment) {
        this.cateFragmentMembersInjector.injectMembers(cateFragment);
    }

    /**
     * The room screen's presenter is the one that needs both the live and collect APIs.
     */
    @Override
    public void injectRoom(RoomActivity roomActivity) {
        this.roomActivityMembersInjector.injectMembers(roomActivity);
    }

    @Override
    public void injectSearch(SearchActivity searchActivity) {
        this.searchActivityMembersInjector.injectMembers(searchActivity);
    }

    /**
     * Adapts AppComponent.getSearchRemoteApi to the Provider interface. It keeps the component
     * rather than the API, so every get calls the component again; with AppComponentImpl, that
     * call returns the same cached instance each time.
     */
    private static class SearchRemoteApiProvider implements Provider<SearchRemoteApi> {
        private final AppComponent appComponent;

        SearchRemoteApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * A null from the component throws NullPointerException with the given message instead of
         * passing null into a presenter.
         */
        @Override
        public SearchRemoteApi get() {
            SearchRemoteApi searchRemoteApi = appComponent.getSearchRemoteApi();
            Preconditions.checkNotNull(searchRemoteApi, "Cannot return null from a non-@Nullable component method");
            return searchRemoteApi;
        }
    }

    /**
     * Same shape as SearchRemoteApiProvider, for the collect API used by the subscribe and room
     * presenters.
     */
    private static class CollectRemoteApiProvider implements Provider<CollectRemoteApi> {
        private final AppComponent appComponent;

        CollectRemoteApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CollectRemoteApi get() {
            CollectRemoteApi collectRemoteApi = appComponent.getCollectRemoteApi();
            Preconditions.checkNotNull(collectRemoteApi, "Cannot return null from a non-@Nullable component method");
            return collectRemoteApi;
        }
    }

    /**
     * Same shape as SearchRemoteApiProvider, for the live API used by the home-feed and room
     * presenters.
     */
    private static class LiveRemoteApiProvider implements Provider<LiveRemoteApi> {
        private final AppComponent appComponent;

        LiveRemoteApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LiveRemoteApi get() {
            LiveRemoteApi liveRemoteApi = appComponent.getLiveRemoteApi();
            Preconditions.checkNotNull(liveRemoteApi, "Cannot return null from a non-@Nullable component method");
            return liveRemoteApi;
        }
    }

    /**
     * Same shape as SearchRemoteApiProvider, for the home API used only by the home-feed
     * presenter.
     */
    private static class HomeRemoteApiProvider implements Provider<HomeRemoteApi> {
        private final AppComponent appComponent;

        HomeRemoteApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeRemoteApi get() {
            HomeRemoteApi homeRemoteApi = appComponent.getHomeRemoteApi();
            Preconditions.checkNotNull(homeRemoteApi, "Cannot return null from a non-@Nullable component method");
            return homeRemoteApi;
        }
    }

    /**
     * Same shape as SearchRemoteApiProvider, for the mine API used by the mine and home-feed
     * presenters.
     */
    private static class MineApiProvider implements Provider<MineApi> {
        private final AppComponent appComponent;

        MineApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MineApi get() {
            MineApi mineApi = appComponent.getMineApi();
            Preconditions.checkNotNull(mineApi, "Cannot return null from a non-@Nullable component method");
            return mineApi;
        }
    }

    /**
     * Same shape as SearchRemoteApiProvider, for the channel API used by the main and category
     * presenters.
     */
    private static class ChannelRemoteApiProvider implements Provider<ChannelRemoteApi> {
        private final AppComponent appComponent;

        ChannelRemoteApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ChannelRemoteApi get() {
            ChannelRemoteApi channelRemoteApi = appComponent.getChannelRemoteApi();
            Preconditions.checkNotNull(channelRemoteApi, "Cannot return null from a non-@Nullable component method");
            return channelRemoteApi;
        }
    }

    /**
     * Collects the two required parts. Each setter rejects null at once and replaces any earlier
     * value.
     */
    public static final class Builder {

        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * ActivityModule is checked before AppComponent, so a builder missing both reports
         * "com.dalsaria.kklive.component.ui.ActivityModule must be set". Either failure throws
         * IllegalStateException and creates nothing.
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }

        /**
         * A null module throws here rather than later, when the Presenter provider is first used.
         */
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            this.activityModule = activityModule;
            return this;
        }

        /**
         * A null component throws here rather than on the first API lookup.
         */
        public Builder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }
}
