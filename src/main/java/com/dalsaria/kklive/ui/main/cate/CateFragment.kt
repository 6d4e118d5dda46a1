/*
 * Shows one category's rooms in a five-column grid and loads them page by page through
 * CatePresenterImpl. loadData and onPageReady reset paging and call lazyLoad, which picks the
 * same-city or the per-category request. The presenter answers through showCates or showError, and
 * both clear isLoadingMore; showCates replaces the list on page 1 and appends on later pages. In
 * touch mode, stopping a scroll on the last item asks for the next page; otherwise, selecting a
 * cell within 25 of the end does. onKeyIntercept handles D-pad moves at row edges and at the end
 * of the list, and findViewById caches views until onDestroyView clears the cache.
 */
package com.dalsaria.kklive.ui.main.cate

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsaria.kklive.R
import com.dalsaria.kklive.base.BaseFragment
import com.dalsaria.kklive.screen.ScreenAdapter
import com.dalsaria.kklive.framework.view.grid.DbGridView
import com.dalsaria.kklive.framework.base.listener.GridScrollListener
import com.dalsaria.kklive.rxevent.MainKeyEvent
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout
import com.dalsaria.kklive.ui.base.baseview.DbVerticalGridView
import com.dalsaria.kklive.ui.main.cate.adapter.CateAdapter
import com.dalsaria.kklive.ui.main.main.MainActivity
import com.dalsaria.kklive.launch.AnimationUtils
import com.dalsaria.kklive.launch.ResourceUtils
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom
import com.dalsaria.provider.dal.net.http.entity.mine.TypeItem
import io.reactivex.functions.Consumer

/**
 * Serves as the CateView the presenter calls back and as the grid's key intercept listener, so the
 * grid's key events reach onKeyIntercept.
 */
