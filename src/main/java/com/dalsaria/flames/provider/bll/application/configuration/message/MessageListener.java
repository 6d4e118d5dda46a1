/*
 * Callback that receives one MessageData together with a flag telling whether that data is an
 * update.
 */
package com.dalsaria.flames.provider.bll.application.configuration.message;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

public interface MessageListener {
    void onMessage(boolean isUpdate, MessageData messageData);
}
