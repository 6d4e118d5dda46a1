/*
 * Download callbacks are each handled on their own, with no state kept between calls. Start and
 * resume first post an event and then may report statistics. Cancel and error callbacks only
 * report statistics, while complete and pause do nothing.
 */
package com.dalsaria.flames.provider.bll.application.configuration.phrike;

import com.dalsaria.flames.download.DownloadListener;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.provider.dal.util.LogUtils;
import com.dalsaria.flames.support.rx.bus.RxBus;
import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;
import com.dalsaria.flames.ui.base.statistics.StatisticsType;

import java.io.IOException;

/**
 * Turns download callbacks into RxBus events and statistics reports. Only start and resume post
 * events.
 */
public class PhrikeApkDownloadListener implements DownloadListener {
    /**
     * Log tag used by the single debug line in onResume.
     */
    private static final String TAG = "a";

    public PhrikeApkDownloadListener() {

    }

    @Override
    public void onStart(DownloadEntry entry) {
        if (entry == null) {
            return;
        }
        // Wraps entry.copy() rather than the entry passed in.
        RxBus.getInstance()
                .post(new PhrikeApkDownloadEvent(PhrikeApkDownloadEvent.EVENT_TYPE_START
                        , entry.copy()));
        // Reports a start only when progress is below 1, so a fresh download at 0 is counted but a
        // restart at 37.5 is not.
        if (entry.progress < 1) {
            StatisticsReporter.getInstance().reportDownload(entry, "down start", "", StatisticsType.DOWN_START);
        }

    }

    @Override
    public void onResume(DownloadEntry entry) {
        // Logs before the null check, so a null entry is still logged.
        LogUtils.d(TAG, "onPhrikeUpdate = " + entry);
        if (entry == null) {
            return;
        }
        RxBus.getInstance()
                .post(new PhrikeApkDownloadEvent(PhrikeApkDownloadEvent.EVENT_TYPE_UPDATE
                        , entry.copy()));
        // Success is reported from here when a resume callback carries the completed status;
        // onComplete below reports nothing.
        if (entry.status == DownloadStatus.completed) {
            StatisticsReporter.getInstance().reportDownload(entry, "down succeed", "", StatisticsType.DOWN_SUCCEED);
        }
    }

    @Override
    public void onComplete(DownloadEntry entry, String path) {
    }

    @Override
    public void onPause(DownloadEntry entry) {
    }

    @Override
    public void onCancel(DownloadEntry entry) {
        // Every cancel is reported as a DOWN_ERROR with the fixed no-space text, whatever the
        // entry's state.
        StatisticsReporter.getInstance().reportDownload(entry, "down error no space", "down error no space", StatisticsType.DOWN_ERROR);
    }

    @Override
    public void onIoError(DownloadEntry entry, IOException e) {
        // The exception message fills both text fields; a null message is passed on unchanged.
        StatisticsReporter.getInstance().reportDownload(entry, e.getMessage(), e.getMessage(), StatisticsType.DOWN_ERROR);
    }

    @Override
    public void onError(DownloadEntry entry, Exception e) {
        StatisticsReporter.getInstance().reportDownload(entry, e.getMessage(), e.getMessage(), StatisticsType.DOWN_ERROR);
    }
}
