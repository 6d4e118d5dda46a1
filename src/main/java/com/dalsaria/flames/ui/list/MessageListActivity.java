package com.dalsaria.flames.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.flames.FlamesManager;
import com.dalsaria.flames.R;
import com.dalsaria.flames.common.base.BaseActivity;
import com.dalsaria.flames.install.ScreenUtil;
import com.dalsaria.flames.install.ViewVisibilityUtil;
import com.dalsaria.flames.support.rx.stream.helper.ObserverAdapter;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageDataListener;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.ui.base.leanbacksource.VerticalGridView;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaTextView;
import com.dalsaria.flames.ui.list.adapter.MessageListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen message list: shows an empty-state image and text instead of the grid when there are
 * no messages.
 */
public class MessageListActivity extends BaseActivity {

    private FlaImageView emptyImageView;
    private FlaTextView emptyTextView;
    private VerticalGridView messageList;
    private MessageListAdapter adapter;

    /**
     * showMessages changes view visibility directly, so the listener has to be called on the main
     * thread.
     */
    private void fetchMessages() {
        FlamesManager.getInstance().loadMessages(new MessageDataListener() {
            @Override
            public void onMessageData(ALLMessagePageData allMessagePageData) {
                // An empty message list takes the empty-state branch in showMessages, not the grid
                // branch.
                showMessages(allMessagePageData.getMessageList());
            }
        });
    }

    private void initViews() {
        emptyImageView = findViewById(R.id.activity_message_list_empty_iv);
        emptyTextView = findViewById(R.id.activity_message_list_empty_tv);
        messageList = findViewById(R.id.activity_message_list_rv);
        // Children are not clipped, so a focused row can draw past its cell when it scales up by
        // 1.04.
        messageList.setClipChildren(false);
        messageList.setClipToPadding(false);
        messageList.setVerticalSpacing(ScreenUtil.scaleHeight(0));
        adapter = new MessageListAdapter();
        // Start with an empty list so the adapter has a list to count before the first load
        // returns.
        adapter.setMessages(new ArrayList<>());
        messageList.setAdapter(adapter);
        // Focus goes to the grid so key navigation starts there.
        messageList.requestFocus();
    }

    /**
     * The layout must be set before initViews looks up ids, and the adapter must exist before
     * fetchMessages can deliver a result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fla_activity_message_list);
        initViews();
        fetchMessages();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    /**
     * Toggles between the empty state and the grid. The rows are updated in onNext, which touches
     * views, so the chain has to deliver on AndroidSchedulers.mainThread().
     */
    private void showMessages(List<MessageData> messages) {
        if (CollectionUtil.isEmpty(messages)) {
            ViewVisibilityUtil.show(emptyImageView);
            ViewVisibilityUtil.show(emptyTextView);
            ViewVisibilityUtil.hide(messageList);
        } else {
            ViewVisibilityUtil.hide(emptyImageView);
            ViewVisibilityUtil.hide(emptyTextView);
            ViewVisibilityUtil.show(messageList);

            Observable.just((Object) messages)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function() {
                        @Override
                        public Observable<MessageData> apply(Object list) throws Exception {
                            return Observable.fromIterable((List) list);
                        }
                    })
                    .toList()
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverAdapter<List<MessageData>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(List<MessageData> value) {
                            // Replaces the whole list and redraws every row; no per-item diff is
                            // done.
                            adapter.setMessages(value);
                            adapter.notifyDataSetChanged();
                        }
                    })
            ;
        }
    }
}
