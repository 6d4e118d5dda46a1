package com.dalsaria.flames.service.api;

import android.content.Context;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;

import io.reactivex.Observable;

/**
 * App下载服务
 */
public interface AppDownloadService {


    AppDownloadComb buildAppDownloadComb(Integer aId, String aName, String aDownUrl, String aLogo, Long aSize, String aFilename, String pName, Integer vCode) throws Exception;

    Observable<AppDownloadComb> handleAppDownload(Context context, AppDownloadComb appDownloadComb);

}
