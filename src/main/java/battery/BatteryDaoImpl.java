/*
 * Stores and reads battery readings in the SytaVoEntity table through Room. insert writes a batch
 * of records inside one transaction with a prepared INSERT whose four slots the adapter fills from
 * each record. queryByDate runs a parameterised SELECT and maps every cursor row back to a
 * SytaVoEntity. Both use the one RoomDatabase given to the constructor.
 */
package battery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO for SytaVoEntity rows, written the way battery2's DAO implementations are. The reading's
 * time is stored in the id column, which is the key.
 */
@SuppressWarnings("unchecked")
public final class BatteryDaoImpl implements BatteryDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SytaVoEntity> __insertionAdapter;

    public BatteryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<SytaVoEntity>(__db) {

            @Override
            public String createQuery() {
                // With OR ABORT, a record whose time equals an existing id fails the statement.
                // The exception leaves insert before setTransactionSuccessful, so endTransaction
                // rolls back every record of that call.
                return "INSERT OR ABORT INTO `SytaVoEntity` (`id`,`date`,`xValue`,`yValue`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SytaVoEntity value) {
                stmt.bindLong(1, value.getTime());
                stmt.bindString(2, value.getDate());
                stmt.bindDouble(3, value.getXValue());
                stmt.bindDouble(4, value.getYValue());
            }
        };
    }

    @Override
    public void insert(final SytaVoEntity... records) {
        __db.assertNotSuspendingTransaction();
        // Throws when called on the main thread unless the database allows main-thread queries, so
        // callers insert from a background thread.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SytaVoEntity> queryByDate(String date) {
        // Oldest first, so the last row is the latest reading of that day.
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM SytaVoEntity WHERE date = ? ORDER BY id ASC", 1);
        int _argIndex = 1;
        // SQLite argument indexes start at 1. The date is compared as an exact string, so a
        // differently formatted date matches no rows and an empty list is returned.
        _cmp.bindString(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfXValue = CursorUtil.getColumnIndex(_cursor, "xValue");
            final int _cursorIndexOfYValue = CursorUtil.getColumnIndex(_cursor, "yValue");
            final List<SytaVoEntity> _result = new ArrayList<SytaVoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SytaVoEntity _item = new SytaVoEntity(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfDate),
                        _cursor.getFloat(_cursorIndexOfXValue),
                        _cursor.getFloat(_cursorIndexOfYValue));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query is returned to Room's pool even when mapping
            // throws, and _cmp must not be used after release.
            _cursor.close();
            _cmp.release();
        }
    }
}
