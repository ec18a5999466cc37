package com.torroren.base.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Chat room model.
 */
@Entity
data class LocalChatRoom(
    @PrimaryKey(autoGenerate = false) var id: String,
    var lastReadDate: Long
)
