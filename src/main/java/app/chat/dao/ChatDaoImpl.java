/*
 * Stores, deletes and reads chat rows in the chatList table through a Room database. The
 * constructor builds one insertion adapter and two shared delete statements on that database.
 * insert, delete and deleteAll each run one statement inside their own transaction, acquiring a
 * shared statement before it and releasing it after. getChatListByChatRoomId returns a Flowable
 * that reruns its query whenever chatList is written, so changes made through the other methods
 * reach open subscribers.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torroren.base.model.database.LocalChat;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChatDaoImpl implements ChatDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<LocalChat> __insertionAdapterOfLocalChat;

    public final SharedSQLiteStatement __deleteStatement;

    public final SharedSQLiteStatement __deleteAllStatement;

    public ChatDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds a LocalChat to the insert below. Positions 1 to 6 follow the column list, so a new
        // column must go into both the SQL and bind in the same order.
        this.__insertionAdapterOfLocalChat = new EntityInsertionAdapter<LocalChat>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a chat with id 0 is written without
                // an explicit id while any other id is written as given. With OR REPLACE, a row
                // that conflicts on a key is replaced instead of failing.
                return "INSERT OR REPLACE INTO `chatList`(`id`,`content`,`chatRoomId`,`type`,`thumbnail`,`date`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalChat value) {
                // id and date are bound as numbers with no null check, while the four text columns
                // below write NULL when their getter returns null.
                stmt.bindLong(1, value.getId());
                if (value.getContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContent());
                }
                if (value.getChatRoomId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChatRoomId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getThumbnail());
                }
                stmt.bindLong(6, value.getDate());
            }
        };
        // acquire hands out a compiled statement for reuse; every acquire must be matched by a
        // release so later calls can reuse it.
        this.__deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chatList WHERE id = ?";
                return _query;
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chatList";
                return _query;
            }
        };
    }

    @Override
    public void insert(LocalChat chat) {
        // The insert commits as one unit. If it throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocalChat.insert(chat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(long id) {
        final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // An id with no matching row deletes nothing and raises no error.
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally, after the transaction ends, so the statement is handed back
            // even when the delete throws.
            __deleteStatement.release(_stmt);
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
    public Flowable<List<LocalChat>> getChatListByChatRoomId(String chatRoomId) {
        // Newest first: rows dated 100, 300 and 200 come out as 300, 200, 100.
        final String _sql = "SELECT * FROM chatList WHERE chatRoomId = ? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null room id binds NULL. Because chatRoomId = NULL is never true in SQL, the emitted
        // list is then always empty.
        if (chatRoomId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chatRoomId);
        }
        // Room runs call once per subscription and again each time a write invalidates chatList,
        // emitting a fresh list each time.
        return RxRoom.createFlowable(__db, new String[]{"chatList"}, new Callable<List<LocalChat>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<LocalChat> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // before any row is read.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfChatRoomId = _cursor.getColumnIndexOrThrow("chatRoomId");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final List<LocalChat> _result = new ArrayList<LocalChat>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LocalChat _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        final String _tmpChatRoomId;
                        _tmpChatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpThumbnail;
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        _item = new LocalChat(_tmpId,_tmpContent,_tmpChatRoomId,_tmpType,_tmpThumbnail,_tmpDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a failure while mapping a row still frees the cursor.
                    _cursor.close();
                }
            }
        });
    }
}
