/*
 * Serves the message list from a JSON copy cached in SharedPrefs under "all_message", or from the
 * server via fetchMessages when that copy is empty; fetchMessages also refreshes the cache. Every
 * list handed out passes through markReadStatus, which checks the messages against the
 * MessageHistory rows that saveMessageHistory writes to DownloadDatabase. Because the cache is
 * written before marking, filtering and read flags are recomputed from current history on each
 * load.
 */
package com.dalsaria.flames.service.impl;

import com.dalsaria.flames.database.DownloadDatabase;
import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.AppStatusUtil;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.app.AppEnvironment;
import com.dalsaria.flames.service.api.MessageService;
import com.dalsaria.flames.sdk.http.HttpClient;
import com.dalsaria.flames.install.SharedPrefs;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息服务
 */
public class MessageServiceImpl implements MessageService {

    public Observable<ALLMessagePageData> fetchMessages() {
        Map<String, String> map = new HashMap<>();
        HttpClient.appendCommonParams(AppEnvironment.getInstance().getContext(), AppEnvironment.getInstance().getChannel(), map);
        return HttpClient.get("http://api.appstore.example/v9/mlst", map, ALLMessagePageData.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<ALLMessagePageData>() {
                    @Override
                    public void accept(ALLMessagePageData response) throws Exception {
                        // Runs before the markReadStatus step below, so the cached JSON keeps the
                        // unfiltered list, including type "7" messages for installed apps.
                        SharedPrefs.put(AppEnvironment.getInstance().getContext(), "all_message", new GsonBuilder().create().toJson(response));
                    }
                })
                .doOnNext(new Consumer<ALLMessagePageData>() {
                    @Override
                    public void accept(ALLMessagePageData response) throws Exception {
                        markReadStatus(response);
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.trampoline());
    }

    @Override
    public Observable<MessageHistory> saveMessageHistory(MessageHistory history) {
        // The database write happens on the computation scheduler only when subscribed; a
        // history's id must equal a message's openid for markReadStatus to mark that message read.
        return Observable.just(history).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).doOnNext(new Consumer<MessageHistory>() {
            @Override
            public void accept(MessageHistory messageHistory) throws Exception {
                DownloadDatabase.getInstance().saveHistory(messageHistory);
            }
        });
    }

    @Override
    public Observable<ALLMessagePageData> loadMessages() {
        // The emitted seed is ignored; it only lets map run on subscription, on the subscriber's
        // own thread because of the trampoline subscribeOn.
        return Observable.just("").map(new Function<String, ALLMessagePageData>() {
            @Override
            public ALLMessagePageData apply(String s) throws Exception {
                String allMessageJson = (String) SharedPrefs.get(AppEnvironment.getInstance().getContext(), "all_message", "");
                if (TextUtil.isEmpty(allMessageJson)) {
                    // Blocks the calling thread until the response arrives; that result was
                    // already marked inside fetchMessages, and marking it again below gives the
                    // same list.
                    return fetchMessages().blockingFirst();
                }

                Gson gson = new Gson();
                return gson.fromJson(allMessageJson, ALLMessagePageData.class);
            }
        }).doOnNext(new Consumer<ALLMessagePageData>() {
            @Override
            public void accept(ALLMessagePageData data) throws Exception {
                markReadStatus(data);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.trampoline());
    }



    private void markReadStatus(ALLMessagePageData data) throws Exception {
        List<MessageHistory> allHistory = DownloadDatabase.getInstance().getAllHistory();
        List<MessageData> messageList = data.getMessageList();
        // With no messages the data object is returned without changes.
        if (CollectionUtil.isEmpty(messageList)) {
            return;
        }
        Map<String, MessageHistory> history = new HashMap<>();
        if (!CollectionUtil.isEmpty(allHistory)) {
            for (MessageHistory messageHistory : allHistory) {
                // Only the presence of an id is checked later, so duplicate history ids just
                // overwrite each other.
                history.put(messageHistory.getId(), messageHistory);
            }
        }
        List<MessageData> results = new ArrayList<>();
        for (MessageData messageData : messageList) {
            // Example: A (type "1", openid in history), B (type "7", package installed) and C
            // (type "7", openid in history, not installed) give [A read_yes, C read_no]; B is
            // dropped, and type "7" ends as read_no even after being read.
            if (TextUtil.isEquals(messageData.getType(), "7") && AppStatusUtil.isAppInstalled(messageData.getBaoming())) {
                continue;
            }
            if (history.get(messageData.getOpenid()) != null) {
                messageData.setIsRead("read_yes");
            }
            if (TextUtil.isEquals(messageData.getType(), "7")) {
                messageData.setIsRead("read_no");
            }
            results.add(messageData);
        }
        // The filtered list replaces the original inside data, so the caller's object is changed.
        data.setMessageList(results);
    }
}
