/*
 * Holds the process-wide Context, channel and device id that the services and helpers read back
 * through getInstance; the getters return null until init stores them, so init must run first.
 * After storing them, init sets up the download factory with the application context, registers a
 * package-change receiver, initializes screen size and registers the RPC scheduler providers.
 */
package com.dalsaria.flames.app;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalsaria.flames.phrike.core.DownloadFileFactory;
import com.dalsaria.flames.provider.bll.application.configuration.carpo.PackageChangeReceiver;
import com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeApkDownloadListener;
import com.dalsaria.flames.app.remote.RemoteConfigRegistry;
import com.dalsaria.flames.support.rx.bus.RxBus;
import com.dalsaria.flames.install.ScreenUtil;

/**
 * app环境
 */
public class AppEnvironment {

    private Context context;
    private String channel;
    private String deviceId;



    private AppEnvironment() {

    }


    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialization
     * makes that single creation thread-safe.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static AppEnvironment INSTANCE = new AppEnvironment();
    }

    public static AppEnvironment getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Context getContext() {
        return this.context;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getDeviceId() {
        return this.deviceId;
    }


    public void init(Context context, String channel, String deviceId) {

        this.context = context;
        this.channel = channel;
        this.deviceId = deviceId;
        // Phrike init
        DownloadFileFactory.getInstance().init(new PhrikeApkDownloadListener(), this.context.getApplicationContext());
        // Carpo init
        PackageChangeReceiver pcr = new PackageChangeReceiver();
        // Each call to init creates and registers a fresh receiver, so calling init twice leaves
        // two receivers registered.
        this.context.registerReceiver(pcr, pcr.getIntentFilter());

        ScreenUtil.initScreenSize();
        RemoteConfigRegistry.registerProviders();

        RxBus.setDebug(false);
        setDebugMode(false);
    }


    public AppEnvironment setDebugMode(boolean debugMode) {
        return this;
    }
}
