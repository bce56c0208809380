/*
 * Stores and reads ChargeEntity rows through Room. insertCharge writes one entity inside a
 * transaction using a reusable insert statement. queryChargeEntities returns a Flow that re-runs
 * its query and emits a fresh list whenever the ChargeEntity table changes. Both go through the
 * RoomDatabase passed to the constructor.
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
public final class ChargeDaoImpl implements ChargeDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ChargeEntity> __insertionAdapter;

    public ChargeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the five fields in the column order of the INSERT, so the two must change
        // together.
        this.__insertionAdapter = new EntityInsertionAdapter<ChargeEntity>(__db) {

            @Override
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, e.g. uid 0 inserts NULL and uid 7 inserts 7;
                // OR ABORT makes a constraint conflict such as a repeated uid throw instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `ChargeEntity` (`uid`,`timestamp`,`lastTimestamp`,`level`,`lastLevel`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChargeEntity value) {
                stmt.bindLong(1, value.uid);
                stmt.bindLong(2, value.timestamp);
                stmt.bindLong(3, value.lastTimestamp);
                stmt.bindLong(4, value.level);
                stmt.bindLong(5, value.lastLevel);
            }
        };
    }

    @Override
    public void insertCharge(final ChargeEntity chargeEntity) {
        // Throws when called on the main thread or inside a suspending transaction, because the
        // insert blocks.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        try {
            __insertionAdapter.insert(chargeEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flow<List<ChargeEntity>> queryChargeEntities(int limit) {
        // The query object is kept for the Flow's whole life and returned to the pool only in
        // finalize, because call() runs again on each table change.
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM ChargeEntity ORDER BY timestamp DESC LIMIT ?", 1);
        int _argIndex = 1;
        _cmp.bindLong(_argIndex, limit);
        // false means the query is not wrapped in a transaction; the table array names what
        // invalidates the Flow.
        return CoroutinesRoom.createFlow(__db, false, new String[] { "ChargeEntity" }, new Callable<List<ChargeEntity>>() {

            @Override
            public void finalize() {
                _cmp.release();
            }

            @Override
            public List<ChargeEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                    final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndex(_cursor, "lastTimestamp");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
                    final int _cursorIndexOfLastLevel = CursorUtil.getColumnIndex(_cursor, "lastLevel");
                    // Rows come newest timestamp first, at most limit of them: with five rows and
                    // limit 3 the list holds the three latest.
                    final List<ChargeEntity> _result = new ArrayList<ChargeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChargeEntity _item;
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
                        _item = new ChargeEntity(_tmpUid,_tmpTimestamp,_tmpLastTimestamp,_tmpLevel,_tmpLastLevel);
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
