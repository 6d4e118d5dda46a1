/*
 * Declares the fetches for login info and the collect list, each delivered as an RxJava Observable
 * that emits the unwrapped payload.
 */
package com.dalsaria.provider.mine.service

import com.dalsaria.provider.dal.net.http.entity.mine.CollectList
import com.dalsaria.provider.dal.net.http.entity.mine.LoginInfo
import io.reactivex.Observable

interface MineApi {

    /**
     * 获取登录信息
     */
    fun fetchLoginInfo(): Observable<LoginInfo>

    /**
     * 获取喜欢列表
     */
    fun fetchCollectList(): Observable<CollectList>

}
