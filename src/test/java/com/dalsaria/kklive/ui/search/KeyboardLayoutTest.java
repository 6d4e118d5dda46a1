/*
 * Builds a bare activity holding only the keyboard view and drives it directly. Clicks on laid-out
 * key cells and buttons are checked through the input field's text. D-pad key events are checked
 * through focus, the grid's selected position and a counter that the search listener bumps. setUp
 * must run first so the grid has children and the listener is in place.
 */
package com.dalsaria.kklive.ui.search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.start.AppStart;
import com.dalsaria.kklive.start.TvResources;
import com.dalsaria.kklive.ui.search.view.KeyboardLayout;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The on-screen keyboard's rules: which key types what, delete and clear, and where the D-pad
 * takes focus between the keys, the two buttons and the screen beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.SCREEN, shadows = TvResources.class)
public class KeyboardLayoutTest {

    private KeyboardLayout keyboard;
    private DbGridView keys;
    private EditText field;
    /**
     * Counts calls to the listener's requestFocus, the only sign the test gets that the keyboard
     * handed focus to the screen beside it.
     */
    private int handedOver;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        keyboard = new KeyboardLayout(activity);
        activity.setContentView(keyboard);
        // Runs the pending layout work; without it the grid has no child views yet and
        // findViewByPosition would return null in the first test.
        shadowOf(getMainLooper()).idle();
        keys = keyboard.findViewById(R.id.keyboard_key_board_grid);
        field = keyboard.findViewById(R.id.keyboard_input_field);
        keyboard.setSearchListener(new SearchItemListener() {
            @Override
            public void onItemClick(HomeItemRoom roomVM) {
            }

            @Override
            public void requestFocus() {
                handedOver++;
            }
        });
    }

    @Test
    public void keysTypeLettersThenDigitsOneToZeroAndTheButtonsDeleteAndClear() {
        // Going by the assertion below, positions 0, 25, 26, 35 and 14 type A, Z, 1, 0 and O: the
        // letters come first, then the digits from 1 round to 0.
        for (int position : new int[]{0, 25, 26, 35, 14}) {
            keys.getLayoutManager().findViewByPosition(position).performClick();
        }
        assertEquals("AZ10O", field.getText().toString());
        keyboard.findViewById(R.id.keyboard_delete_button).performClick();
        assertEquals("AZ10", field.getText().toString());
        keyboard.findViewById(R.id.keyboard_clear_button).performClick();
        assertEquals("", field.getText().toString());
        // Delete on an empty field leaves it empty rather than failing.
        keyboard.findViewById(R.id.keyboard_delete_button).performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void dpadGoesFromTheBottomRowToTheButtonBelowAndBackAndRightOffTheLastColumn() {
        select(32);
        keys.dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(keyboard.findViewById(R.id.keyboard_delete_button).isFocused());
        select(33);
        keys.dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(keyboard.findViewById(R.id.keyboard_clear_button).isFocused());
        // Up from a button whose column is not selected goes to the key above its middle.
        keys.setSelectedPosition(0);
        keyboard.findViewById(R.id.keyboard_clear_button).dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(34, keys.getSelectedPosition());
        keyboard.findViewById(R.id.keyboard_delete_button).dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(31, keys.getSelectedPosition());
        // Right from position 11 and right from the clear button should each call the listener
        // once, so the count of 2 shows both hand focus away.
        select(11);
        keys.dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_RIGHT));
        keyboard.findViewById(R.id.keyboard_clear_button).dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(2, handedOver);
    }

    /**
     * Focuses the grid before selecting so later key events reach it, then idles so the selection
     * settles before any key is dispatched.
     */
    private void select(int position) {
        keys.requestFocus();
        keys.setSelectedPosition(position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only a down event is built; the keyboard is expected to act on it without a matching up
     * event.
     */
    private static KeyEvent key(int code) {
        return new KeyEvent(KeyEvent.ACTION_DOWN, code);
    }
}
