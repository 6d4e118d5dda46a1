package com.dalsaria.flames.service.api;

import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;

import io.reactivex.n;

/**
 * 消息服务
 */
public interface MessageService {

    /**
     * 加载数据
     */
    n<ALLMessagePageData> loadMessages();

    /**
     * 保存消息历史数据
     */
    n<MessageHistory> saveMessageHistory(MessageHistory history);
}
