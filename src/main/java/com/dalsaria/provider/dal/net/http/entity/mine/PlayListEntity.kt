package com.dalsaria.provider.dal.net.http.entity.mine

import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse

/**
 * 播放列表
 */
data class PlayListEntity(val data: PlayList) : BaseHttpResponse()
