package com.torroren.base.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Chat cached in the local database.
 */
@Entity
data class LocalChat(
    @PrimaryKey(autoGenerate = false) val id: Long,
    var content: String = "",
    var chatRoomId: String = "",
    var type: String = "",
    var thumbnail: String = "",
    var date: Long
) : Serializable
