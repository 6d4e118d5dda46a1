package com.dalsaria.flames.ui.main.view;

import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.support.rx.bus.RxBusSubscriber;

/**
 * When a MessageReadEvent's id matches an item's openid, marks that item read, removes it from the
 * strip, reports the change and refreshes.
 */
class MessageReadObserver extends RxBusSubscriber<MessageReadEvent>.ResultSubscriber<MessageReadEvent> {

    final MainMessageView messageView;

    MessageReadObserver(MainMessageView messageView, RxBusSubscriber<MessageReadEvent> subscriber, int subscribeId) {
        subscriber.super(subscribeId);
        this.messageView = messageView;
    }

    @Override
    public void onResult(MessageReadEvent event) {
        String msgId = event.getMessageId();
        // No messages means nothing to match.
        if (CollectionUtil.isEmpty(messageView.messages)) {
            return;
        }

        // Only the first match is handled. The break right after the removal also keeps the
        // for-each loop from continuing over the changed list.
        for (MessageData item : messageView.messages) {
            if (!TextUtil.isEquals(msgId, item.getOpenid())) {
                continue;
            }

            //更新数据
            item.setIsRead("read_yes");
            // This removes from the same list refreshView hands to the adapter, so the row
            // disappears when the view is refreshed.
            messageView.messages.remove(item);

            //通知
            messageView.notifyReadChange(CollectionUtil.isEmpty(messageView.messages), item);

            //更新视图
            messageView.refreshView();

            break;
        }
    }
}
