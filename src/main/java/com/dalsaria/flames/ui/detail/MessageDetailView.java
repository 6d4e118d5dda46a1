/*
 * Defines what the presenter may ask of the detail screen: mark a message read, show loaded page
 * data and supply a Context. It also joins the navigation and item action callbacks that
 * MessageDetailActivity implements.
 */
package com.dalsaria.flames.ui.detail;

import android.content.Context;

import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.detail.view.LastAndNextView;
import com.dalsaria.flames.ui.detail.view.MessageDetailItemView;

public interface MessageDetailView extends LastAndNextView.OnNavigateListener, MessageDetailItemView.ActionListener {

    void markRead(MessageData message, boolean mark);

    void showPageData(ALLMessagePageData pageData);
    Context getViewContext();
}
