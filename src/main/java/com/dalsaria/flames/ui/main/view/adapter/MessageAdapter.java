/*
 * RecyclerView adapter turning a list of MessageData into MainMessageItemView rows, each styled at
 * creation with the height, text size and text color given to the constructor and filled at bind
 * time with the message title and icon URL. The list is held by reference, so changes the caller
 * makes to it show at the next bind; the adapter is never told of them, so the caller must call a
 * notify method itself.
 */
package com.dalsaria.flames.ui.main.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.main.view.MainMessageItemView;

import java.util.List;

/**
 * Rows of the message strip: icon and title of each message. getMessages returns the list given
 * to setMessages itself, so the strip can rotate it in place.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private final int height;
    private final int textSize;
    private final int textColor;
    private List<MessageData> messages;
    private MainMessageItemView.ItemClickListener itemClickListener;

    public MessageAdapter(int height, int textSize, int textColor) {
        this.height = height;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public void setItemClickListener(MainMessageItemView.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the reference without calling notifyDataSetChanged.
     */
    public void setMessages(List<MessageData> messages) {
        this.messages = messages;
    }

    public List<MessageData> getMessages() {
        return messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainMessageItemView itemView = new MainMessageItemView(parent.getContext());
        // Height and text style are applied once per created view, not on each bind.
        itemView.setMessageHeight(height);
        itemView.setNameStyle(textSize, textColor);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageData data = messages.get(position);
        holder.itemView.setNameTxt(data.getTitle());
        holder.itemView.setIconUrl(data.getLitpic());
        // The listener is set on every bind, so one set after rows exist reaches a row only when
        // that row is bound again.
        holder.itemView.setListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before setMessages is
        // called.
        return messages == null ? 0 : messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept typed so binding needs no cast of the base itemView.
         */
        final MainMessageItemView itemView;

        ViewHolder(MainMessageItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
