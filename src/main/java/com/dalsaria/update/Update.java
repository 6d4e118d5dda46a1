/*
 * Checks a remote server for a newer app version and, when one is offered, opens UpdateDialog with
 * the returned UpdateInfo. The public constructor makes itself the shared instance, sets up the
 * downloader and channel, and starts a background ping whose first output line lands in pingHost.
 * startUpdate reads the installed version code and sends encoded parameters with a token. The
 * parsed result flows to handleUpdateInfo, which compares versions and the skip preference before
 * telling UpdateCallback whether a dialog was shown. InstallCallback events are only relayed
 * through installFail and installSucess.
 */
package com.dalsaria.update;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsaria.downloader.DownloadConfig;
import com.dalsaria.downloader.manager.DownloaderManager;
import com.dalsaria.update.http.HttpRequest;
import com.dalsaria.update.parser.JsonParser;
import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.util.AppContextHolder;
import com.dalsaria.update.util.ChannelUtils;
import com.dalsaria.update.util.Logger;
import com.dalsaria.update.util.ReportUtils;
import com.dalsaria.update.util.StringEncoder;
import com.dalsaria.update.util.TokenUtils;
import com.dalsaria.update.view.UpdateDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Update {

    /**
     * Set by the public constructor and returned by getInstance; each later construction replaces
     * it.
     */
    private static Update instance;
    /**
     * Stays "empty" until a ping task reads a non-empty output line; it is static, so it is shared
     * across instances.
     */
    public static String pingHost = "empty";
    /**
     * Placeholder until startUpdate reads the installed version code, which handleUpdateInfo
     * compares offered versions against.
     */
    private int versionCode = 9999;
    private String appKey = "";
    /**
     * When true, the second branch of handleUpdateInfo shows the dialog even for a version the
     * user skipped.
     */
    private boolean forceUpdate = false;
    public String channel = "";
    public Application context;
    public WeakReference<Activity> activity;
    private UpdateCallback updateCallback;
    private InstallCallback installCallback;
    /**
     * One task runs the ping command and submits a second task that reads its output.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(2);

    /**
     * The activity is held only weakly; the application context serves everything else, including
     * the downloader and channel lookup.
     */
    public Update(Activity activity, String appKey) {
        instance = this;
        this.context = activity.getApplication();
        this.appKey = appKey;
        this.activity = new WeakReference<>(activity);
        AppContextHolder.init(this.context);
        DownloaderManager.getInstance(this.context).setConfig(DownloadConfig.DEFAULT);
        channel = ChannelUtils.getChannel(this.context);

        pingHost("update.vendor.example");
    }

    /**
     * If the public constructor never ran, this creates a bare instance with null context and
     * activity, so context-based methods need that constructor to have run first.
     */
    public static Update getInstance() {
        if (instance == null) {
            instance = new Update();
        }
        return instance;
    }

    private Update() {
    }

    /**
     * Finishes the held activity if it is still alive, then ends the whole process with status 0.
     */
    public void exit() {
        if (getActivity() != null) {
            getActivity().finish();
        }
        System.exit(0);
    }

    /**
     * Returns null if no activity was given or it has already been garbage collected.
     */
    public Activity getActivity() {
        if (activity != null && activity.get() != null) {
            return activity.get();
        } else {
            return null;
        }
    }

    /**
     * Re-reads the channel lazily whenever it is empty, for example after setChannel("").
     */
    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtils.getChannel(context);
        }
        return channel;
    }

    public void installFail() {
        if (installCallback != null) {
            installCallback.installFail();
        }
    }

    public void installSucess() {
        if (installCallback != null) {
            installCallback.installSucess();
        }
    }

    /**
     * Sends one ping with a 2-second deadline; parsing is handed to readPingResult, so this task
     * returns once the process starts.
     */
    public void pingHost(final String host) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Process process = Runtime.getRuntime().exec("ping -c 1 -w 2 " + host);
                    readPingResult(process);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setInstallLinsener(InstallCallback installCallback) {
        this.installCallback = installCallback;
    }

    public void setUpdateLisener(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void showLog(Boolean isDebug) {
        Logger.setDebug(isDebug);
    }

    /**
     * Order matters: prepare runs before the version code is read, and versionCode must be set
     * before the response reaches handleUpdateInfo. The channel field is passed as is rather than
     * through getChannel.
     */
    public void startUpdate(boolean isForceUpdate) {
        forceUpdate = isForceUpdate;
        ChannelUtils.prepare(context);
        versionCode = ChannelUtils.getVersionCode(context, context.getPackageName());
        requestUpdateInfo(appKey, String.valueOf(versionCode), channel);
        Logger.log("SDK_INT:" + Build.VERSION.SDK_INT);
        Logger.log("targetSdkVersion:" + context.getApplicationInfo().targetSdkVersion);
    }

    /**
     * All four encoded puts share one try, so an exception drops that key and every later one; the
     * token is built from the raw, unencoded appKey, code and channel.
     */
    private void requestUpdateInfo(String appKey, String code, String channel) {
        Map<String, String> requestParams = new HashMap<String, String>();
        try {
            requestParams.put("appkey", StringEncoder.encode(appKey));
            requestParams.put("code", StringEncoder.encode(code));
            requestParams.put("channel", StringEncoder.encode(channel));
            requestParams.put("sdkversion", StringEncoder.encode("2.1.5"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestParams.put("token", TokenUtils.generate(appKey + code + channel));
        // JsonParser turns the body into the object passed to onSuccess, which is cast to
        // UpdateInfo.
        HttpRequest.send("http://update.vendor.example/api/updatea", requestParams, new HttpRequest.ResponseCallback() {
            @Override
            public void onFailure(String message) {
                Logger.log("获取更新信息 err:" + message);
                if (updateCallback != null) {
                    updateCallback.whetherUpdate(false);
                }
            }

            @Override
            public void onResponse(String response) {
                // Only logs the raw body; the decision is made in onSuccess.
                Logger.log("获取更新信息 response:" + response);
            }

            @Override
            public <T> void onSuccess(T data) {
                if (null == data) {
                    if (updateCallback != null) {
                        updateCallback.whetherUpdate(false);
                    }
                    Logger.log("更新信息为空");
                } else {
                    UpdateInfo apk = (UpdateInfo) data;
                    handleUpdateInfo(apk);
                }
            }

            @Override
            public void onError(String message) {
                if (updateCallback != null) {
                    updateCallback.whetherUpdate(false);
                }
            }
        }, new JsonParser());
    }

    /**
     * The info is reported before any decision, so it is reported whether or not a dialog follows.
     */
    private void handleUpdateInfo(UpdateInfo apk) {
        ReportUtils.report(context, apk, 0, false);
// 若用户点击“跳过此版本”，则不提示更新
        SharedPreferences sf = context.getSharedPreferences("isSkip", Context.MODE_PRIVATE);
        // The stored skip string is empty when no version has been skipped.
        String skip = sf.getString("skip", "");
        // First branch: a newer version, flag "Yes" and nothing skipped; parseInt throws
        // NumberFormatException for a non-numeric version code.
        if (Integer.parseInt(apk.getVersionCode()) > versionCode && apk.getUpdateFlag().equals("Yes") && skip.length() == 0) {
            Intent intent = new Intent(context, UpdateDialog.class);
            // NEW_TASK is required because startActivity is called on the application context, not
            // on an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable("apkMessage", apk);
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (updateCallback != null) {
                updateCallback.whetherUpdate(true);
            }
        } else if (Integer.parseInt(apk.getVersionCode()) > versionCode && apk.getUpdateFlag().equals("Yes") && (!skip.contains(apk.getVersionCode()) || forceUpdate)) {
            Intent intent = new Intent(context, UpdateDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable("apkMessage", apk);
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (updateCallback != null) {
                updateCallback.whetherUpdate(true);
            }
        } else {
            if (updateCallback != null) {
                updateCallback.whetherUpdate(false);
            }
        }
    }

    public interface InstallCallback {
        void installFail();

        void installSucess();
    }

    public interface UpdateCallback {
        void whetherUpdate(boolean whetherUpdate);
    }

    /**
     * Reads stdout and then stderr on the pool; the finally block destroys the process even when
     * reading throws.
     */
    private void readPingResult(final Process process) {
        if (null == threadPool)
            return;
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder sb = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    String result;
                    // the first non-empty output line is kept as the ping result
                    while ((result = reader.readLine()) != null) {
                        if (TextUtils.isEmpty(result)) {
                            sb.append(result);
                        } else {
                            pingHost = result;
                            break;
                        }
                    }
                    // Drains stderr only after stdout has ended or a result line was found.
                    while ((result = errorReader.readLine()) != null) {
                        sb.append(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    process.destroy();
                }
            }
        });
    }
}
