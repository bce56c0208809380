/*
 * Implements the CollectNotifyApp DAO over a RoomDatabase. The constructor builds two adapters,
 * one holding the insert statement and one the delete statement, and both bind only packageName.
 * insert and delete wrap their adapter call in a transaction that commits only if the call
 * returns. getAll and getDisabledApps run the same SELECT and turn the cursor into entities
 * through readRows: getAll does it inside a Flow tied to the table, and getDisabledApps does it
 * once on the calling thread.
 */
package notifydao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import notifydb.NotifyAppToggleEvent;

/**
 * DAO for the CollectNotifyApp table, written the way battery2's DAO implementations are. Each
 * package is stored at most once; inserting it again replaces the row.
 */
@SuppressWarnings("unchecked")
public final class CollectNotifyAppDaoImpl implements CollectNotifyAppDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<NotifyAppToggleEvent> __insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<NotifyAppToggleEvent> __deletionAdapter;

    public CollectNotifyAppDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<NotifyAppToggleEvent>(__db) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CollectNotifyApp` (`packageName`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotifyAppToggleEvent value) {
                stmt.bindString(1, value.getPackageName());
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<NotifyAppToggleEvent>(__db) {

            @Override
            public String createQuery() {
                // Matches on the primary key, so it removes at most one row; a package that is not
                // in the table changes nothing.
                return "DELETE FROM `CollectNotifyApp` WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotifyAppToggleEvent value) {
                stmt.bindString(1, value.getPackageName());
            }
        };
    }

    @Override
    public void insert(final NotifyAppToggleEvent app) {
        // Both assertions throw before anything is written: one rejects a call made inside a
        // suspending transaction, the other a call made on the main thread.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            __insertionAdapter.insert(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final NotifyAppToggleEvent app) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle binds the entity's package name and runs the DELETE once.
            __deletionAdapter.handle(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flow<List<NotifyAppToggleEvent>> getAll() {
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM CollectNotifyApp", 0);
        // call() runs again on every table change, so the statement is released only in finalize.
        return CoroutinesRoom.createFlow(__db, false, new String[] { "CollectNotifyApp" }, new Callable<List<NotifyAppToggleEvent>>() {

            @Override
            public void finalize() {
                _cmp.release();
            }

            @Override
            public List<NotifyAppToggleEvent> call() throws Exception {
                // Passing null means there is no cancellation signal, so each rerun reads the
                // whole table.
                final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
                try {
                    return readRows(_cursor);
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<NotifyAppToggleEvent> getDisabledApps() {
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM CollectNotifyApp", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
        try {
            return readRows(_cursor);
        } finally {
            // The cursor is closed and then the statement is released, both in finally, so both
            // are freed even if reading a row throws.
            _cursor.close();
            _cmp.release();
        }
    }

    private static List<NotifyAppToggleEvent> readRows(Cursor _cursor) {
        // The column index is looked up by name once before the loop, not once per row.
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndex(_cursor, "packageName");
        // getCount sizes the list up front, and an empty table gives an empty list rather than
        // null.
        final List<NotifyAppToggleEvent> _result = new ArrayList<NotifyAppToggleEvent>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new NotifyAppToggleEvent(_cursor.getString(_cursorIndexOfPackageName)));
        }
        return _result;
    }
}
