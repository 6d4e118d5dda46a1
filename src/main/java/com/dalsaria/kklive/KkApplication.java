/*
 * Sets up each app process at launch. Every process gets logging, a font, crash handling and
 * analytics; only the main process also gets storage config, networking, the current user's
 * database, ads, the player choice and a device id. The user cache component and the app component
 * are built during startup and rebuilt by switchUser, which also closes the old database and opens
 * a file named after the user id. The one instance is stored statically in onCreate and read
 * through getInstance.
 */
package com.dalsaria.kklive;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.flames.FlamesManager;
import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.kklive.cache.AppKeys;
import com.dalsaria.kklive.network.interceptor.callback.EmptyCallback;
import com.dalsaria.kklive.network.interceptor.common.CommonParamsInterceptor;
import com.dalsaria.kklive.network.interceptor.common.EncryptionInterceptor;
import com.dalsaria.kklive.component.app.AppComponent;
import com.dalsaria.kklive.component.app.AppComponentImpl;
import com.dalsaria.kklive.component.app.AppModule;
import com.dalsaria.kklive.di.module.CacheComponent;
import com.dalsaria.kklive.di.module.CacheModule;
import com.dalsaria.kklive.di.module.DaggerCacheComponent;
import com.dalsaria.kklive.di.repository.RepositoryModule;
import com.dalsaria.kklive.lifecycle.LifecycleDispatcher;
import com.dalsaria.kklive.appinfo.AppInfo;
import com.dalsaria.kklive.appinfo.ChannelInfo;
import com.dalsaria.provider.business.config.AppConfig;
import com.dalsaria.provider.mine.service.PlayerPrefsApi;
import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;
import com.dalsaria.provider.db.DatabaseManager;
import com.dalsaria.provider.remote.http.client.core.setup.NetworkInitializer;
import com.dalsaria.xlog.XLog;
import com.dalsaria.xlog.XLogConfig;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

import library.http.client.core.HttpManager;

public class KkApplication extends Application {

    private final String logTag = KkApplication.class.getSimpleName();

    /**
     * Set at the start of onCreate and null before it runs.
     */
    private static KkApplication instance;

    /**
     * Rebuilt by switchUser; code holding an older reference keeps the old component.
     */
    public AppComponent appComponent;

    /**
     * Built in initServices and again in initUser; createAppComponent reads whichever value is
     * current.
     */
    public CacheComponent userComponent;

    private Typeface typeface;

    /**
     * Rebuilds the cache component, reads the stored user id and switches to that user, which
     * opens that user's database file.
     */
    private void initUser() {
        userComponent = DaggerCacheComponent
                .builder()
                .cacheModule(new CacheModule(this))
                .build();
        long userId = userComponent.getPlayerPrefsApi().getUserId();
        XLog.info(logTag, "-----------> autoSwitchUser, userId: " + userId);
        // 自动切换当前用户
        switchUser(userId, null);
    }

    public static KkApplication getInstance() {
        return instance;
    }

    public void setDebugMode(boolean isDebug) {
    }

