package com.dalsaria.flames.ui.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.flames.R;
import com.dalsaria.flames.ui.list.view.MessageListItemView;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    MessageListItemView messageItemView;

    public MessageViewHolder(View itemView) {
        super(itemView);
        messageItemView = itemView.findViewById(R.id.fla_message_list_item_root);
        // This is the same 1580x270 size the item view sets in init; change both together.
        messageItemView.setGonSize(1580, 270);
    }
}
