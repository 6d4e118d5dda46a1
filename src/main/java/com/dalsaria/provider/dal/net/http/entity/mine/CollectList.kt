/*
 * Serializable wrapper holding the list of collected HomeItemRoom entries.
 */
package com.dalsaria.provider.dal.net.http.entity.mine

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom
import java.io.Serializable

data class CollectList(
    val list: List<HomeItemRoom>
) : Serializable
