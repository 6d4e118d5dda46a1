package com.dalsaria.flames.ui.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;

import java.util.List;

/**
 * Rows for the full message list. The list is held by reference, so whoever changes it must call
 * notifyDataSetChanged afterwards.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    private List<MessageData> messages;

    public void setMessages(List<MessageData> messages) {
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessageData data = messages.get(position);
        // A null entry keeps its slot, but the recycled row keeps showing whatever it last bound.
        if (data == null) {
            return;
        }

        holder.messageItemView.setMessageData(data);
        holder.messageItemView.setBgUrl(data.getSmall());
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fla_message_list_item, parent, false);
        return new MessageViewHolder(layoutView);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return CollectionUtil.isEmpty(messages) ? 0 : messages.size();
    }
}
