/*
 * Response that carries a LoginInfo payload in addition to the BaseHttpResponse fields.
 */
package com.dalsaria.provider.dal.net.http.entity.mine

import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse

data class LoginInfoEntity(val data: LoginInfo) : BaseHttpResponse()
