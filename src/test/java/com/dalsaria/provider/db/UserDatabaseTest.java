/*
 * Saves login info through LoginRepository after the same close, switch and re-inject steps the
 * app takes on a user change. It then opens each user's database file read-only with plain SQLite
 * to check what reached disk. The order matters: the old database is closed before the new file is
 * chosen, and the injectors are rebuilt last so the repository writes to the new file. AppConfig
 * must be initialised in setUp before any switch.
 */
package com.dalsaria.provider.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.provider.business.config.AppConfig;
import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;
import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity_RORM;
import com.dalsaria.provider.room.api.LoginRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserDatabaseTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().init(app);
    }

    @Test
    public void savesTheUsersInfoInThatUsersOwnDatabase() {
        // nanoTime gives an id distinct from the other test's in this run, and Bob's id is one
        // more, so each user gets a separate file.
        long ann = System.nanoTime();
        long bob = ann + 1;
        switchUser(ann);
        UserInfoEntity saved = user(ann, "Ann");
        saved.setDeviceId("dev-1");
        saved.setAccountNo(77L);
        saved.setOpenid("open-1");
        saved.setHeadimgurl("http://127.0.0.1/a.png");
        saved.setCreateDate("2020-01-02");
        saved.setVipId(5L);
        saved.setVipBeginDate("2020-01-01");
        saved.setVipEndDate("2021-01-01");
        saved.setVipStatus(true);
        saved.setLoginState(true);
        assertTrue(new LoginRepository().saveLoginInfo(saved));
        // The switch closes Ann's database and points the repository at Bob's file, so his save
        // must not touch hers.
        switchUser(bob);
        assertTrue(new LoginRepository().saveLoginInfo(user(bob, "Bob")));

        List<UserInfoEntity> annRows = rows(ann);
        assertEquals(1, annRows.size());
        UserInfoEntity read = annRows.get(0);
        assertEquals(Long.valueOf(ann), read.getId());
        assertEquals("dev-1", read.getDeviceId());
        assertEquals(Long.valueOf(77L), read.getAccountNo());
        assertEquals("open-1", read.getOpenid());
        assertEquals("Ann", read.getNickname());
        assertEquals("http://127.0.0.1/a.png", read.getHeadimgurl());
        assertEquals("2020-01-02", read.getCreateDate());
        assertEquals(Long.valueOf(5L), read.getVipId());
        assertEquals("2020-01-01", read.getVipBeginDate());
        assertEquals("2021-01-01", read.getVipEndDate());
        assertTrue(read.isVipStatus());
        assertTrue(read.isLoginState());
        List<UserInfoEntity> bobRows = rows(bob);
        assertEquals(1, bobRows.size());
        assertEquals("Bob", bobRows.get(0).getNickname());
        // Bob's entity never set the VIP flag, so false here shows that Ann's values did not reach
        // his file.
        assertFalse(bobRows.get(0).isVipStatus());
    }

    @Test
    public void switchingToTheSameUserAfterClosingKeepsTheDatabaseUsable() {
        long uid = System.nanoTime();
        switchUser(uid);
        assertTrue(new LoginRepository().saveLoginInfo(user(uid, "Ann")));
        // Same uid again after its database was closed: the second save must succeed on the
        // reopened file and replace the first row, leaving one row named Anna.
        switchUser(uid);
        assertTrue(new LoginRepository().saveLoginInfo(user(uid, "Anna")));

        List<UserInfoEntity> rows = rows(uid);
        assertEquals(1, rows.size());
        assertEquals("Anna", rows.get(0).getNickname());
    }

    /**
     * The data-layer steps of KkApplication.switchUser.
     */
    private static void switchUser(long uid) {
        // No injector exists before the first switch, so there is nothing to close then.
        if (AppConfig.getInstance().providerInjector != null) {
            AppConfig.getInstance().providerInjector.provideDatabase().close();
        }
        // rows() looks for uid + ".db", so the saved rows are found only when formatNumber(uid)
        // yields those same digits.
        DatabaseManager.getInstance().switchDatabase(AppConfig.getInstance().formatNumber(uid) + ".db");
        AppConfig.getInstance().initInjectors();
    }

    private static UserInfoEntity user(long uid, String nickname) {
        UserInfoEntity entity = new UserInfoEntity(uid);
        entity.setNickname(nickname);
        return entity;
    }

    private List<UserInfoEntity> rows(long uid) {
        String path = app.getDatabasePath(uid + ".db").getPath();
        List<UserInfoEntity> rows = new ArrayList<>();
        // Both resources close at the end, the cursor before the database; opening read-only keeps
        // the check from changing the file.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT * FROM userInfo", null)) {
            // Turns each userInfo row back into an entity so its fields can be compared with what
            // was saved.
            UserInfoEntity_RORM mapping = new UserInfoEntity_RORM();
            while (cursor.moveToNext()) {
                rows.add(mapping.parseFromCursor(cursor));
            }
        }
        return rows;
    }
}
