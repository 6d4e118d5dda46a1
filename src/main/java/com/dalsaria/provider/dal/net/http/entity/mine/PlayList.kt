/*
 * Serializable wrapper for TypeItem groups; the list may be null.
 */
package com.dalsaria.provider.dal.net.http.entity.mine

import java.io.Serializable

data class PlayList(
    val list: List<TypeItem>?
) : Serializable
