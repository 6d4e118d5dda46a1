/*
 * Groups a list of HomeItemRoom entries under a single type string.
 */
package com.dalsaria.provider.dal.net.http.entity.mine

import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom
import java.io.Serializable

data class TypeItem(
    val type: String,
    val items: List<HomeItemRoom>
) : Serializable
