/*
 * Reads rows from the PowerReportEntity table for the ScreenOffDao interface. queryScreenOff
 * selects rows with chargingStatus 1, newest timestamp first and at most limit of them, and maps
 * each into a ChargeEntity2. The query runs synchronously on the calling thread. The database
 * passed in is the only state kept, and nothing here writes.
 */
package battery2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

@SuppressWarnings("unchecked")
public final class PowerReportDaoImpl implements ScreenOffDao {
    public final RoomDatabase __db;

    public PowerReportDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
    }

    @Override
    public List<ChargeEntity2> queryScreenOff(int limit) {
        // With ten matching rows and limit 4, the four latest come back; a negative limit removes
        // the cap in SQLite, and 0 returns an empty list.
        final RoomSQLiteQuery _cmp = RoomSQLiteQuery.acquire("SELECT * FROM PowerReportEntity WHERE chargingStatus = 1 ORDER BY timestamp DESC LIMIT ?", 1);
        int _argIndex = 1;
        _cmp.bindLong(_argIndex, limit);
        // Throws inside a suspending transaction, since this call blocks.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _cmp, false, null);
        try {
            // Ten column positions are resolved once, before the row loop.
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
            final int _cursorIndexOfChargingFullTime = CursorUtil.getColumnIndex(_cursor, "chargingFullTime");
            final int _cursorIndexOfStartPowerLevel = CursorUtil.getColumnIndex(_cursor, "startPowerLevel");
            final int _cursorIndexOfEndPowerLevel = CursorUtil.getColumnIndex(_cursor, "endPowerLevel");
            final int _cursorIndexOfScreenOnTime = CursorUtil.getColumnIndex(_cursor, "screenOnTime");
            final int _cursorIndexOfScreenOffTime = CursorUtil.getColumnIndex(_cursor, "screenOffTime");
            final int _cursorIndexOfScreenOnChangeLevel = CursorUtil.getColumnIndex(_cursor, "screenOnChangeLevel");
            final int _cursorIndexOfChargingStatus = CursorUtil.getColumnIndex(_cursor, "chargingStatus");
            final List<ChargeEntity2> _result = new ArrayList<ChargeEntity2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChargeEntity2 _item;
                // Time columns are read with getLong, and level and status columns with getInt.
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final long _tmpChargingFullTime;
                _tmpChargingFullTime = _cursor.getLong(_cursorIndexOfChargingFullTime);
                final int _tmpStartPowerLevel;
                _tmpStartPowerLevel = _cursor.getInt(_cursorIndexOfStartPowerLevel);
                final int _tmpEndPowerLevel;
                _tmpEndPowerLevel = _cursor.getInt(_cursorIndexOfEndPowerLevel);
                final long _tmpScreenOnTime;
                _tmpScreenOnTime = _cursor.getLong(_cursorIndexOfScreenOnTime);
                final long _tmpScreenOffTime;
                _tmpScreenOffTime = _cursor.getLong(_cursorIndexOfScreenOffTime);
                final int _tmpScreenOnChangeLevel;
                _tmpScreenOnChangeLevel = _cursor.getInt(_cursorIndexOfScreenOnChangeLevel);
                final int _tmpChargingStatus;
                _tmpChargingStatus = _cursor.getInt(_cursorIndexOfChargingStatus);
                // Arguments are positional, so this order must stay in step with the ChargeEntity2
                // constructor: timestamp, startTime, endTime, chargingFullTime, startPowerLevel,
                // endPowerLevel, screenOnTime, screenOffTime, screenOnChangeLevel, chargingStatus.
                _item = new ChargeEntity2(_tmpTimestamp,_tmpStartTime,_tmpEndTime,_tmpChargingFullTime,_tmpStartPowerLevel,_tmpEndPowerLevel,_tmpScreenOnTime,_tmpScreenOffTime,_tmpScreenOnChangeLevel,_tmpChargingStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and query object are both released here, even if mapping throws, because the
            // query is not reused.
            _cursor.close();
            _cmp.release();
        }
    }
}
