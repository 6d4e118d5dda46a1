/*
 * Serializable texts, image URLs and QR code URL that MineUserCard.setData displays.
 */
package com.dalsaria.provider.dal.net.http.entity.mine

import java.io.Serializable

data class LoginInfo(
    val subTitle: String,
    val title: String,
    val upic: String,
    val ubg: String,
    val jurl: String,
    val jbg: String
) : Serializable
