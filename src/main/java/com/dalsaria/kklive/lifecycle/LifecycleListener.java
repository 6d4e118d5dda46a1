/*
 * Lifecycle callbacks that LifecycleDispatcher calls on each listener in its list, one per
 * dispatch method.
 */
package com.dalsaria.kklive.lifecycle;

import android.os.Bundle;

public interface LifecycleListener{
    void onStart();
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onSaveInstanceState(Bundle outState);
    void onPause();
    void onDestroy();
    void onStop();
}
