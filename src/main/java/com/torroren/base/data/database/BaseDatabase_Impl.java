/*
 * Room's open helper drives the callbacks built in createOpenHelper. A new database gets both
 * tables and the identity row. Each open first records the database and starts the invalidation
 * tracker, and only then runs the builder callbacks. The tracker watches chatList and chatroom,
 * the two tables that clearAllTables empties in one transaction. The DAO objects are created on
 * first request and then shared.
 */
package com.torroren.base.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.dao.ChatDao;
import app.chat.dao.ChatDaoImpl;
import app.chat.dao.ChatRoomDao;
import app.chat.dao.ChatRoomDaoImpl;

/**
 * Room-style implementation of BaseDatabase, which Room.databaseBuilder finds by its name. It
 * creates the chatList and chatroom tables that ChatDaoImpl and ChatRoomDaoImpl query.
 */
public final class BaseDatabase_Impl extends BaseDatabase {
    private volatile ChatDao _chatDao;

    private volatile ChatRoomDao _chatRoomDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 and the identity string passed here must match the row that createAllTables
        // writes; on open Room compares the stored hash with it and refuses a database whose hash
        // differs.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // chatList ids are assigned by SQLite and only date is required; chatroom is keyed
                // by its text id, so there is one row per room.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chatList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `chatRoomId` TEXT, `type` TEXT, `thumbnail` TEXT, `date` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chatroom` (`id` TEXT NOT NULL, `lastReadDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"chatList-chatroom-1\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data tables are dropped; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `chatList`");
                _db.execSQL("DROP TABLE IF EXISTS `chatroom`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker set up before builder callbacks run, so a
                // callback can already use them.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Checks nothing, so any schema left by a migration is accepted.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
            }
        }, "chatList-chatroom-1", "chatList-chatroom-1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "chatList", "chatroom");
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or, if either throws, neither does; endTransaction in
            // finally closes the transaction either way.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chatList`");
            _db.execSQL("DELETE FROM `chatroom`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public ChatDao chatDao() {
        // Double-checked creation: the volatile read skips the lock once the DAO exists, and the
        // check inside the lock stops two threads from creating two DAOs.
        if (_chatDao != null) {
            return _chatDao;
        }
        synchronized (this) {
            if (_chatDao == null) {
                _chatDao = new ChatDaoImpl(this);
            }
            return _chatDao;
        }
    }

    @Override
    public ChatRoomDao chatRoomDao() {
        if (_chatRoomDao != null) {
            return _chatRoomDao;
        }
        synchronized (this) {
            if (_chatRoomDao == null) {
                _chatRoomDao = new ChatRoomDaoImpl(this);
            }
            return _chatRoomDao;
        }
    }
}
