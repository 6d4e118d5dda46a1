/*
 * Process-wide holder for the Application, the debug and strict flags, and the two injection
 * graphs. Setup must run in order: init stores the Application and builds the core injector, then
 * initInjectors builds the provider injector on top of it. Calling initInjectors before init
 * passes a null core injector to setCoreInjector, whose null check throws NullPointerException.
 * Setters return the same instance, so calls chain, as in
 * getInstance().init(app).setDebugMode(true).
 */
package com.dalsaria.provider.business.config;

import android.annotation.SuppressLint;
import android.app.Application;

import com.dalsaria.provider.business.inject.core.CoreComponent;
import com.dalsaria.provider.business.inject.core.CoreInjector;
import com.dalsaria.provider.business.inject.model.ModelModuleProvider;
import com.dalsaria.provider.business.inject.prefs.PrefsModule;
import com.dalsaria.provider.business.inject.provider.ProviderComponent;
import com.dalsaria.provider.business.inject.provider.ProviderInjector;

/**
 * @Description: AppConfig
 */
public class AppConfig {

    /**
     * The nested holder class is initialised on the first getInstance call, and JVM class
     * initialisation makes that single creation thread-safe.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static AppConfig instance = new AppConfig();
    }

    private Application application;
    private boolean debugMode;
    private boolean strictMode;

    public static AppConfig getInstance() {
        return InstanceHolder.instance;
    }

    private AppConfig() {
    }

    /**
     * Calling init again replaces coreInjector, but a provider injector built earlier keeps the
     * old one until initInjectors runs again.
     */
    public AppConfig init(Application application) {
        this.application = application;

        CoreComponent.CoreComponentBuilder coreComponentBuilder = CoreComponent.builder();
        coreComponentBuilder.setPrefsModule(new PrefsModule());
        coreInjector = coreComponentBuilder.build();
        return this;
    }

    public AppConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public AppConfig setTag(String tag) {
        return this;
    }


    public AppConfig setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
        return this;
    }

    /**
     * Plain decimal text with no grouping or units, e.g. 1048576 gives "1048576" and -5 gives
     * "-5".
     */
    public String formatNumber(long size) {
        return size + "";
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public Application getApplication() {
        return application;
    }

    public CoreInjector coreInjector;
    public ProviderInjector providerInjector;

    public void initInjectors() {
        ProviderComponent.ProviderComponentBuilder providerComponentBuilder = ProviderComponent.builder();
        providerComponentBuilder.setCoreInjector(coreInjector);
        providerComponentBuilder.setModelModule(new ModelModuleProvider());
        providerInjector = providerComponentBuilder.build();
    }

}
