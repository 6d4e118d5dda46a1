/*
 * Lays out the mine screen as one list: position 0 holds the user card, position 1 a title, and
 * positions from 2 onward the rooms. The type returned by getItemViewType decides which holder
 * onCreateViewHolder builds. Through the span lookup installed on attach, it also decides whether
 * an item spans all five grid columns or only one. setLoginInfo and addRooms update the backing
 * data and then notify a full refresh.
 */
package com.dalsaria.kklive.ui.mine.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.dalsaria.kklive.R
import com.dalsaria.kklive.screen.ScreenAdapter
import com.dalsaria.kklive.ui.base.baseview.RoomCardView
import com.dalsaria.kklive.ui.main.home.view.TitleView
import com.dalsaria.kklive.ui.mine.login.MineUserCard
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfo

class MineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setLoginInfo is called; while it is null, the user card stays unbound.
     */
    private var loginInfo: LoginInfo? = null
    private val topViewType = 1
    private val titleViewType = 2
    /**
     * Rooms are only ever appended; nothing in this adapter removes them.
     */
    private val rooms = arrayListOf<HomeItemRoom>()

    // Only the top row while there are no rooms, else top row + title + rooms
    override fun getItemCount(): Int {
        // For example, 3 rooms give 5 items: the card at 0, the title at 1, and rooms at positions
        // 2 to 4.
        return if (rooms.isEmpty()) 1 else rooms.size + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == topViewType) {
            MineTopRowViewHolder(MineUserCard(parent.context))
        } else if (viewType == titleViewType) {
            val titleView = TitleView(parent.context)

            ScreenAdapter.setScaledLayout(
                    titleView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0,
                    51,
                    0,
                    31
            )
            MineTitleViewHolder(titleView)
        } else {
            val roomCardView = RoomCardView(parent.context)
            // A bottom margin of 20 separates the rows of cards in the grid.
            roomCardView.setMargins(0, 0, 0, 20)
            roomCardView.setTagVisible(true)
            MineRoomViewHolder(roomCardView)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Span sizes assume a five-column grid, as set up in MineActivity; with any other
            // layout manager, no lookup is installed.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    return if (type == topViewType || type == titleViewType) {
                        5
                    } else {
                        1
                    }
                }
            }
        }
    }

    fun setLoginInfo(loginInfo: LoginInfo) {
        this.loginInfo = loginInfo
        notifyDataSetChanged()
    }

    fun addRooms(data: List<HomeItemRoom>) {
        // An empty list is ignored and triggers no refresh.
        if (data.isNotEmpty()) {
            this.rooms.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MineTopRowViewHolder) {
            // apply runs only once login info exists, so before that the card keeps whatever
            // content it already had.
            loginInfo?.apply { (holder.itemView as MineUserCard).setData(this) }
        } else if (holder is MineTitleViewHolder) {
            // Redundant in practice, since the title position exists only when rooms is non-empty,
            // but it keeps the title unset otherwise.
            if (rooms.isNotEmpty())
                (holder.itemView as TitleView).setTitleWithPic("最近观看", R.mipmap.ic_mine_watch_history)
        } else if (holder is MineRoomViewHolder) {
            // skip the top row and the title
            val roomPos = position - 2
            (holder.itemView as RoomCardView).setData(rooms[roomPos])
        }
    }

    /**
     * Positions 0 and 1 are fixed; any other position gets RecyclerView.Adapter's default type 0,
     * which onCreateViewHolder treats as a room.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> topViewType
            1 -> titleViewType
            else -> super.getItemViewType(position)
        }
    }

    class MineTopRowViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class MineTitleViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class MineRoomViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
