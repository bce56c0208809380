/*
 * Implements the Notify DAO on a RoomDatabase. The constructor prepares an insertion adapter and
 * two shared delete statements that the write methods borrow. Each write checks that it is not
 * inside a suspending transaction and runs in a transaction that commits only when the statement
 * returns; a borrowed statement is handed back in finally. getAll and getRecent pass a bound query
 * to NotifyListCallable, which Room reruns whenever Notify changes. getCount runs once through a
 * coroutine, while countFlow reruns the same way the lists do.
 */
package notifydao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import notifydb.NotifyEntity;

/**
 * DAO for the Notify table, written the way battery2's DAO implementations are: inserts and
 * deletes run in their own transaction, lists come back as a Flow, newest first.
 */
@SuppressWarnings("unchecked")
public final class NotifyDaoImpl implements NotifyDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<NotifyEntity> __insertionAdapter;

    /**
     * Shared statements are compiled once and reused, so every acquire must be paired with a
     * release after use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public NotifyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<NotifyEntity>(__db) {

            @Override
            public String createQuery() {
                // A uid of 0 becomes NULL through nullif, so SQLite hands out the next id.
                return "INSERT OR ABORT INTO `Notify` (`uid`,`packageName`,`title`,`content`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotifyEntity value) {
                // An id of 0 becomes NULL through nullif. Any other id is inserted as given, and
                // INSERT OR ABORT fails if that uid already exists.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getPackageName());
                stmt.bindString(3, value.getTitle());
                stmt.bindString(4, value.getContent());
                // getTime fills the timestamp column, which both list queries sort on in
                // descending order.
                stmt.bindLong(5, value.getTime());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Notify WHERE uid = ?";
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Notify";
            }
        };
    }

    @Override
    public void insert(final NotifyEntity notify) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // An exception from the adapter skips setTransactionSuccessful, so endTransaction
            // rolls the row back.
            __insertionAdapter.insert(notify);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final int uid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // The uid fills the only placeholder; a uid that matches no row deletes nothing and raises
        // no error.
        _stmt.bindLong(1, uid);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // release comes after endTransaction inside finally, so the shared statement is
            // returned even when the delete throws.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; on a table that is already empty it changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public Flow<List<NotifyEntity>> getAll() {
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM Notify ORDER BY timestamp DESC", 0);
        // The table list tells Room which table's changes rerun the callable, and false means the
        // query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] { "Notify" }, new NotifyListCallable(_cmp));
    }

    @Override
    public Flow<List<NotifyEntity>> getRecent(int limit) {
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM Notify ORDER BY timestamp DESC LIMIT ?", 1);
        int _argIndex = 1;
        // limit is bound as an SQL argument, so a value of 10 makes each emission hold at most the
        // 10 newest rows; in SQLite a negative LIMIT means no upper bound.
        _cmp.bindLong(_argIndex, limit);
        return CoroutinesRoom.createFlow(__db, false, new String[] { "Notify" }, new NotifyListCallable(_cmp));
    }

    @Override
    public Object getCount(final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Notify", 0);
        // The signal lets a cancelled coroutine stop the query while it is reading.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs on Room's query executor, so it may be called from the main thread.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _cmp, false, _cancellationSignal);
                try {
                    // COUNT(*) without GROUP BY returns exactly one row, so the 0 fallback applies
                    // only to a cursor that has no row.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    // This one-time query releases its statement as soon as the read ends, unlike
                    // the Flow readers.
                    _cmp.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Integer> countFlow() {
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Notify", 0);
        // Room reruns this callable on each change to Notify, so the Flow emits the new count
        // after every insert or delete.
        return CoroutinesRoom.createFlow(__db, false, new String[] { "Notify" }, new Callable<Integer>() {

            @Override
            public void finalize() {
                _cmp.release();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
                try {
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Reads the rows of a Notify query; call() runs again on every table change, so the statement
     * is released only in finalize.
     */
    private final class NotifyListCallable implements Callable<List<NotifyEntity>> {
        /**
         * Keeps the bound query for every rerun of call() on this instance.
         */
        private final RoomSQLiteQuery _cmp;

        NotifyListCallable(RoomSQLiteQuery _cmp) {
            this._cmp = _cmp;
        }

        @Override
        public void finalize() {
            _cmp.release();
        }

        @Override
        public List<NotifyEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
            try {
                // Columns are looked up by name once per run, before the row loop starts.
                final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
                final int _cursorIndexOfPackageName = CursorUtil.getColumnIndex(_cursor, "packageName");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
                final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                final List<NotifyEntity> _result = new ArrayList<NotifyEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // The argument order follows NotifyEntity's constructor: uid, package name,
                    // title, content, timestamp.
                    final NotifyEntity _item = new NotifyEntity(
                            _cursor.getInt(_cursorIndexOfUid),
                            _cursor.getString(_cursorIndexOfPackageName),
                            _cursor.getString(_cursorIndexOfTitle),
                            _cursor.getString(_cursorIndexOfContent),
                            _cursor.getLong(_cursorIndexOfTimestamp));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }
    }
}
