package com.dalsaria.flames.ui.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.FlamesManager;
import com.dalsaria.flames.R;
import com.dalsaria.flames.install.ViewVisibilityUtil;
import com.dalsaria.flames.support.rx.bus.RxBus;
import com.dalsaria.flames.support.rx.bus.RxBusSubscriber;
import com.dalsaria.flames.support.rx.stream.helper.CountdownObserver;
import com.dalsaria.flames.support.rx.stream.helper.RxSchedulers;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageListener;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageSwitchController;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.LogUtils;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;
import com.dalsaria.flames.ui.base.view.FlaTextView;
import com.dalsaria.flames.ui.main.view.adapter.MessageAdapter;
import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.gonzalez.view.GonView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Compact message strip. When it has unsaved messages, it shows them one row at a time and rotates
 * every switchTime seconds if switchOn is 1. Otherwise it shows the centre label at centerWidth,
 * or hides itself when showCenter is false. A click opens the current message, or the full list
 * when there is none.
 */
public class MainMessageView extends FlaRelativeLayout implements
        View.OnClickListener,
        View.OnFocusChangeListener,
        MainMessageItemView.ItemClickListener {

    private GonRecyclerView messageRecyclerView;
    private FlaImageView iconImageView;
    private FlaImageView hotImageView;
    private FlaTextView centerTextView;
    private FlaRelativeLayout rootLayout;
    private GonView lineView;

    private LinearLayoutManager layoutManager;
    private MessageAdapter messageAdapter;
    private Drawable messageFocusDrawable;
    private Drawable messageNormalDrawable;
    private Drawable centerFocusDrawable;
    private Drawable centerNormalDrawable;

    private int messageWidth;
    private int centerWidth;
    private int viewHeight;
    private int textSize;
    private int textColor;
    private int switchTime;
    private int switchOn;
    private boolean showCenter = true; //是否显示正中间的图片

    private int itemLeftMargin = 0;
    private int itemRightMargin = 0;

    private boolean showLeftMsg = true; //是否显示左边公告

    private MessageListener readChangeListener;

    /**
     * Package-visible because MessageReadObserver reads and removes from it. refreshView hands
     * this same list to the adapter.
     */
    List<MessageData> messages;

    /**
     * Chooses between the message and centre drawables, and between messageWidth and centerWidth.
     */
    private boolean hasMessages = false;
    /**
     * While true, no rotation step is scheduled or run.
     */
    private boolean released = false;

    private Disposable switchDisposable;

    /**
     * The full list from setMessageData, including saved items. messages is the unsaved subset.
     */
    private List<MessageData> messageList;
    private RxBusSubscriber<MessageReadEvent> readEventSubject;

    /**
     * Attributes must be read before initView, which uses viewHeight, textSize, textColor and the
     * margins.
     */
    public MainMessageView(Context context) {
        super(context);
        readAttributes(context, null);
        initView();
    }

    public MainMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public MainMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    /**
     * Visible when there are messages or the centre label is allowed. The switch controller, which
     * may be null, is told the same visibility.
     */
    private void refreshVisibility() {
        MessageSwitchController switchController = FlamesManager.getInstance().getMessageConfig();

        if (hasMessages || showCenter) {
            ViewVisibilityUtil.show(this);
            if (switchController != null) {
                switchController.setVisible(true);
            }
        } else {
            ViewVisibilityUtil.hide(this);
            if (switchController != null) {
                switchController.setVisible(false);
            }
        }
    }

    /**
     * Cancels any pending rotation first, so a refresh never leaves two timers running.
     * Visibility, width and background are then recomputed, since all of them depend on
     * hasMessages.
     */
    final void refreshView() {
        cancelSwitchTimer();
        if (CollectionUtil.isEmpty(messages)) {
            hasMessages = false;
            messageAdapter.setMessages(new ArrayList<>());
            messageAdapter.notifyDataSetChanged();
        } else {
            hasMessages = true;
            messageAdapter.setMessages(messages);
            messageAdapter.notifyDataSetChanged();
            scheduleNextSwitch();
        }
        refreshVisibility();
        updateLayout();
        // The background has to be chosen here, because onFocusChange only runs when focus moves.
        if (hasFocus()) {
            setBackgroundDrawable(hasMessages ? messageFocusDrawable : centerFocusDrawable);
        } else {
            setBackgroundDrawable(hasMessages ? messageNormalDrawable : centerNormalDrawable);
        }
    }

    /**
     * Starts a one-shot countdown of switchTime seconds that rotates once and then reschedules
     * itself. It needs at least two messages and switchOn == 1. Any existing timer is cancelled
     * first, so calls from attach and refresh don't stack.
     */
    private void scheduleNextSwitch() {
        if (released) {
            return;
        }

        if (!CollectionUtil.isEmpty(messages) && messages.size() > 1) {
            //执行轮播
            if (switchOn == 1) {
                cancelSwitchTimer();
                Observable
                        .timer(switchTime, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CountdownObserver<Long>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                // Kept so that cancelSwitchTimer can stop the countdown from
                                // refreshView or onDetachedFromWindow.
                                switchDisposable = disposable;
                            }

                            @Override
                            public void onDone() {
                                switchToNextMessage();
                            }
                        });
            }
        }
    }

    /**
     * Rotates left by one: [A, B, C] becomes [B, C, A]. Index 0 is therefore always the message
     * shown and the one a click opens.
     */
    private void switchToNextMessage() {
        if (released) {
            return;
        }

        List<MessageData> items = messageAdapter.getMessages();
        if (CollectionUtil.isEmpty(items)) {
            return;
        }

        MessageData first = items.get(0);
        items.add(first);
        items.remove(0);
        messageAdapter.notifyItemChanged(0);
        messageAdapter.notifyItemRangeChanged(0, messageAdapter.getItemCount());

        scheduleNextSwitch();
    }

    /**
     * With messages the width is messageWidth (483 by default); without them it is centerWidth
     * (290). With showLeftMsg false, the icon, hot badge and divider are hidden and the list's
     * left margin drops from 89 to 6.
     */
    private void updateLayout() {
        if (hasMessages) {
            if (showLeftMsg) {
                ViewVisibilityUtil.show(hotImageView);
            }
            ViewVisibilityUtil.hide(centerTextView);
            setGonWidth(messageWidth);
        } else {
            hasMessages = false;
            ViewVisibilityUtil.show(centerTextView);
            ViewVisibilityUtil.hide(hotImageView);
            setGonWidth(centerWidth);
        }
        if (showLeftMsg) {
            ViewVisibilityUtil.show(iconImageView);
            ViewVisibilityUtil.show(lineView);
            messageRecyclerView.setGonMarginLeft(89);
        } else {
            ViewVisibilityUtil.hide(iconImageView);
            ViewVisibilityUtil.hide(hotImageView);
            ViewVisibilityUtil.hide(lineView);
            messageRecyclerView.setGonMarginLeft(6);
        }
    }

    /**
     * 获取当前显示的数据
     */
    public MessageData getCurrentMessagData() {
        // Returns the head of the rotating list, or null when the list is empty.
        List<MessageData> items = messageAdapter.getMessages();
        if (CollectionUtil.isEmpty(items)) {
            return null;
        } else {
            return items.get(0);
        }
    }

    /**
     * Restarts rotation after a re-attach, since detaching cancels the timer.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.d("flames_debug", "onAttachedToWindow");
        scheduleNextSwitch();
    }

    /**
     * Same behaviour as onItemClick, so the strip and the rows inside it react the same way. The
     * Activity cast picks the openMessageDetail overload that takes an Activity.
     */
    @Override
    public void onClick(View v) {
        List<MessageData> items = messageAdapter.getMessages();
        if (CollectionUtil.isEmpty(items)) {
            FlamesManager.openMessageList(getContext());
        } else {
            MessageData data = items.get(0);
            if (getContext() instanceof Activity) {
                FlamesManager.openMessageDetail((Activity) getContext(), data);
            } else {
                FlamesManager.openMessageDetail(getContext(), data);
            }
        }
    }

    /**
     * Stops rotation and unregisters the read-event callback. onAttachedToWindow restarts only the
     * rotation.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.d("flames_debug", "onDetachedFromWindow");

        cancelSwitchTimer();
        if (readEventSubject != null) {
            RxBus.getInstance().unregister(MessageReadEvent.class, readEventSubject);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setBackgroundDrawable(hasMessages ? messageFocusDrawable : centerFocusDrawable);
        } else {
            setBackgroundDrawable(hasMessages ? messageNormalDrawable : centerNormalDrawable);
        }
    }

    /**
     * The setters below replace only the stored drawable. The visible background changes on the
     * next focus change or refreshView.
     */
    public void setCenterFocus(int centerFocus) {
        centerFocusDrawable = this.getResources().getDrawable(centerFocus);
    }

    public void setCenterNormal(int centerNormal) {
        centerNormalDrawable = this.getResources().getDrawable(centerNormal);
    }

    /**
     * Takes effect on the next updateLayout, which runs from refreshView.
     */
    public void setCenterWidth(int centerWidth) {
        this.centerWidth = centerWidth;
    }

    public void setIsShowCenter(boolean showCenter) {
        this.showCenter = showCenter;
    }

    /**
     * Unlike the widths, the margins take effect immediately.
     */
    public void setItemLeftMargin(int itemLeftMargin) {
        this.itemLeftMargin = itemLeftMargin;
        rootLayout.setGonMarginLeft(this.itemLeftMargin);
    }

    public void setItemRightMargin(int itemRightMargin) {
        this.itemRightMargin = itemRightMargin;
        rootLayout.setGonMarginRight(this.itemRightMargin);
    }


    /**
     * A null argument, or messageOff equal to "1", hides the strip and reports everything as read.
     * Otherwise rotation happens only if switchOn is 1.
     */
    public void setMessageData(ALLMessagePageData allMessageData) {
        if (allMessageData == null) {
            ViewVisibilityUtil.hide(this);
            notifyReadChange(true, null);
            return;
        }

        if (TextUtil.isEquals(allMessageData.getMessageOff(), "1")) {
            //直接关闭显示
            ViewVisibilityUtil.hide(this);
            notifyReadChange(true, null);
            return;
        } else {
            ViewVisibilityUtil.show(this);
        }
        switchTime = allMessageData.getSwitchTime(5);
        switchOn = allMessageData.getSwitchOn(0);
        messageList = allMessageData.getMessageList();
        // A new list is built on every call, leaving out read messages (isRead true). The list
        // the adapter may still hold is not changed.
        messages = new ArrayList<>();
        for (MessageData messageData : messageList != null ? messageList : new ArrayList<MessageData>()) {
            if (!messageData.isRead()) {
                messages.add(messageData);
            }
        }
        refreshView();
        // Reports "all read" when no unsaved message remains; this runs after refreshView has
        // updated the view.
        notifyReadChange(CollectionUtil.isEmpty(messages), null);

    }

    public void setMessageFocus(int messageFocus) {
        messageFocusDrawable = this.getResources().getDrawable(messageFocus);
    }

    public void setMessageNormal(int messageNormal) {
        messageNormalDrawable = this.getResources().getDrawable(messageNormal);
    }

    public void setMessageReadChangeListener(MessageListener readChangeListener) {
        this.readChangeListener = readChangeListener;
    }

    public void setMessageWidth(int messageWidth) {
        this.messageWidth = messageWidth;
    }

    public void setShowLeftMsg(boolean showLeftMsg) {
        this.showLeftMsg = showLeftMsg;
    }

    /**
     * Stays hidden until setMessageData decides visibility.
     */
    @SuppressLint("RestrictedApi")
    private void initView() {
        ViewVisibilityUtil.hide(this);

        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        LayoutInflater.from(getContext()).inflate(R.layout.fla_view_main_message, this);

        rootLayout = findViewById(R.id.fla_view_main_message_root);
        rootLayout.setGonMarginLeft(itemLeftMargin);
        rootLayout.setGonMarginRight(itemRightMargin);

        iconImageView = findViewById(R.id.fla_view_main_message_icon_message_iv);
        hotImageView = findViewById(R.id.fla_view_main_message_hot_iv);
        centerTextView = findViewById(R.id.fla_view_main_message_center_tv);
        messageRecyclerView = findViewById(R.id.fla_view_main_message_message_rv);
        lineView = findViewById(R.id.fla_view_main_message_line);

        layoutManager = new LinearLayoutManager(getContext());
        messageRecyclerView.setLayoutManager(layoutManager);
        messageRecyclerView.setHasFixedSize(true);
        messageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        setGonHeight(viewHeight);
        rootLayout.setGonHeight(viewHeight);
        messageRecyclerView.setGonHeight(viewHeight);
        messageAdapter = new MessageAdapter(viewHeight, textSize, textColor);
        messageAdapter.setItemClickListener(this);
        messageAdapter.setMessages(new ArrayList<>());

        messageRecyclerView.setAdapter(messageAdapter);

        centerTextView.setGonTextSize(textSize);
        centerTextView.setTextColor(textColor);

        subscribeReadEvent();
    }

    /**
     * Registers only once per view. Events are delivered on RxSchedulers.mainThread(), because
     * MessageReadObserver changes the list and refreshes views.
     */
    private void subscribeReadEvent() {
        if (readEventSubject == null) {
            readEventSubject = RxBus.getInstance().register(MessageReadEvent.class);
            readEventSubject
                    .observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new MessageReadObserver(this, Objects.requireNonNull(readEventSubject), 1));
        }
    }

    /**
     * Defaults are 483/290 widths, height 70, margins 27/15, text size 26 and white text. The
     * no-attribute branch repeats them, so change both branches together. These values are read
     * with getInt, so XML must give plain integers, not dimensions.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainMessageView);

            int messageFocus = ta.getResourceId(R.styleable.MainMessageView_fla_message_foc, R.drawable.fla_message_bg_foc);
            int messageNormal = ta.getResourceId(R.styleable.MainMessageView_fla_message_nor, R.drawable.fla_message_bg_nor);
            int centerFocus = ta.getResourceId(R.styleable.MainMessageView_fla_center_foc, R.drawable.fla_message_bg_foc);
            int centerNormal = ta.getResourceId(R.styleable.MainMessageView_fla_center_nor, R.drawable.fla_message_bg_nor);
            showLeftMsg = ta.getBoolean(R.styleable.MainMessageView_fla_left_msg_show, true);

            messageFocusDrawable = this.getResources().getDrawable(messageFocus);
            messageNormalDrawable = this.getResources().getDrawable(messageNormal);
            messageWidth = ta.getInt(R.styleable.MainMessageView_fla_message_width, 483);

            centerFocusDrawable = this.getResources().getDrawable(centerFocus);
            centerNormalDrawable = this.getResources().getDrawable(centerNormal);
            centerWidth = ta.getInt(R.styleable.MainMessageView_fla_center_width, 290);

            viewHeight = ta.getInt(R.styleable.MainMessageView_fla_view_height, 70);
            showCenter = ta.getBoolean(R.styleable.MainMessageView_fla_center_show, true);

            itemLeftMargin = ta.getInt(R.styleable.MainMessageView_fla_item_left_margin, 27);
            itemRightMargin = ta.getInt(R.styleable.MainMessageView_fla_item_right_margin, 15);
            textSize = ta.getInt(R.styleable.MainMessageView_fla_textsize, 26);

            final int color = ta.getResourceId(R.styleable.MainMessageView_fla_textcolor, R.color.fla_white);
            textColor = this.getResources().getColor(color);

            // The TypedArray is recycled only after every value has been read from it.
            ta.recycle();

        } else {
            messageFocusDrawable = this.getResources().getDrawable(R.drawable.fla_message_bg_foc);
            messageNormalDrawable = this.getResources().getDrawable(R.drawable.fla_message_bg_nor);
            messageWidth = 483;

            centerFocusDrawable = this.getResources().getDrawable(R.drawable.fla_message_bg_foc);
            centerNormalDrawable = this.getResources().getDrawable(R.drawable.fla_message_bg_nor);
            centerWidth = 290;

            viewHeight = 70;

            showCenter = true;
            showLeftMsg = true;
            itemLeftMargin = 27;
            itemRightMargin = 15;
            textSize = 26;
            textColor = this.getResources().getColor(R.color.fla_white);
        }
    }

    /**
     * 通知已读状态变化
     */
    void notifyReadChange(boolean allRead, MessageData messageData) {
        // allRead is true when no unsaved message remains. messageData is the message just read,
        // or null.
        if (readChangeListener != null) {
            readChangeListener.onMessage(allRead, messageData);
        }
    }

    @Override
    public void onItemClick(View v) {
        List<MessageData> items = messageAdapter.getMessages();
        if (CollectionUtil.isEmpty(items)) {
            FlamesManager.openMessageList(getContext());
        } else {
            MessageData data = items.get(0);
            if (getContext() instanceof Activity) {
                FlamesManager.openMessageDetail((Activity) getContext(), data);
            } else {
                FlamesManager.openMessageDetail(getContext(), data);
            }
        }
    }

    /**
     * Does nothing when there is no timer or it was already disposed, so it can be called before
     * every schedule.
     */
    public void cancelSwitchTimer() {
        if (switchDisposable != null && !switchDisposable.isDisposed()) {
            switchDisposable.dispose();
        }
    }
}
