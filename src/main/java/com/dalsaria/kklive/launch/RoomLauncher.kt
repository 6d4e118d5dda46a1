/*
 * Starts RoomActivity for a room id; the flag passed is true only when code equals 17.
 */
package com.dalsaria.kklive.launch

import android.content.Context
import com.dalsaria.kklive.ui.room.RoomActivity

object RoomLauncher {
    fun launch(context: Context, code: Int, roomId: String) {
        RoomActivity.startRoom(context, roomId, code == 17)
    }
}
