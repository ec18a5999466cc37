/*
 * Room database with the LocalChat and LocalChatRoom tables at schema version 1. Room generates
 * the implementation, including the two DAO accessors declared here.
 */
package com.torroren.base.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.chat.dao.ChatDao
import app.chat.dao.ChatRoomDao
import com.torroren.base.model.database.LocalChat
import com.torroren.base.model.database.LocalChatRoom

@Database(
    entities = arrayOf(
        LocalChat::class,
        LocalChatRoom::class
    ),
    version = 1
)
abstract class BaseDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao
    abstract fun chatRoomDao(): ChatRoomDao
}
