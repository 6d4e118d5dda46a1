/*
 * buildAppDownloadComb pairs an app's package and version with its download entry, and
 * handleAppDownload acts on that pair once subscribed.
 */
package com.dalsaria.flames.service.api;

import android.content.Context;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;

import io.reactivex.Observable;

/**
 * App下载服务
 */
public interface AppDownloadService {


    AppDownloadComb buildAppDownloadComb(Integer appId, String url1, String url2, String url3, Long size, String md5v, String packageName, Integer versionCode) throws Exception;

    Observable<AppDownloadComb> handleAppDownload(Context context, AppDownloadComb appDownloadComb);

}
