/*
 * Screen that shows the user's login card and a grid of collected rooms. onCreate injects
 * dependencies, binds the presenter to the activity lifecycle, sets up a five-column RecyclerView
 * with MineAdapter, and then asks the presenter for the login info and the collect list. The
 * presenter answers through showLoginInfo and showPlayList, which hand the data to the adapter.
 */
package com.dalsaria.kklive.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.dalsaria.kklive.R
import com.dalsaria.kklive.base.BaseActivity
import com.dalsaria.kklive.ui.mine.adapter.MineAdapter
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfo

class MineActivity : BaseActivity(), MineView {
    lateinit var minePresenter: MinePresenterImpl
    private lateinit var mineAdapter: MineAdapter

    companion object {
        /**
         * Returns the same context it was given, after starting the activity.
         */
        fun start(context: Context): Context {
            context.startActivity(Intent(context, MineActivity::class.java))
            return context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine)
        // Injection must come before bindLifecycle, because minePresenter is lateinit and throws
        // if it is read before being set.
        buildComponent().injectMine(this)
        minePresenter.bindLifecycle(this)
        // The adapter must exist before loadData, because the presenter's callbacks write into
        // mineAdapter.
        initRecyclerView()
        loadData()

    }

    private fun loadData() {
        minePresenter.loadLoginInfo()
        minePresenter.loadCollectList()
    }

    private fun initRecyclerView() {
        val activityMineVgv = findViewById<RecyclerView>(R.id.activityMineVgv)!!
        mineAdapter = MineAdapter()
        // Five spans match the span size of 5 that MineAdapter gives its user card and title, so
        // those fill a whole row while each room takes one column.
        val gridLayoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
        activityMineVgv.layoutManager = gridLayoutManager
        activityMineVgv.adapter = mineAdapter
        // Disabling clipping lets children draw beyond their own bounds and into the padding area.
        activityMineVgv.clipChildren = false
        activityMineVgv.clipToPadding = false
    }

    override fun showLoginInfo(loginInfo: LoginInfo) {
        mineAdapter.setLoginInfo(loginInfo)
    }

    override fun showPlayList(playList: List<HomeItemRoom>) {
        release()
        mineAdapter.addRooms(playList)
    }


}
