/*
 * Checks that PlayerPrefsRepository keeps the player settings across instances. One instance reads
 * the defaults and writes new values, then a second instance reads them back. Each instance is
 * built right after AppConfig is initialised with the Robolectric application.
 */
package com.dalsaria.provider.room.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.dalsaria.provider.business.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerPrefsRepositoryTest {

    @Test
    public void keepsThePlayerSettingsInThePreferencesFile() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().init(app);
        PlayerPrefsRepository prefs = new PlayerPrefsRepository();
        // Before anything is stored, the getters give the defaults -3377459 and "hard".
        assertEquals(-3377459L, prefs.getUserId());
        assertEquals("hard", prefs.getPlayerModel());
        prefs.setUserId(42L);
        prefs.setPlayerModel("soft");
        prefs.setBulletScreenState(false);
        // Writes 0 as the definition so that the second instance can show how a stored 0 is read
        // back.
        prefs.setDefinition(0);

        // A new component reads the same file.
        AppConfig.getInstance().init(app);
        PlayerPrefsRepository again = new PlayerPrefsRepository();
        assertEquals(42L, again.getUserId());
        assertEquals("soft", again.getPlayerModel());
        assertFalse(again.isBulletScreenState());
        // A stored 0 reads as definition 1.
        assertEquals(1, again.getDefinition());
        // A non-zero definition is returned exactly as stored, so in this test only 0 is remapped.
        again.setDefinition(3);
        assertEquals(3, again.getDefinition());
    }
}