    /**
     * Only the stored values soft, hard and system change the player types; any other value leaves
     * the manager's earlier setting. It reads userComponent, so it must run after initServices.
     */
    private void configurePlayer() {
        HqPlayerManager.getInstance().setDebugMode(false);
        switch (userComponent.getPlayerPrefsApi().getPlayerModel()) {
            case "soft":
                HqPlayerManager.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.IJK_PLAYER_SOFT});
                break;
            case "hard":
                HqPlayerManager.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.EXO_PLAYER});
                break;
            case "system":
                HqPlayerManager.getInstance().setPlayerTypes(new HqPlayerType[]{HqPlayerType.SYSTEM_PLAYER});
                break;
        }
    }

    private void initServices() {
        // One channel string is shared by the config tag, the ad setup and FlamesManager.
        String channel = ChannelInfo.getChannel();
        AppConfig dbConfigure = AppConfig.getInstance();
        dbConfigure.init(this);
        dbConfigure.setTag(channel);
        dbConfigure.setDebugMode(false);
        dbConfigure.setStrictMode(false);
        // Replaced by initUser a few steps later; the appComponent built next uses this first one.
        userComponent = DaggerCacheComponent
                .builder()
                .cacheModule(new CacheModule(this))
                .build();
        appComponent = createAppComponent();
        // Registered here, so only the main process dispatches activity lifecycle events.
        registerActivityLifecycleCallbacks(LifecycleDispatcher.getInstance());
        NetworkInitializer.init();
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.addRequestInterceptor(new CommonParamsInterceptor());
        httpManager.addRequestInterceptor(new EncryptionInterceptor());
        httpManager.addResponseCallback(new EmptyCallback());
        // Runs after appComponent and the HTTP interceptors exist, and before the ad and
        // FlamesManager setup.
        initUser();
        DalsariaAdManager.init(
                this,
                "YOUR_AD_APP_KEY",
                "YOUR_AD_APP_SECRET",
                channel
        );
        FlamesManager flamesManager = FlamesManager.getInstance();
        // getInstance() returns this object, which was already set at the top of onCreate.
        flamesManager.setContext(getInstance());
        flamesManager.setChannel(channel);
        flamesManager.setDeviceId(AppInfo.getInstance().getDeviceId());
        flamesManager.start();
    }

    /**
     * Creates an id only when none is stored, so the same id is kept across launches; a UUID
     * without its four hyphens is 32 hex characters.
     */
    private void ensureDeviceId() {
        PlayerPrefsApi cache = userComponent.getPlayerPrefsApi();
        String deviceId = cache.getUuid();
        if (TextUtils.isEmpty(deviceId)) {
            cache.setUuid(UUID.randomUUID().toString().replaceAll("-", ""));
        }
    }

    private void initAnalytics() {
        // Uses getChannelCode(this), while the main-process setup uses getChannel().
        String channelCode = ChannelInfo.getChannelCode(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channelCode, 1, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Both analytics SDKs are also told to report uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(true);
        TCAgent.init(this, AppKeys.appKey, channelCode);
        TCAgent.setReportUncaughtExceptions(true);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // from onCreate on.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so code reached from there already gets this instance
        // through getInstance.
        instance = this;
        super.onCreate();
        XLog.init(new XLogConfig());
        // Loaded in every process, since it sits outside the main-process check.
        this.typeface = Typeface.createFromAsset(this.getAssets(), "DIN_Regular.otf");
        // configurePlayer and ensureDeviceId read userComponent, which initServices builds, so
        // this order is required.
        if (isMainProcess(this)) {
            initServices();
            configurePlayer();
            ensureDeviceId();
        }
        // Logging is switched off only after the setup steps above have run.
        XLog.setEnabled(false);
        CrashHandler.getInstance(this).install();
        initAnalytics();
    }

    /**
     * Stores the user id, closes the current database when an injector exists, rebuilds
     * appComponent, switches to the database file named from the id, reinitialises the injectors
     * and, if an entity is given, saves its login info. Passing null skips only that last step.
     */
    public void switchUser(long uid, UserInfoEntity vipInfoEntity) {
        XLog.debug(logTag, "-----------> switchUser, userId: " + uid + ", UserInfoEntity: " + vipInfoEntity);
        // the entity does not belong to the requested user: fall back to the error user id
        if (vipInfoEntity != null && vipInfoEntity.getIdDefaultNotLogin() != uid) {
            vipInfoEntity = null;
            uid = UserInfoEntity.USER_NOT_LOGIN_USER_ID;
        }
        PlayerPrefsApi cache = userComponent.getPlayerPrefsApi();
        cache.setUserId(uid);
        // The null check means a switch made before any injector exists closes nothing.
        if (AppConfig.getInstance().providerInjector != null) {
            AppConfig.getInstance().providerInjector.provideDatabase().close();
        }
        // Rebuilt with the current userComponent, before the database switch.
        appComponent = createAppComponent();
        // formatNumber of the id plus .db gives one file per user id.
        String fileName = AppConfig.getInstance().formatNumber(uid) + ".db";
        DatabaseManager.getInstance().switchDatabase(fileName);
        // Runs after switchDatabase, once the new file is selected.
        AppConfig.getInstance().initInjectors();
        XLog.info(logTag, "切换用户后的数据层操作");
        if (vipInfoEntity != null) {
            // Uses the component built above, after the database switch.
            appComponent.getLoginInfoSaver().saveLoginInfo(vipInfoEntity);
        }
    }

    /**
     * Reads userComponent at call time, so each call wraps whichever cache component is current;
     * called from initServices and switchUser.
     */
    public AppComponent createAppComponent() {
        return AppComponentImpl.builder()
                .appModule(new AppModule(KkApplication.this))
                .repositoryModule(new RepositoryModule())
                .cacheComponent(userComponent)
                .build();
    }

    /**
     * Main process means the process whose name equals the package name; secondary processes carry
     * a suffix. Any exception, or a pid not in the list, leaves the name empty or ends in the
     * catch, and the result is false.
     */
    private boolean isMainProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            String processName = "";
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
            boolean isMainProcess = processName.equals(context.getPackageName());
            return isMainProcess;
        } catch (Throwable throwable) {
            XLog.error(logTag, throwable);
            return false;
        }
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
