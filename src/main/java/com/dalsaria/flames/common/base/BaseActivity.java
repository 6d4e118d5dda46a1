package com.dalsaria.flames.common.base;

import android.app.Activity;

/**
 * Base of the flames screens.
 */
public class BaseActivity extends Activity {
}
