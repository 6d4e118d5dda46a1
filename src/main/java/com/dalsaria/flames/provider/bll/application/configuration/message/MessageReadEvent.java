package com.dalsaria.flames.provider.bll.application.configuration.message;

/**
 * Posted on the bus when a message has been read.
 */
public class MessageReadEvent {
    private final String messageId;

    public MessageReadEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
