/*
 * Holds no state; its constructor takes the application object and keeps no fields.
 */
package com.dalsaria.kklive.component.app;

import com.dalsaria.kklive.KkApplication;

public class AppModule {

    public AppModule(KkApplication kkApplication) {

    }
}
