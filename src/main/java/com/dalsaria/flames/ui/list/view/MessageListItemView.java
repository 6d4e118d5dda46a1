package com.dalsaria.flames.ui.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.FlamesManager;
import com.dalsaria.flames.R;
import com.dalsaria.flames.install.ImageLoader;
import com.dalsaria.flames.install.ScaleAnimator;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;

/**
 * One focusable row. A click opens the detail page for its message, and focus shows a highlight
 * background and scales the row by 1.04.
 */
public class MessageListItemView extends FlaRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private FlaImageView bgImageView;
    private FlaImageView focusBgView;

    private MessageData messageData;

    private ItemListener listener;

    public MessageListItemView(Context context) {
        super(context);
        init();
    }

    public MessageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors end here, so the row is focusable and has its listeners even when it
     * is built from XML.
     */
    private void init() {
        setGonSize(1580, 270);
        // No clipping, so the 1.04 scale-up can draw outside the row's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        // The layout is inflated into this view itself, so the ids below are looked up in that
        // child layout.
        LayoutInflater.from(getContext()).inflate(R.layout.fla_item_message_list, this);

        bgImageView = findViewById(R.id.fla_item_message_list_bg_iv);
        focusBgView = findViewById(R.id.fla_item_message_list_focus_bg);
    }


    @Override
    public void onClick(View v) {
        // The listener runs first. The detail page opens either way, with the last value passed to
        // setMessageData (null if it was never set).
        if (listener != null) {
            listener.onItemClick(v);
        }

        FlamesManager.openMessageDetail(getContext(), messageData);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusBgView.setBackgroundResource(R.drawable.fla_message_item_foc);
            ScaleAnimator.scaleUp(this, 1.04f);
        } else {
            // Clearing the highlight and scaling down by the same factor restores the resting
            // look.
            focusBgView.setBackgroundDrawable(null);
            ScaleAnimator.scaleDown(this, 1.04f);
        }
        if (listener != null) {
            listener.onItemFocusChange(v, hasFocus);
        }
    }

    public void setBgUrl(String url) {
        ImageLoader.getInstance().load(getContext(), url, bgImageView, R.drawable.fla_item_default);
    }

    public void setMessageData(MessageData messageData) {
        this.messageData = messageData;
    }

    public void setOnMessageListItemViewListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void onItemClick(View view);

        void onItemFocusChange(View view, boolean hasFocus);
    }
}