class CateFragment : BaseFragment(), CateView, DbGridView.OnKeyInterceptListener {
    /**
     * Kept across onCreateView calls, so the layout is inflated once per fragment instance.
     */
    private var rootView: View? = null
    private var contentView: DbRelativeLayout? = null
    lateinit var catePresenter: CatePresenterImpl
    private var cateAdapter: CateAdapter? = null
    /**
     * Read from the "id" argument, default 0; the value 3 makes lazyLoad use the same-city
     * request.
     */
    private var cateId = 0
    private var cateTitle = ""
    /**
     * 1-based page sent to the presenter; it is raised before a next-page request and lowered
     * again if that request fails.
     */
    private var pageNum = 1
    /**
     * Also the cut-off for hasMore: a page that returns fewer rooms than this ends paging.
     */
    private var pageSize = 50
    private var isLoadingMore = false
    private var hasMore = true
    /**
     * Created on first lookup; maps a view id to the view found under getView().
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Does its work only while cateAdapter is null, so the grid is set up once. The 5 columns set
     * here match the % 5 and / 5 row arithmetic in onKeyIntercept.
     */
    private fun initAdapter() {
        if (cateAdapter == null) {
            cateAdapter = CateAdapter()
            cateAdapter!!.setTag(cateId.toString())
            findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.setAdapter(cateAdapter)
            findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.setNumColumns(5)
            findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.setVerticalMargin(20)
            findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.setColumnWidth(ScreenAdapter.scaleWidth(351))
            findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.setOnKeyInterceptListener(this)
            findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.addOnScrollListener(pagerListener)
            // The flag picks the paging trigger: a scroll-idle listener in touch mode, or a
            // child-selected listener for D-pad focus.
            val isTouchMode: Boolean = ResourceUtils.getFlag()
            if (isTouchMode) {
                // Replaces the grid's layout manager with a 5-column GridLayoutManager whose
                // vertical scrolling is always on.
                findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.setLayoutManager(object : GridLayoutManager(context, 5) {
                    override fun canScrollVertically(): Boolean {
                        return true
                    }
                })
                findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                        val adapter = recyclerView.adapter!!
                        val itemCount: Int = adapter.itemCount
                        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                        //得到 显示的 item 的个数
                        val countItem: Int = recyclerView.childCount
                        //当 停止滑动 并且 最后一个可见的item是最后一个item 并且 可见的条目大于0 并且 不是加载更多 并且 有更过数据
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == itemCount - 1 && countItem > 0 && !isLoadingMore && hasMore) {
                            // Set before requesting so repeated events do not fetch the same page
                            // twice. showCates and showError clear it.
                            isLoadingMore = true
                            pageNum++
                            showLoadingView()
                            lazyLoad()
                        }
                    }
                })

            } else {
                findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.addOnChildSelectedListener(object : GridScrollListener() {
                    override fun onChildViewHolderSelected(recyclerView: RecyclerView?, holder: RecyclerView.ViewHolder?, position: Int, index: Int) {
                        super.onChildViewHolderSelected(recyclerView, holder, position, index)
                        if (!isLoadingMore && hasMore) {
                            // Example: with 100 rooms loaded (pageNum 2), selecting position 75 or
                            // later (100 − 75 = 25) requests page 3.
                            if (cateAdapter!!.itemCount - position <= 25) {
                                isLoadingMore = true
                                pageNum++
                                showLoadingView()
                                lazyLoad()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Requests page pageNum. cateId 3 or the title "同城" uses the same-city request; any other
     * category uses its column list, keyed by cateId.
     */
    private fun lazyLoad() {
        if (cateId == 3 || cateTitle.equals("同城", ignoreCase = false)) {
            catePresenter!!.requestDefaultCates(pageNum, pageSize)
        } else {
            catePresenter!!.requestCategories(pageNum, pageSize, cateId.toString() + "")
        }
    }

    override fun getContainer(): ViewGroup? {
        return contentView
    }

    /**
     * Once postDelayed fires, and only if the fragment is still visible, builds the adapter,
     * requests page 1 from a clean paging state, subscribes to key events and calls
     * scheduleDelayedShow(false).
     */
    override fun loadData() {
        super.loadData()
        postDelayed(Consumer { aLong: Long? ->
            if (isVisible) {
                initAdapter()
                resetPaging()
                lazyLoad()
                subscribeRoomOffline()
                scheduleDelayedShow(false)
            }
        })
    }

    /**
     * The first start, before any adapter exists, goes through loadData; later starts go to the
     * base class.
     */
    override fun startListening() {
        if (cateAdapter == null) {
            loadData()
        } else {
            super.startListening()
        }
    }

    /**
     * Only when isLoadingShowing is false: scrolls to the top and refetches from page 1, so
     * showCates clears the old rooms before adding the new ones.
     */
    override fun onPageReady() {
        super.onPageReady()
        if (!isLoadingShowing) {
            findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.scrollToPosition(0)
            showLoadingView()
            resetPaging()
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the view hierarchy being destroyed; clearing the cache makes
        // later lookups go back to getView().
        clearFindViewByIdCache()
    }

    override fun subscribeRoomOffline() {
        super.subscribeRoomOffline()
        // Besides the base subscription, listens for main key events; BACK scrolls the grid back
        // to its first item when the grid is found.
        subscribeMainKey(Consumer<MainKeyEvent> { mainKeyEvent ->
            val event: KeyEvent = mainKeyEvent.keyEvent
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv) != null) {
                    findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!.scrollToPosition(0)
                }
            }
        })
    }

    fun resetPaging() {
        // Back to page 1, with no load in progress and more pages assumed.
        pageNum = 1
        isLoadingMore = false
        hasMore = true
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only on the first call; later calls return the same root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_category, container, false)
            contentView = rootView!!.findViewById(R.id.fragment_category_cl)
        }
        return rootView
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection must come before bindLifecycle, because reading the lateinit catePresenter
        // before it is set throws.
        buildComponent().injectCate(this)
        catePresenter.bindLifecycle(this)
        val args: Bundle? = arguments
        if (args != null) {
            cateId = args.getInt("id", 0)
            cateTitle = args.getString("title", "")
        }
    }

    /**
     * Example: if the request for page 3 fails, pageNum goes back to 2, so the next trigger asks
     * for page 3 again.
     */
    override fun showError(message: String?) {
        release()
        // A failed next page is asked for again the next time paging starts.
        if (isLoadingMore) pageNum--
        isLoadingMore = false
        showToast(message)
    }

    override fun showCates(cates: List<TypeItem>) {
        release()
        val rooms: MutableList<HomeItemRoom> = mutableListOf()
        // Only items of type "102" add rooms; items of any other type are ignored.
        cates.forEach {
            if (it.type == "102") {
                rooms.addAll(it.items)
            }
        }
        // Example with pageSize 50: 50 rooms keep paging on, while 49 or 0 rooms stop it.
        hasMore = rooms.isNotEmpty() && rooms.size >= pageSize
        isLoadingMore = false
        // Page 1 replaces the list; later pages append to it.
        if (pageNum == 1) cateAdapter?.clearRooms()
        cateAdapter?.addRooms(rooms)
    }

    /**
     * Returning true consumes the key. Key-down handles moves at the grid's edges, and key-up
     * reschedules or cancels the delayed show; any other case returns false so the grid handles
     * the key.
     */
    override fun onKeyIntercept(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            cancelDelayedShow()
            val gridView: DbVerticalGridView = findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!
            val currentPosition: Int = gridView.selectedPosition
            val baseAdapter: CateAdapter? = cateAdapter
            val lastPosition: Int = baseAdapter!!.itemCount - 1
            when (event.keyCode) {
                // Left from the first column of any row but the first moves to the end of the
                // previous row; for example, from 10 to 9.
                KeyEvent.KEYCODE_DPAD_LEFT -> if (currentPosition != 0 && currentPosition % 5 == 0) {
                    val grid: DbVerticalGridView = findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!
                    grid.smoothScrollToPosition(currentPosition - 1)
                    return true
                }
                // Right on the last item shakes that cell; from the last column it wraps to the
                // next row, for example from 4 to 5.
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (currentPosition == lastPosition) {
                    val grid: DbVerticalGridView = findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!
                    AnimationUtils.shakeHorizontal(grid.layoutManager!!.findViewByPosition(currentPosition))
                    return true
                } else if ((currentPosition + 1) % 5 == 0) {
                    val grid: DbVerticalGridView = findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!
                    grid.smoothScrollToPosition(currentPosition + 1)
                    return true
                }
                // Down on the last row shakes the cell: with lastPosition 22, position 21 gives 21
                // / 5 == 22 / 5 == 4. From position 18, the target 23 would pass 22, so the grid
                // scrolls to 22.
                KeyEvent.KEYCODE_DPAD_DOWN -> if (currentPosition / 5 == lastPosition / 5) {
                    val grid: DbVerticalGridView = findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!
                    AnimationUtils.shakeVertical(grid.layoutManager!!.findViewByPosition(currentPosition))
                    return true
                } else if (currentPosition + 5 > lastPosition) {
                    val grid: DbVerticalGridView = findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!
                    grid.smoothScrollToPosition(lastPosition)
                    return true
                }
                // Up from the first row (positions 0 to 4) calls resetTitle on the hosting
                // MainActivity instead of moving inside the grid.
                KeyEvent.KEYCODE_DPAD_UP -> if (currentPosition / 5 == 0 && activity is MainActivity) {
                    (activity as MainActivity?)!!.resetTitle()
                    return true
                }
                else -> {
                }
            }
        } else if (KeyEvent.ACTION_UP == event.action) {
            val gridView: DbVerticalGridView = findViewById<DbVerticalGridView>(R.id.fragment_cate_vgv)!!
            // On key-up, calls scheduleDelayedShow(false) unless the selection is on the first
            // item, where the show is cancelled.
            if (gridView.selectedPosition != 0) {
                scheduleDelayedShow(false)
            } else {
                cancelDelayedShow()
            }
        }
        return false
    }

    // Looks up views under the fragment's root view, caching them by id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Before the view exists, it returns null without caching. A view id not found is cached
        // as null, so it is looked up again on the next call.
        var view: View? = viewCache!![id]
        if (view == null) {
            val root: View = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }
}
