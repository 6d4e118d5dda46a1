/*
 * Turns a single action on an app into its next step. handleAppDownload defers to handleByStatus,
 * which launches an installed app or, for update and notInstalled, calls dispatchDownloadAction.
 * That method reads the entry's status and toggles it, so repeated calls alternate between pause
 * and resume, start an idle entry and install a completed file. buildAppDownloadComb supplies the
 * entry, reusing one the DownloadFileFactory already tracks.
 */
package com.dalsaria.flames.service.impl;

import android.content.Context;

import com.dalsaria.flames.phrike.core.DownloadFileFactory;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.dal.util.AppUtil;
import com.dalsaria.flames.service.api.AppDownloadService;
import com.dalsaria.flames.install.ApkInstaller;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * app下载服务实现
 */
public class AppDownloadServiceImpl implements AppDownloadService {


    /**
     * 下载函数
     */
    private AppDownloadComb dispatchDownloadAction(final Context context, final AppDownloadComb appDownloadComb) throws Exception {
        DownloadEntry item = appDownloadComb.getAppEntity();
        // Without an entry there is nothing to start or install, so the comb is returned
        // unchanged.
        if (item == null) {
            return appDownloadComb;
        }
        switch (item.status) {
            case completed: {
                ApkInstaller.installApk(context, new File(item.filePath), item.packName, true);
                break;
            }
            case paused: {
                // The break after this block ends the case, so a paused entry is only resumed,
                // never paused in the same call.
                DownloadFileFactory.getInstance().resume(item);
            }
            break;
            case resumed:
            case waiting:
            case downloading: {
                DownloadFileFactory.getInstance().pause(item);
            }
            break;
            case idle: {
                DownloadFileFactory.getInstance().start(item);
            }
            break;
            default:
                break;
        }
        return appDownloadComb;
    }

    @Override
    public AppDownloadComb buildAppDownloadComb(Integer appId, final String url1, final String url2, final String url3, Long size, final String md5v, String packageName, Integer versionCode) throws Exception {

        AppDownloadComb appDownloadComb = new AppDownloadComb(packageName, versionCode);
        // Entries are keyed by the app id as a string, e.g. appId 42 looks up "42"; an existing
        // entry keeps its own urls, md5 and size, and the matching arguments are ignored.
        DownloadEntry downloadEntry = DownloadFileFactory.getInstance().getEntry(appId + "");
        if (downloadEntry != null) {
            appDownloadComb.setAppEntity(downloadEntry);
        } else {
            // size must be non-null and is narrowed with intValue, so only values up to
            // Integer.MAX_VALUE keep their number.
            appDownloadComb.setAppEntity(new DownloadEntry(appId + "", url1, packageName, md5v, size.intValue(), url2, url3, "", "", "", versionCode + ""));
        }
        return appDownloadComb;
    }

    /**
     * 根据app是否安装再做各自状态的处理
     */
    public AppDownloadComb handleByStatus(final Context context, final AppDownloadComb appDownloadComb) throws Exception {
        // Any other status matches no case and leaves the comb untouched.
        switch (appDownloadComb.appStatus) {
            case installed: {
                launchApp(context, appDownloadComb.getPackageName());
                break;
            }
            case update:
            case notInstalled: {
                dispatchDownloadAction(context, appDownloadComb);
                break;
            }
        }
        return appDownloadComb;
    }

    @Override
    public Observable<AppDownloadComb> handleAppDownload(final Context context, AppDownloadComb appDownloadComb) {
        // handleByStatus runs only on subscription; an exception it throws reaches the subscriber
        // as onError instead of the comb.
        return Observable.just(appDownloadComb).doOnNext(new Consumer<AppDownloadComb>() {
            @Override
            public void accept(AppDownloadComb appDownloadComb) throws Exception {
                handleByStatus(context, appDownloadComb);
            }
        });
    }

    /**
     * 启动app
     */
    public void launchApp(final Context context, final String packName) {
        AppUtil.runApp(context, packName);
    }
}
