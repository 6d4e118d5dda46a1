/*
 * Receives install and update events from the bus and turns each install result into a new status
 * on the AppDownloadComb that MessageDetailActivity keeps for that package. It reads and writes
 * the activity's combMap, message, itemView and presenter directly, and does nothing until the
 * activity has built combMap. After a status change it refreshes the item view for either the
 * message on screen or the market package of a type "4" message. It also reports install outcomes
 * to StatisticsReporter.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.phrike.core.DownloadFileFactory;
import com.dalsaria.flames.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.flames.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.support.rx.bus.RxBusSubscriber;
import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;
import com.dalsaria.flames.ui.base.statistics.StatisticsType;

/**
 * Applies install and update results to the comb for the event's package; packages absent from
 * combMap, or arriving before it is built, are ignored.
 */
class CarpoEventObserver extends RxBusSubscriber<CarpoEvent>.ResultSubscriber<CarpoEvent> {
    /**
     * The activity whose package map, current message, item view and presenter each event reads or
     * changes.
     */
    final MessageDetailActivity activity;

    CarpoEventObserver(MessageDetailActivity activity, RxBusSubscriber<CarpoEvent> subscriber, int subscribeId) {
        // Java's qualified superclass constructor call for an inner class: it binds this result
        // subscriber to the given RxBusSubscriber as its enclosing instance.
        subscriber.super(subscribeId);
        this.activity = activity;
    }

    @Override
    public void onResult(CarpoEvent event) {
        // combMap is keyed by package name, and type "4" messages are keyed by the market package,
        // so this looks up the comb for the event's package. combMap stays null until loadMessages
        // has indexed the first comb.
        MessageDataComb comb = this.activity.combMap == null ? null : this.activity.combMap.get(event.getPackageName());
        if(comb==null){
            return;
        }
        AppDownloadComb appDownloadComb = comb.getAppDownloadComb();
        // Only install and update events change the status; other event types go straight to the
        // view refresh below with the comb unchanged.
        if (event.getCarpoEventType() == EmCarpoEventType.INSTALL
                || event.getCarpoEventType() == EmCarpoEventType.UPDATE) {
            switch (event.getCarpoEventResultType()) {
                case WAITING:
                    appDownloadComb.setInstallWaiting(true);
                    appDownloadComb.setEmAppStatusType(EmAppStatusType.INSTALL_WAITING);
                    break;
                case START:
                    appDownloadComb.setInstalling(true);
                    appDownloadComb.setEmAppStatusType(EmAppStatusType.INSTALLING);
                    break;
                // Cancel and failure both clear the installing flag and set the status back to
                // DOWNLOAD_COMPLETED. Failure also sends a failed-install report.
                case CANCEL:
                    appDownloadComb.setInstalling(false);
                    appDownloadComb.setEmAppStatusType(EmAppStatusType.DOWNLOAD_COMPLETED);
                    break;
                case FAILURE:
                    appDownloadComb.setInstalling(false);
                    appDownloadComb.setEmAppStatusType(EmAppStatusType.DOWNLOAD_COMPLETED);
                    StatisticsReporter.getInstance().reportDownload(appDownloadComb.getAppEntity(), "install failed", "install failed", StatisticsType.DOWN_INSTALL_FAILED);
                    break;//安装失败
                case SUCCESS:
                    //改变消息为已读。
                    appDownloadComb.setEmAppStatusType(EmAppStatusType.INSTALLED_RUN);
                    appDownloadComb.appStatus = AppDownloadComb.AppStatus.installed;
                    // Only type "7" messages are marked read here, because bindItem holds back
                    // their history until the package is installed.
                    if (TextUtil.isEquals(comb.getMessageData().getType(), "7")) {
                        this.activity.presenter.saveHistory(comb.getMessageData());
                        comb.getMessageData().setIsRead("read_yes");
                    }
                    StatisticsReporter.getInstance().report(comb.getMessageData().getType(), comb.getMessageData().getOpenid(),
                            comb.getAppDownloadComb().getAppEntity().id, StatisticsType.INSTALL);
                    // Tells the download factory the entry is installed, after the INSTALL
                    // statistic has been sent.
                    DownloadFileFactory.getInstance().onInstalled(comb.getAppDownloadComb().getAppEntity());
                    StatisticsReporter.getInstance().reportDownload(appDownloadComb.getAppEntity(), "install success", "install success", StatisticsType.DOWN_INSTALL_SUCCEED);
                    break;//安装成功
                default:
                    break;
            }
        }
        // Refreshes the item only when the event's package is that of the message on screen, which
        // is the one bindItem or showPage set last.
        if (TextUtil.isEquals(event.getPackageName(), this.activity.message.getBaoming())) {
            this.activity.itemView.updateStatus(comb.getMessageData().getType(), comb.getAppDownloadComb());
        }
        // For a type "4" message the event package is the market, so both the action buttons and
        // the status are rebuilt.
        if (this.activity.isMarketPackage(event.getPackageName(), this.activity.message)) {
            this.activity.itemView.showActionByType(comb.getMessageData().getType(),comb.getAppDownloadComb());
            this.activity.itemView.updateStatus(comb.getMessageData().getType(), comb.getAppDownloadComb());
        }

    }


}
