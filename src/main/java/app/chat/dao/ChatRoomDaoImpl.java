/*
 * Keeps one row per chat room, holding its last read date, in the chatroom table through a Room
 * database. The constructor prepares an insertion adapter and two shared delete statements.
 * insert, deleteAll and delete each run one statement in its own transaction, acquiring and
 * releasing the shared statement around it. getLocalChatRoomList returns a Flowable that requeries
 * whenever chatroom changes, so rows written by the other methods reach its subscribers.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torroren.base.model.database.LocalChatRoom;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChatRoomDaoImpl implements ChatRoomDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<LocalChatRoom> __insertionAdapterOfLocalChatRoom;

    public final SharedSQLiteStatement __deleteAllStatement;

    public final SharedSQLiteStatement __deleteStatement;

    public ChatRoomDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalChatRoom = new EntityInsertionAdapter<LocalChatRoom>(__db) {
            @Override
            public String createQuery() {
                // Unlike the chat insert, the string id is bound as given with no nullif. With OR
                // REPLACE, inserting a room whose id conflicts on a key replaces the stored row
                // instead of failing.
                return "INSERT OR REPLACE INTO `chatroom`(`id`,`lastReadDate`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalChatRoom value) {
                // A null id is bound as NULL. lastReadDate is bound as a number with no null
                // check.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getLastReadDate());
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chatroom";
                return _query;
            }
        };
        this.__deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chatroom WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(LocalChatRoom localChatRoom) {
        // Commits only if insert returns normally. An exception skips setTransactionSuccessful,
        // and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocalChatRoom.insert(localChatRoom);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void delete(String id) {
        final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null id binds NULL, which no row matches under id = ?, so nothing is deleted.
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, id);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally after the transaction ends, so the shared statement is handed
            // back even when the delete fails.
            __deleteStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<LocalChatRoom>> getLocalChatRoomList() {
        // There is no ORDER BY, so subscribers must not rely on the order of rooms in the list.
        final String _sql = "SELECT * FROM chatroom";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Emits on subscription and again after each write that invalidates chatroom. finalize
        // returns the pooled query once the callable is collected.
        return RxRoom.createFlowable(__db, new String[]{"chatroom"}, new Callable<List<LocalChatRoom>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<LocalChatRoom> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfLastReadDate = _cursor.getColumnIndexOrThrow("lastReadDate");
                    // Presized to the row count, so adding rows never grows the list.
                    final List<LocalChatRoom> _result = new ArrayList<LocalChatRoom>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LocalChatRoom _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpLastReadDate;
                        _tmpLastReadDate = _cursor.getLong(_cursorIndexOfLastReadDate);
                        _item = new LocalChatRoom(_tmpId,_tmpLastReadDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
