/*
 * Stores and reads DischargeEntity rows through Room, split by the isScreenOn column:
 * queryDischargeEntities reads rows with isScreenOn 0, while queryDischargeBetween and
 * observeDischargeEntities read rows with isScreenOn 1. insertDischarge writes one entity in a
 * transaction. The two blocking queries release their query object when done, while the Flow keeps
 * it and re-runs on every change to the DischargeEntity table. Each query maps all six columns
 * back into a DischargeEntity.
 */
package battery2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class DischargeDaoImpl implements DischargeDao {
    /**
     * Shared by every method; all statements and queries run against this database.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DischargeEntity> __insertionAdapter;

    public DischargeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Six placeholders, bound in the same order as the column list; isScreenOn is bound as a
        // number, matching the 0 and 1 the queries filter on.
        this.__insertionAdapter = new EntityInsertionAdapter<DischargeEntity>(__db) {

            @Override
            public String createQuery() {
                // nullif stores a uid of 0 as NULL, e.g. uid 0 gives NULL and uid 12 gives 12; OR
                // ABORT turns a conflicting row into an exception.
                return "INSERT OR ABORT INTO `DischargeEntity` (`uid`,`timestamp`,`lastTimestamp`,`level`,`lastLevel`,`isScreenOn`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DischargeEntity value) {
                stmt.bindLong(1, value.uid);
                stmt.bindLong(2, value.timestamp);
                stmt.bindLong(3, value.lastTimestamp);
                stmt.bindLong(4, value.level);
                stmt.bindLong(5, value.lastLevel);
                stmt.bindLong(6, value.isScreenOn);
            }
        };
    }

    @Override
    public void insertDischarge(final DischargeEntity dischargeEntity) {
        // Both checks throw before any work, so this must run off the main thread and outside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        // The row is committed only if insert returns; an exception skips setTransactionSuccessful
        // and endTransaction rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(dischargeEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DischargeEntity> queryDischargeEntities(int limit) {
        // Only rows with isScreenOn 0, newest first; a limit of 0 yields an empty list and a
        // negative limit removes the cap in SQLite.
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM DischargeEntity WHERE isScreenOn = 0 ORDER BY timestamp DESC LIMIT ?", 1);
        int _argIndex = 1;
        _cmp.bindLong(_argIndex, limit);
        // The query runs on the calling thread and blocks until the cursor is read.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
        try {
            // Column positions are looked up once per cursor rather than per row.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
            final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndex(_cursor, "lastTimestamp");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
            final int _cursorIndexOfLastLevel = CursorUtil.getColumnIndex(_cursor, "lastLevel");
            final int _cursorIndexOfIsScreenOn = CursorUtil.getColumnIndex(_cursor, "isScreenOn");
            // Capacity is preset to the row count, so the list never regrows.
            final List<DischargeEntity> _result = new ArrayList<DischargeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DischargeEntity _item;
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpLastTimestamp;
                _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final int _tmpLastLevel;
                _tmpLastLevel = _cursor.getInt(_cursorIndexOfLastLevel);
                final int _tmpIsScreenOn;
                _tmpIsScreenOn = _cursor.getInt(_cursorIndexOfIsScreenOn);
                // Arguments are positional, so their order must follow the DischargeEntity
                // constructor; the same mapping appears in all three queries.
                _item = new DischargeEntity(_tmpUid,_tmpTimestamp,_tmpLastTimestamp,_tmpLevel,_tmpLastLevel,_tmpIsScreenOn);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The query object is used once here, so it goes back to the pool together with the
            // cursor, even when mapping throws.
            _cursor.close();
            _cmp.release();
        }
    }

    @Override
    public List<DischargeEntity> queryDischargeBetween(long from, long end) {
        // Keeps screen-on rows whose span from timestamp to lastTimestamp overlaps from..end: a
        // row spanning 100 to 200 matches from 150 end 300 (150 <= 200 and 300 >= 100) but not
        // from 250, since 250 > 200.
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM DischargeEntity WHERE isScreenOn = 1 AND ? <= lastTimestamp AND ? >= timestamp ORDER BY timestamp DESC", 2);
        int _argIndex = 1;
        // Parameter 1 is the lower bound tested against lastTimestamp, parameter 2 the upper bound
        // tested against timestamp; swapping them changes the result.
        _cmp.bindLong(_argIndex, from);
        _argIndex = 2;
        _cmp.bindLong(_argIndex, end);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
            final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndex(_cursor, "lastTimestamp");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
            final int _cursorIndexOfLastLevel = CursorUtil.getColumnIndex(_cursor, "lastLevel");
            final int _cursorIndexOfIsScreenOn = CursorUtil.getColumnIndex(_cursor, "isScreenOn");
            final List<DischargeEntity> _result = new ArrayList<DischargeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DischargeEntity _item;
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpLastTimestamp;
                _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final int _tmpLastLevel;
                _tmpLastLevel = _cursor.getInt(_cursorIndexOfLastLevel);
                final int _tmpIsScreenOn;
                _tmpIsScreenOn = _cursor.getInt(_cursorIndexOfIsScreenOn);
                _item = new DischargeEntity(_tmpUid,_tmpTimestamp,_tmpLastTimestamp,_tmpLevel,_tmpLastLevel,_tmpIsScreenOn);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _cmp.release();
        }
    }

    @Override
    public Flow<List<DischargeEntity>> observeDischargeEntities(int limit) {
        // Uses the same isScreenOn 1 filter as the overlap query, but observed: each change to the
        // DischargeEntity table re-runs call() and emits a new list.
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM DischargeEntity WHERE isScreenOn = 1 ORDER BY timestamp DESC LIMIT ?", 1);
        int _argIndex = 1;
        _cmp.bindLong(_argIndex, limit);
        // The bound query object stays acquired for the Flow's lifetime and is released in
        // finalize, not after each call(), because every re-run reuses it.
        return CoroutinesRoom.createFlow(__db, false, new String[] { "DischargeEntity" }, new Callable<List<DischargeEntity>>() {

            @Override
            public void finalize() {
                _cmp.release();
            }

            @Override
            public List<DischargeEntity> call() throws Exception {
                // Each emission opens and closes its own cursor.
                final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                    final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndex(_cursor, "lastTimestamp");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
                    final int _cursorIndexOfLastLevel = CursorUtil.getColumnIndex(_cursor, "lastLevel");
                    final int _cursorIndexOfIsScreenOn = CursorUtil.getColumnIndex(_cursor, "isScreenOn");
                    final List<DischargeEntity> _result = new ArrayList<DischargeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DischargeEntity _item;
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final long _tmpLastTimestamp;
                        _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final int _tmpLastLevel;
                        _tmpLastLevel = _cursor.getInt(_cursorIndexOfLastLevel);
                        final int _tmpIsScreenOn;
                        _tmpIsScreenOn = _cursor.getInt(_cursorIndexOfIsScreenOn);
                        _item = new DischargeEntity(_tmpUid,_tmpTimestamp,_tmpLastTimestamp,_tmpLevel,_tmpLastLevel,_tmpIsScreenOn);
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
