/*
 * Runs each remote repository (channel, home, search, collect, room, user) against a LocalServer
 * on a free port, whose address is published in the dalsaria.server system property. setUp wires
 * the data layer in a fixed order: AppConfig, NetworkInitializer, HttpManager interceptors and
 * response callback, a fresh database, then the injectors. tearDown stops the server and clears
 * the property. Most tests block on the first emission of an Observable, while the two error tests
 * subscribe through failureOf, which waits on a latch for onFailure. Several tests take their room
 * id from the hot-search list, so the server's data must hold at least one or two hot rooms.
 */
package com.dalsaria.provider.room.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalsaria.kklive.network.interceptor.callback.EmptyCallback;
import com.dalsaria.kklive.network.interceptor.common.CommonParamsInterceptor;
import com.dalsaria.kklive.network.interceptor.common.EncryptionInterceptor;
import com.dalsaria.provider.business.config.AppConfig;
import com.dalsaria.provider.dal.net.http.entity.home.HomeDataList;
import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;
import com.dalsaria.provider.dal.net.http.entity.home.HomeFeedItem;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTitle;
import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfo;
import com.dalsaria.provider.dal.net.http.entity.mine.TypeItem;
import com.dalsaria.provider.dal.net.http.entity.room.LiveDetailEntity;
import com.dalsaria.provider.dal.net.http.entity.room.NewLiveUrlEntity;
import com.dalsaria.provider.dal.net.http.entity.search.SearchResultDataList;
import com.dalsaria.provider.db.DatabaseManager;
import com.dalsaria.provider.net.url.ApiUrls;
import com.dalsaria.provider.remote.http.client.core.setup.NetworkInitializer;
import com.dalsaria.provider.rx.CompatSubscriber;
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.stubs.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import library.http.client.core.HttpManager;

