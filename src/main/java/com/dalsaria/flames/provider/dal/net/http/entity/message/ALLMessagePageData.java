package com.dalsaria.flames.provider.dal.net.http.entity.message;

import com.dalsaria.flames.provider.dal.net.http.entity.market.DalsariaMarket;

import java.io.Serializable;
import java.util.List;

/**
 * The message server's answer: the messages, the strip's switches and the market app.
 */
public class ALLMessagePageData implements Serializable {
    /**
     * "1" turns the strip off.
     */
    private String messageOff;
    /**
     * Seconds between two rotation steps.
     */
    private Integer switchTime;
    /**
     * 1 rotates the strip.
     */
    private Integer switchOn;
    private List<MessageData> messageList;
    private DalsariaMarket dalsariaMarket;

    public String getMessageOff() {
        return messageOff;
    }

    public int getSwitchTime(int def) {
        return switchTime == null ? def : switchTime;
    }

    public int getSwitchOn(int def) {
        return switchOn == null ? def : switchOn;
    }

    public List<MessageData> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageData> messageList) {
        this.messageList = messageList;
    }

    public DalsariaMarket getDalsariaMarket() {
        return dalsariaMarket;
    }
}
