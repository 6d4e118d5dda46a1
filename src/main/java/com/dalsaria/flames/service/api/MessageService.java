package com.dalsaria.flames.service.api;

import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;

import io.reactivex.Observable;

/**
 * 消息服务
 */
public interface MessageService {

    /**
     * 加载数据
     */
    Observable<ALLMessagePageData> loadMessages();

    /**
     * 保存消息历史数据
     */
    Observable<MessageHistory> saveMessageHistory(MessageHistory history);
}