/**
 * Each repository against the local server, built the way the app builds them (KkApplication's
 * start-up steps of the data layer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteRepositoriesTest {

    /**
     * Started again for every test in setUp; a test may change its login state or stop it early.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        // Port 0 lets the server choose a free port, read back with getPort and set as the host
        // before AppConfig and the network layer are initialised.
        server = LocalServer.start(0);
        System.setProperty("dalsaria.server", "127.0.0.1:" + server.getPort());
        Application app = RuntimeEnvironment.getApplication();
        // Debug and strict modes are both switched off for the run.
        AppConfig.getInstance().init(app).setDebugMode(false).setStrictMode(false);
        NetworkInitializer.init();
        HttpManager httpManager = HttpManager.getInstance();
        // Common parameters are registered before encryption, the order in which the two request
        // interceptors are added to the shared HttpManager.
        httpManager.addRequestInterceptor(new CommonParamsInterceptor());
        httpManager.addRequestInterceptor(new EncryptionInterceptor());
        httpManager.addResponseCallback(new EmptyCallback());
        // The database name comes from the current nanoTime, so every setUp switches to a new
        // database file.
        DatabaseManager.getInstance().switchDatabase(AppConfig.getInstance().formatNumber(System.nanoTime()) + ".db");
        // Injectors are set up last, once the network and the database are ready.
        AppConfig.getInstance().initInjectors();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("dalsaria.server");
    }

    @Test
    public void onlyTheBackendItselfIsTheApiHost() {
        // A URL on the backend host counts as the API host, but a host that only starts with the
        // backend's name and continues into another domain does not.
        assertTrue(ApiUrls.isApiHost("http://backend.service.example/v1/home/menu"));
        assertFalse(ApiUrls.isApiHost("http://backend.service.example.cdn.example/pic.png"));
    }

    @Test
    public void channelRepositoryGivesTheMenuAndACategorysRooms() {
        ChannelRepository channels = new ChannelRepository();
        List<MainMenuEntity> menu = channels.getNavList().blockingFirst();
        MainMenuEntity category = null;
        for (MainMenuEntity entry : menu) {
            assertFalse(entry.getTitle().isEmpty());
            // Keeps the last menu entry with an id above 3 as the category to query; every entry's
            // title is checked non-empty along the way.
            if (entry.getId() > 3) {
                category = entry;
            }
        }
        assertNotNull(category);

        // Asks for page 1 with size 50, both passed as strings, and expects the first group to be
        // of type "102" and to hold rooms.
        List<TypeItem> groups = channels.getColumnList(String.valueOf(category.getId()), "1", "50").blockingFirst();
        assertFalse(groups.isEmpty());
        assertEquals("102", groups.get(0).getType());
        assertRooms(groups.get(0).getItems());
    }

    @Test
    public void homeRepositoryParsesTheFeedIntoItsItemTypes() {
        HomeRepository home = new HomeRepository();
        List<HomeFeed> feed = home.getRecommendList().blockingFirst();
        boolean titleSeen = false;
        boolean roomsSeen = false;
        // Sections of type 100 must start with a titled HomeItemTitle, and sections of type 102
        // must hold rooms; each kind has to appear at least once.
        for (HomeFeed section : feed) {
            if (section.getType() == 100) {
                assertFalse(((HomeItemTitle) section.getItems().get(0)).getTitle().isEmpty());
                titleSeen = true;
            } else if (section.getType() == 102) {
                assertRooms(section.getItems());
                roomsSeen = true;
            }
        }
        assertTrue(titleSeen && roomsSeen);

        // Page 1 with 5 per page: the page number comes back as the string "1", and there must be
        // more than one page.
        HomeDataList page = home.getShowList(1, 5).blockingFirst();
        assertEquals("1", page.getNowPage());
        assertTrue(page.getTotalPage() > 1);
        assertRooms(page.getList().get(0).getItems());
    }

    @Test
    public void searchRepositoryReturnsOnlyMatchingRooms() {
        SearchRepository search = new SearchRepository();
        List<HomeItemRoom> hot = search.getHotSearchList().blockingFirst();
        assertRooms(hot);
        HomeItemRoom wanted = hot.get(0);
        // The keyword is the first two characters of the first hot room's title, so that room has
        // to be among the results checked at the end.
        String keyword = wanted.getTitle().substring(0, 2);

        SearchResultDataList result = search.searchVideos(keyword, 1, 40).blockingFirst();
        assertEquals(keyword, result.getKey());
        List<Integer> found = new ArrayList<>();
        for (HomeFeed section : result.getList()) {
            assertEquals(105, section.getType());
            for (HomeFeedItem item : section.getItems()) {
                HomeItemRoom room = (HomeItemRoom) item;
                // A hit may match in its title, subtitle or city name; both sides are lowercased
                // with Locale.ROOT so the comparison does not depend on the default locale's case
                // rules.
                String text = (room.getTitle() + " " + room.getSubTitle() + " " + room.getCityName()).toLowerCase(Locale.ROOT);
                assertTrue(text.contains(keyword.toLowerCase(Locale.ROOT)));
                found.add(room.getRoomId());
            }
        }
        assertTrue(found.contains(wanted.getRoomId()));

        // A query with no match gives one section of type 106 whose first item is a HomeItemTitle,
        // not an empty list.
        SearchResultDataList none = search.searchVideos("no such room at all", 1, 40).blockingFirst();
        assertEquals(1, none.getList().size());
        assertEquals(106, none.getList().get(0).getType());
        assertTrue(none.getList().get(0).getItems().get(0) instanceof HomeItemTitle);
    }

    @Test
    public void collectRepositoryCollectsAndUncollectsARoom() {
        // The first hot-search room supplies an id the server knows.
        int roomId = new SearchRepository().getHotSearchList().blockingFirst().get(0).getRoomId();
        CollectRepository collect = new CollectRepository();
        // Collecting and uncollecting both emit true, and the collect list is read again after
        // each call to confirm the change.
        assertTrue(collect.setCollectStatus(roomId, true).blockingFirst());
        assertTrue(roomIds(collect.getCollectList().blockingFirst()).contains(roomId));

        assertTrue(collect.setCollectStatus(roomId, false).blockingFirst());
        assertFalse(roomIds(collect.getCollectList().blockingFirst()).contains(roomId));
    }

    @Test
    public void roomRepositoryGivesDetailStreamsAndCollectState() {
        int roomId = new SearchRepository().getHotSearchList().blockingFirst().get(0).getRoomId();
        String rid = String.valueOf(roomId);
        RoomRepository room = new RoomRepository();
        LiveDetailEntity detail = room.getLiveDetail(rid).blockingFirst();
        assertEquals(roomId, detail.getRoomId());
        assertFalse(detail.getTitle().isEmpty());
        assertFalse(detail.getJump().getUrl().isEmpty());
        NewLiveUrlEntity streams = room.getLiveUrl(rid).blockingFirst();
        assertFalse(streams.getLiveStream().isEmpty());

        // The room starts uncollected (status 0) and reads 1 after CollectRepository collects it,
        // so the two repositories see the same collect state on the server.
        assertEquals(0, room.getCollectCheck(rid).blockingFirst().getStatus());
        new CollectRepository().setCollectStatus(roomId, true).blockingFirst();
        assertEquals(1, room.getCollectCheck(rid).blockingFirst().getStatus());
        assertNotNull(room.postWatchRecord(rid).blockingFirst());
    }

    @Test
    public void userRepositoryGivesTheLoginInfoAndTheWatchedRooms() {
        LoginInfo login = new UserRepository().fetchLoginInfo().blockingFirst();
        assertFalse(login.getTitle().isEmpty());
        assertFalse(login.getJurl().isEmpty());

        // Uses the second hot room, index 1, and records a watch for it; the user's list must then
        // show that room first.
        int roomId = new SearchRepository().getHotSearchList().blockingFirst().get(1).getRoomId();
        new RoomRepository().postWatchRecord(String.valueOf(roomId)).blockingFirst();
        List<HomeItemRoom> watched = new UserRepository().fetchCollectList().blockingFirst().getList();
        assertEquals(roomId, watched.get(0).getRoomId());
    }

    @Test
    public void aNotLoggedInAnswerReachesTheCallerAsNotLoggedIn() {
        // Switches the server's login state off before the request; the error must be classed as
        // not-logged-in and not as a network error.
        server.setLoggedIn(false);
        RxCompatException error = failureOf(new CollectRepository().getCollectList());
        assertTrue(error.isNotLoginError());
        assertFalse(error.isNetWorkError());
    }

    @Test
    public void anUnreachableServerReachesTheCallerAsANetworkError() {
        // Stopping the server before the call makes the connection fail; tearDown calls stop again
        // afterwards.
        server.stop();
        RxCompatException error = failureOf(new ChannelRepository().getNavList());
        assertTrue(error.isNetWorkError());
        assertFalse(error.isNotLoginError());
    }

    /**
     * Shared check that a list is non-empty and that each item is a HomeItemRoom with a non-zero
     * id and a non-empty title; any other item class fails with ClassCastException.
     */
    private static void assertRooms(List<? extends HomeFeedItem> items) {
        assertFalse(items.isEmpty());
        for (HomeFeedItem item : items) {
            HomeItemRoom room = (HomeItemRoom) item;
            assertTrue(room.getRoomId() != 0);
            assertFalse(room.getTitle().isEmpty());
        }
    }

    private static List<Integer> roomIds(List<HomeItemRoom> rooms) {
        List<Integer> ids = new ArrayList<>();
        for (HomeItemRoom room : rooms) {
            ids.add(room.getRoomId());
        }
        return ids;
    }

    /**
     * Subscribes as the app's presenters do and returns the error handed to onFailure.
     */
    private static <T> RxCompatException failureOf(Observable<T> source) {
        // The callbacks may arrive on another thread, so the error goes into an AtomicReference
        // and completion is signalled through a CountDownLatch.
        AtomicReference<RxCompatException> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        source.subscribe(new CompatSubscriber<T>() {
            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onValue(T value) {
            }

            @Override
            public void onDone() {
                // Completing without an error also releases the latch, so a missing failure is
                // reported by the assertNotNull below and not by the 30-second timeout.
                done.countDown();
            }

            @Override
            public void onFailure(RxCompatException error) {
                failure.set(error);
                done.countDown();
            }
        });
        try {
            // await returns false if neither onDone nor onFailure arrives within 30 seconds, which
            // fails the test; an interrupt is rethrown as an AssertionError.
            assertTrue(done.await(30, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertNotNull("no failure", failure.get());
        return failure.get();
    }
}
