/*
 * Callbacks through which the mine presenter delivers the login info and the list of rooms.
 */
package com.dalsaria.kklive.ui.mine

import com.dalsaria.mvparchitecture.presenter.Presenter
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfo

interface MineView : Presenter {
    fun showLoginInfo(loginInfo: LoginInfo)
    fun showPlayList(playList: List<HomeItemRoom>)
}
