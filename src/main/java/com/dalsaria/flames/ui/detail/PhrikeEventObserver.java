/*
 * Handles APK download events for MessageDetailActivity after delivery through the main-thread
 * scheduler. For each event it first looks up the matching comb, which also attaches the event's
 * download entry to it. Then, depending on the event type, it refreshes the item view, starts an
 * install once the file is complete, or reports a download start. Update events that already carry
 * the completed status also take the install path, so a finished download can reach
 * installDownloadedApk from both an update and a complete event.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeApkDownloadEvent;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.support.rx.bus.RxBusSubscriber;
import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;
import com.dalsaria.flames.ui.base.statistics.StatisticsType;

class PhrikeEventObserver extends RxBusSubscriber<PhrikeApkDownloadEvent>.ResultSubscriber<PhrikeApkDownloadEvent> {
    final MessageDetailActivity activity;

    PhrikeEventObserver(MessageDetailActivity activity, RxBusSubscriber<PhrikeApkDownloadEvent> subscriber, int subscribeId) {
        subscriber.super(subscribeId);
        this.activity = activity;
    }

    @Override
    public void onResult(PhrikeApkDownloadEvent event) {
        DownloadEntry appEntity = event.getApkEntity();
        // Null when combs are not loaded yet or no message matches the entry's package.
        MessageDataComb comb = activity.findCombByEntry(appEntity);
        switch (event.getType()) {
            case PhrikeApkDownloadEvent.EVENT_TYPE_UPDATE: //更新
                activity.updateItemView(event,comb);
                if (appEntity.status == DownloadStatus.completed) {
                    activity.installDownloadedApk(appEntity);
                }
                break;
            case PhrikeApkDownloadEvent.EVENT_TYPE_COMPLETE: //下载完成
                activity.installDownloadedApk(appEntity);
                break;
            case PhrikeApkDownloadEvent.EVENT_TYPE_START: //开始
                // Reported only for a matched comb whose progress is still below 1, so entries
                // that have already progressed are not counted.
                if (appEntity.progress < 1 && comb != null) {
                    StatisticsReporter.getInstance().report(comb.getMessageData().getType(), comb.getMessageData().getOpenid(),
                            comb.getAppDownloadComb().getAppEntity().id, StatisticsType.DOWNLOAD);
                }
            default:
                break;
        }

    }
}
