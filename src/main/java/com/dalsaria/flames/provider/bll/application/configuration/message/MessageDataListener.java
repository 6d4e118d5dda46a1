package com.dalsaria.flames.provider.bll.application.configuration.message;

import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;

/**
 * Receives the messages fetched from the message server.
 */
public interface MessageDataListener {
    void onMessageData(ALLMessagePageData allMessagePageData);
}
