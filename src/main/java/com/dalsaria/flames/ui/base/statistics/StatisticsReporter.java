/*
 * Sends two kinds of statistics through a StatisticsService: message click reports, and download
 * reports built as a string map. Each request runs on the computation scheduler and its response
 * is handled on the Android main thread, where it is only logged. pingHost runs the system ping
 * once and caches the first non-empty line of its output in a static field, and reportDownload
 * sends that field as "cdn", so the value is null until pingHost has succeeded.
 */
package com.dalsaria.flames.ui.base.statistics;

import android.text.TextUtils;

import com.dalsaria.flames.install.NetworkUtils;
import com.dalsaria.flames.app.AppEnvironment;
import com.dalsaria.flames.service.api.StatisticsService;
import com.dalsaria.flames.service.impl.StatisticsServiceImpl;
import com.dalsaria.flames.support.rx.stream.helper.ObserverAdapter;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.dal.net.http.entity.BaseResponse;
import com.dalsaria.flames.provider.dal.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter {
    /**
     * getInstance creates this on its first call and returns the same object after that.
     */
    static StatisticsReporter instance;
    private StatisticsService api;
    private StatisticsReporter() {
        api = new StatisticsServiceImpl();
    }
    public static StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    public void report(String msgType, String msgId, String appId, StatisticsType statisticsType) {
        // The service call receives msgId first and msgType second, the reverse of this method's
        // parameter order.
        api.reportMessageClick(msgId,msgType,appId,statisticsType.code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ObserverAdapter<BaseResponse>(){

                    @Override
                    public void onNextCompat(BaseResponse s) {
                        LogUtils.d("whc_test", "统计完成 "+s.toString());
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }
                });
    }

    public void reportDownload(DownloadEntry entry, String msg, String retryNum, StatisticsType statisticsType) {
        String mmac = NetworkUtils.getMmac(AppEnvironment.getInstance().getContext());
        String nmac = NetworkUtils.getNmac(AppEnvironment.getInstance().getContext());
        Map<String, String> map = new HashMap<>();
        map.put("appid", entry.id);
        map.put("dbid", AppEnvironment.getInstance().getDeviceId());
        // Null when pingHost has not yet stored a line.
        map.put("cdn", pingResult);
        map.put("content", msg);
        map.put("status", statisticsType.code + "");
        map.put("trytimes", entry.tryTimes + "");
        // tryTimes selects the URL that was tried: for example, 1 sends url2 with "trytimes" set
        // to "1", while any value other than 0, 1 or 2 sends no "downurl" key at all.
        switch (entry.tryTimes){
            case 0:
                map.put("downurl",entry.url1);
                break;
            case 1:
                map.put("downurl",entry.url2);
                break;
            case 2:
                map.put("downurl",entry.url3);
                break;
        }
        map.put("mmac",mmac);
        map.put("nmac",nmac);
        api.reportError(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ObserverAdapter<BaseResponse>(){
                    @Override
                    public void onNextCompat(BaseResponse s) {
                        LogUtils.d("whc_test", "统计完成 "+s.toString() + "  msg = " + msg);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }
                });
    }
    /**
     * Static, so a single ping result is shared by every report for the lifetime of the process.
     */
    private static String pingResult;
    public static void pingHost(String host) throws IOException {
        // Once a line has been stored, later calls return without running ping; when ping printed
        // no non-empty line, the next call runs it again.
        if (pingResult != null){
            return;
        }
        StringBuilder sb = new StringBuilder();
        String line;
        // host is passed as a single argument so it cannot add options to ping
        Process pro = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-q", "-c1", host});
        // Standard output is read to its end first and the error stream after it; an IOException
        // from starting ping or reading its output goes to the caller.
        BufferedReader successReader = new BufferedReader(new InputStreamReader(pro.getInputStream()));
        BufferedReader errorReader = new BufferedReader(new InputStreamReader(pro.getErrorStream()));
        while ((line = successReader.readLine()) != null) {
            LogUtils.i("http", "ping successResult s " + line);
            // Only the first non-empty line of standard output is stored, and error output is only
            // logged.
            if (TextUtils.isEmpty(pingResult)&&!TextUtils.isEmpty(line)){
                pingResult = line;
            }
            sb.append(line);
        }
        while ((line = errorReader.readLine()) != null) {
            LogUtils.i("http", "ping errorResult s " + line);
            sb.append(line);
        }
        successReader.close();
        errorReader.close();
        pro.destroy();
    }

}
