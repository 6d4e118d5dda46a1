/*
 * Public entry point for the message SDK: a singleton holding configuration set through chained
 * setters, static helpers that open the message list and detail screens, and asynchronous message
 * loading. setContext, setChannel and setDeviceId only store values, and start() hands them to
 * AppEnvironment, so the setters must come first. loadMessages fetches on the io scheduler and
 * delivers the page data on the Android main thread.
 */
package com.dalsaria.flames;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.flames.app.AppEnvironment;
import com.dalsaria.flames.service.impl.MessageServiceImpl;
import com.dalsaria.flames.support.rx.stream.helper.ObserverAdapter;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageDataListener;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageSwitchController;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.detail.MessageDetailActivity;
import com.dalsaria.flames.ui.list.MessageListActivity;

/**
 * Flames SDK 的统一对外接口
 */
public class FlamesManager {
    /**
     * The holder class is initialized on the first getInstance call, and that creates the single
     * instance.
     */
    public static class SingletonHolder {
        public static FlamesManager INSTANCE = new FlamesManager();
    }

    public static FlamesManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private FlamesManager() {

    }

    private Context context;
    private String channel;
    private String deviceId;
    private MessageServiceImpl messageRepository;
    private MessageSwitchController messageConfig;
    private MessageDataListener messageListener;

    public FlamesManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public FlamesManager setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public FlamesManager setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public FlamesManager start() {
        // Values are read at this moment; a setter called later reaches AppEnvironment only if
        // start() runs again.
        AppEnvironment.getInstance().init(context,channel,deviceId);
        return this;
    }

    /**
     * 直接进入消息列表
     * @param context 上下文
     */
    public static void openMessageList(Context context) {
        MessageListActivity.start(context);
    }

    /**
     * Keeps the listener and loads the messages for it.
     */
    public void setMessageListener(MessageDataListener listener) {
        // The stored field is not used by the load; the passed listener receives the result.
        this.messageListener = listener;
        loadMessages(listener);
    }

    /**
     * 加载消息
     * @param listener 消息加载监听
     */
    public void loadMessages(MessageDataListener listener){
        // The repository is created on the first load and reused by later ones.
        if (messageRepository == null)messageRepository = new MessageServiceImpl();

        messageRepository
                .fetchMessages()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ObserverAdapter<ALLMessagePageData>(){
                    @Override
                    public void onNext(ALLMessagePageData allMessagePageData) {
                        // With a null listener, the fetch still runs and its result is dropped.
                        if (listener != null) {
                            listener.onMessageData(allMessagePageData);
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                });
    }

    /**
     * 直接进入消息详情
     * @param context      上下文
     */
    public static void openMessageDetail(Context context, MessageData messageData) {
        MessageDetailActivity.start(context, messageData);
    }

    /**
     * 直接进入消息详情
     * @param activity  Activity
     */
    public static void openMessageDetail(Activity activity, MessageData messageData) {
        // Overload taking an Activity rather than a plain Context.
        MessageDetailActivity.start(activity, messageData);
    }

    /**
     * 获取消息SDK配置
     */
    public MessageSwitchController getMessageConfig() {
        return messageConfig;
    }

}
