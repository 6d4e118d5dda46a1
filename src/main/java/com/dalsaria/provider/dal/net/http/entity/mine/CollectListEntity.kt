package com.dalsaria.provider.dal.net.http.entity.mine

import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse

/**
 * 收藏列表
 */
data class CollectListEntity(val data: CollectList) : BaseHttpResponse()
