/*
 * Gathers identity values for the running app: version name and code from PackageManager, the CPU
 * ABI, the channel, a persistent UUID and a device id. A lazily built singleton runs these lookups
 * once against the application object. Of these values, the device id is kept in a field. getUuid
 * reads its value from player preferences on each call, or creates one there. fetchDeviceId first
 * initialises the device-id library with the channel from ChannelInfo, then reads the id from that
 * library's store.
 */
package com.dalsaria.kklive.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.dalsaria.edeviceid.DeviceIdInitializer;
import com.dalsaria.edeviceid.DeviceIdStore;
import com.dalsaria.kklive.KkApplication;
import com.dalsaria.provider.mine.service.PlayerPrefsApi;

import java.util.UUID;

public class AppInfo {

    /**
     * Set once in the constructor from fetchDeviceId; getDeviceId returns it without looking it up
     * again.
     */
    private String deviceId;

    private static AppInfo instance;

    /**
     * Builds the instance on the first call, using the application object as its context; later
     * calls return that same object.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo(KkApplication.getInstance());
        }
        return instance;
    }

    private AppInfo(Context context) {
        getVersionName(context);
        String.valueOf(getVersionCode(context));
        getAbi();
        ChannelInfo.getChannelCode(context);
        deviceId = fetchDeviceId(context);
        getUuid();
        String model = Build.MODEL;
    }

    // 生成uuid
    public static String getUuid() {
        PlayerPrefsApi playerPrefsApi = KkApplication.getInstance().userComponent.getPlayerPrefsApi();
        String uuid = playerPrefsApi.getUuid();
        // A null or empty stored value means none has been saved yet. A new id is then made from a
        // random UUID with its four hyphens removed, giving 32 hex characters, and it is saved so
        // later calls return the same value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            playerPrefsApi.setUuid(uuid);
        }
        return uuid;
    }

    // ========================= public =========================

    public String getDeviceId() {
        return deviceId;
    }

    public String getVersionName(Context context) {
        // Stays "0" only when the package lookup throws; a found package returns its versionName
        // as it is.
        String versionName = "0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAbi() {
        // Before API 21 only the single CPU_ABI field exists; from 21 on, the first entry of
        // SUPPORTED_ABIS is the device's most preferred ABI.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];
    }

    //设备ID
    public static String fetchDeviceId(Context context) {
        String channel = ChannelInfo.getChannel();
        // The library is initialised before every read, so the store can answer even on the first
        // call; the channel passed in comes from ChannelInfo.getChannel, which falls back to
        // "debug".
        DeviceIdInitializer.init(context, context.getPackageName(), "3", "1.0.2", channel, false);
        return DeviceIdStore.getDeviceId(KkApplication.getInstance());
    }
}
