/*
 * Operations a message detail screen needs from its presenter: building an AppDownloadComb for an
 * app or for the market from a MessageData and a DalsariaMarket, starting a download, saving
 * history for a message and loading messages.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.net.http.entity.market.DalsariaMarket;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

/**
 * 消息详情页面逻辑
 */
public interface MessageDetailPresenter {

    /**
     * Both build methods declare Exception, so every caller must handle a failed build.
     */
    AppDownloadComb buildComb(MessageData dataComb, DalsariaMarket dalsariaMarket) throws Exception;

    AppDownloadComb buildMarketComb(MessageData dataComb, DalsariaMarket dalsariaMarket) throws Exception;

    void downloadApp(MessageDataComb dataComb);

    void saveHistory(MessageData data);

    void loadMessages();
}
