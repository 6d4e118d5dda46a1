/*
 * Keeps a growing list of rooms and one tag string, creating a RoomCardView for each row; the tag
 * set through setTag is passed to every card when it is next bound.
 */
package com.dalsaria.kklive.ui.main.cate.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.dalsaria.kklive.ui.base.baseview.RoomCardView
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom

/**
 * Shows rooms as RoomCardView cards, each bound together with the current tag.
 */
class CateAdapter : RecyclerView.Adapter<CateAdapter.CateViewHolder>() {
    /**
     * Filled only by addRooms; clearRooms does not notify, so the RecyclerView keeps its old count
     * until a later addRooms calls notifyDataSetChanged.
     */
    private val rooms = arrayListOf<HomeItemRoom>()
    /**
     * Empty until setTag is called; setTag does not notify, so only rows bound afterwards receive
     * the new tag.
     */
    private var tag = ""

    override fun getItemCount(): Int {
        return rooms.size
    }

    fun clearRooms() {
        rooms.clear()
    }

    override fun onBindViewHolder(holder: CateViewHolder, position: Int) {
        (holder.itemView as RoomCardView).setDataWithType(rooms[position], tag)
    }

    fun addRooms(list: List<HomeItemRoom>) {
        this.rooms.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CateViewHolder {
        return CateViewHolder(RoomCardView(parent.context))

    }

    fun setTag(id: String) {
        tag = id
    }

    class CateViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
