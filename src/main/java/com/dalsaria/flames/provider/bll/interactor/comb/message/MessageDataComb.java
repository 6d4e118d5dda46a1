/*
 * Serializable holder pairing one MessageData with the AppDownloadComb that tracks its app's
 * state. Both fields can be replaced after construction, and nothing here checks or links them.
 */
package com.dalsaria.flames.provider.bll.interactor.comb.message;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import java.io.Serializable;

public class MessageDataComb implements Serializable {
    private MessageData messageData;
    private AppDownloadComb appDownloadComb;

    /**
     * Stores both references as given; either may be null.
     */
    public MessageDataComb(MessageData messageData, AppDownloadComb appDownloadComb) {
        this.messageData = messageData;
        this.appDownloadComb = appDownloadComb;
    }

    public AppDownloadComb getAppDownloadComb() {
        return appDownloadComb;
    }

    public MessageData getMessageData() {
        return messageData;
    }

    public void setAppDownloadComb(AppDownloadComb appDownloadComb) {
        this.appDownloadComb = appDownloadComb;
    }

    public void setMessageData(MessageData messageData) {
        this.messageData = messageData;
    }
}
