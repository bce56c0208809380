/*
 * Describes to Room a database of six tables (Notify, CollectNotifyApp, ChargeEntity,
 * DischargeEntity, PowerReportEntity, SytaVoEntity) and hands out one DAO object per table group.
 * Room calls createOpenHelper, whose delegate creates the tables on a fresh file, checks the
 * stored schema when the version changes, and on open stores the connection in mDatabase and
 * starts the invalidation tracker. The DAO getters build each implementation lazily and only once,
 * passing this, so every DAO runs against the same database object. clearAllTables needs an open
 * helper and a worker thread, and empties all six tables in one transaction.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify.data.database;

import androidx.room.util.TableInfo;

import android.content.Context;

import battery.BatteryDao;
import battery.BatteryDaoImpl;

import notifydao.CollectNotifyAppDao;
import notifydao.CollectNotifyAppDaoImpl;
import notifydao.NotifyDao;
import notifydao.NotifyDaoImpl;

import battery2.ChargeDao;
import battery2.ChargeDaoImpl;
import battery2.DischargeDao;
import battery2.DischargeDaoImpl;
import battery2.ScreenOffDao;
import battery2.PowerReportDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Implements the abstract DAO getters of AppDatabase and the schema hooks Room asks every database
 * for.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread reading a non-null value outside the lock in notifyDao() also sees
   * the fully built object; the other five DAO fields rely on this in the same way.
   */
  public volatile NotifyDao notifyDao;

  public volatile CollectNotifyAppDao appDao;

  public volatile ChargeDao chargeDao;

  public volatile DischargeDao dischargeDao;

  /**
   * Typed as ScreenOffDao but filled with a PowerReportDaoImpl by chargeReportDao().
   */
  public volatile ScreenOffDao powerReportDao;

  /**
   * Backing field for batteryDao(), despite its name.
   */
  public volatile BatteryDao sytaVoDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here is a full-text table with shadow tables and no
    // database views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The six names must match the CREATE TABLE names below; a table left out here would be
    // written to without notifying observers watching it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notify","CollectNotifyApp","ChargeEntity","DischargeEntity","PowerReportEntity","SytaVoEntity");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // 13 is the schema version; the first hash string passed after the delegate must equal the one
    // createAllTables writes into room_master_table, because the open helper compares the two when
    // the file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated run harmless; AUTOINCREMENT means uid values are never
        // reused, even after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notify` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // packageName is the whole primary key, so each package can appear at most once; inserting
        // the same name twice conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CollectNotifyApp` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChargeEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `lastTimestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DischargeEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `lastTimestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL, `isScreenOn` INTEGER NOT NULL)");
        // timestamp is the primary key, so only one report can exist per timestamp value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PowerReportEntity` (`timestamp` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `chargingFullTime` INTEGER NOT NULL, `startPowerLevel` INTEGER NOT NULL, `endPowerLevel` INTEGER NOT NULL, `screenOnTime` INTEGER NOT NULL, `screenOffTime` INTEGER NOT NULL, `screenOnChangeLevel` INTEGER NOT NULL, `chargingStatus` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // id is a plain primary key without AUTOINCREMENT, unlike uid in the other tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SytaVoEntity` (`id` INTEGER NOT NULL, `date` TEXT NOT NULL, `xValue` REAL NOT NULL, `yValue` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; the single row with id 42 holds the identity hash of this
        // schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that single row, so recreating the schema leaves exactly
        // one hash row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c4911a5c5f81e2bb0457881f4b5770e')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // No table declares foreign keys, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS `Notify`");
        db.execSQL("DROP TABLE IF EXISTS `CollectNotifyApp`");
        db.execSQL("DROP TABLE IF EXISTS `ChargeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DischargeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PowerReportEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SytaVoEntity`");
        // The callback list belongs to the database object and is null when no callbacks were
        // registered, hence the null check before the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // Callbacks have nothing to do here; each one is only checked to be present.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(_callbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs only on a newly created file, after createAllTables, and passes each registered
        // callback the database in the order they appear in the list.
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker set up before any callback runs,
        // so a callback that queries or writes already goes through a tracked, ready database.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before migrations; it removes the sync triggers Room uses for full-text tables so
        // that migrations can change the tables freely.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each table's expected schema is compared with the one found in the database.
        final HashMap<String, TableInfo.Column> _columnsNotify = new HashMap<String, TableInfo.Column>(5);
        // Arguments are the column name, its SQL type, NOT NULL (true), its position in the
        // primary key (1 here, 0 for columns outside the key), and the default value (null, none).
        _columnsNotify.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsNotify.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        _columnsNotify.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotify.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsNotify.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotify = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotify = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotify = new TableInfo("Notify", _columnsNotify, _foreignKeysNotify, _indicesNotify);
        // Reads the columns, foreign keys and indices that the database file really has for
        // Notify, so that equals compares declared and found schema.
        final TableInfo _existingNotify = TableInfo.read(db, "Notify");
        // The first table that differs ends the check with a failure whose message shows the
        // expected and found schema; the tables after it are not read.
        if (!_infoNotify.equals(_existingNotify)) {
          return new RoomOpenHelper.ValidationResult(false, "Notify(com.mireria.cleanup.filecleaner.junk.clean.notify.data.database.NotifyEntity).\n"
                  + " Expected:\n" + _infoNotify + "\n"
                  + " Found:\n" + _existingNotify);
        }
        final HashMap<String, TableInfo.Column> _columnsCollectNotifyApp = new HashMap<String, TableInfo.Column>(1);
        // Position 1 matches PRIMARY KEY(`packageName`) in the CREATE statement; a mismatch there
        // would fail validation.
        _columnsCollectNotifyApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectNotifyApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectNotifyApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectNotifyApp = new TableInfo("CollectNotifyApp", _columnsCollectNotifyApp, _foreignKeysCollectNotifyApp, _indicesCollectNotifyApp);
        final TableInfo _existingCollectNotifyApp = TableInfo.read(db, "CollectNotifyApp");
        if (!_infoCollectNotifyApp.equals(_existingCollectNotifyApp)) {
          return new RoomOpenHelper.ValidationResult(false, "CollectNotifyApp(com.mireria.cleanup.filecleaner.junk.clean.notify.data.database.AppEntity).\n"
                  + " Expected:\n" + _infoCollectNotifyApp + "\n"
                  + " Found:\n" + _existingCollectNotifyApp);
        }
        final HashMap<String, TableInfo.Column> _columnsChargeEntity = new HashMap<String, TableInfo.Column>(5);
        // Same layout as Notify's uid: key position 1, autoincrement set by the CREATE statement.
        _columnsChargeEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsChargeEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsChargeEntity.put("lastTimestamp", new TableInfo.Column("lastTimestamp", "INTEGER", true, 0, null, 1));
        _columnsChargeEntity.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsChargeEntity.put("lastLevel", new TableInfo.Column("lastLevel", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChargeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChargeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChargeEntity = new TableInfo("ChargeEntity", _columnsChargeEntity, _foreignKeysChargeEntity, _indicesChargeEntity);
        final TableInfo _existingChargeEntity = TableInfo.read(db, "ChargeEntity");
        if (!_infoChargeEntity.equals(_existingChargeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChargeEntity(com.mireria.cleanup.filecleaner.junk.clean.receiver.ChargeEntity).\n"
                  + " Expected:\n" + _infoChargeEntity + "\n"
                  + " Found:\n" + _existingChargeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDischargeEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsDischargeEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsDischargeEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsDischargeEntity.put("lastTimestamp", new TableInfo.Column("lastTimestamp", "INTEGER", true, 0, null, 1));
        _columnsDischargeEntity.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsDischargeEntity.put("lastLevel", new TableInfo.Column("lastLevel", "INTEGER", true, 0, null, 1));
        // The boolean-like flag is stored and checked as INTEGER, the only column DischargeEntity
        // adds to ChargeEntity's five.
        _columnsDischargeEntity.put("isScreenOn", new TableInfo.Column("isScreenOn", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDischargeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDischargeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDischargeEntity = new TableInfo("DischargeEntity", _columnsDischargeEntity, _foreignKeysDischargeEntity, _indicesDischargeEntity);
        final TableInfo _existingDischargeEntity = TableInfo.read(db, "DischargeEntity");
        if (!_infoDischargeEntity.equals(_existingDischargeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DischargeEntity(com.mireria.cleanup.filecleaner.junk.clean.receiver.DischargeEntity).\n"
                  + " Expected:\n" + _infoDischargeEntity + "\n"
                  + " Found:\n" + _existingDischargeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPowerReportEntity = new HashMap<String, TableInfo.Column>(10);
        // timestamp is key position 1 here, matching PRIMARY KEY(`timestamp`).
        _columnsPowerReportEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
        _columnsPowerReportEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("chargingFullTime", new TableInfo.Column("chargingFullTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("startPowerLevel", new TableInfo.Column("startPowerLevel", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("endPowerLevel", new TableInfo.Column("endPowerLevel", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("screenOnTime", new TableInfo.Column("screenOnTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("screenOffTime", new TableInfo.Column("screenOffTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("screenOnChangeLevel", new TableInfo.Column("screenOnChangeLevel", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("chargingStatus", new TableInfo.Column("chargingStatus", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPowerReportEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPowerReportEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPowerReportEntity = new TableInfo("PowerReportEntity", _columnsPowerReportEntity, _foreignKeysPowerReportEntity, _indicesPowerReportEntity);
        final TableInfo _existingPowerReportEntity = TableInfo.read(db, "PowerReportEntity");
        if (!_infoPowerReportEntity.equals(_existingPowerReportEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PowerReportEntity(com.mireria.cleanup.filecleaner.junk.clean.receiver.PowerReportEntity).\n"
                  + " Expected:\n" + _infoPowerReportEntity + "\n"
                  + " Found:\n" + _existingPowerReportEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSytaVoEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsSytaVoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSytaVoEntity.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        // xValue and yValue are REAL, the only floating-point columns in the schema.
        _columnsSytaVoEntity.put("xValue", new TableInfo.Column("xValue", "REAL", true, 0, null, 1));
        _columnsSytaVoEntity.put("yValue", new TableInfo.Column("yValue", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSytaVoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSytaVoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSytaVoEntity = new TableInfo("SytaVoEntity", _columnsSytaVoEntity, _foreignKeysSytaVoEntity, _indicesSytaVoEntity);
        final TableInfo _existingSytaVoEntity = TableInfo.read(db, "SytaVoEntity");
        if (!_infoSytaVoEntity.equals(_existingSytaVoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SytaVoEntity(com.mireria.cleanup.filecleaner.junk.clean.sytavo.db.SytaVoEntity).\n"
                  + " Expected:\n" + _infoSytaVoEntity + "\n"
                  + " Found:\n" + _existingSytaVoEntity);
        }
        // Reached only when all six tables match; no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty because nothing removed in onPreMigrate needs restoring for this schema.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }
    }, "3c4911a5c5f81e2bb0457881f4b5770e", "33a89dff66d166130aec2f5573368105");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Only the context is checked here; a null name is passed on to SupportSQLiteOpenHelper.Configuration as it is.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The two false flags leave off the no-backup-directory and allow-data-loss-on-recovery
    // options.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // Creating the helper does not open the file; the delegate above runs when a readable or
    // writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties the six entity tables in one transaction; RoomDatabase declares it abstract.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens the database if it is not open yet, which may run createAllTables and onCreate first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // beginTransaction sits inside the try so that endTransaction always runs; if any DELETE
      // throws, setTransactionSuccessful is skipped and all six deletes roll back together.
      super.beginTransaction();
      // DELETE keeps the table and its AUTOINCREMENT counter: if the last uid was 57, the next
      // inserted Notify row still gets 58.
      _db.execSQL("DELETE FROM `Notify`");
      _db.execSQL("DELETE FROM `CollectNotifyApp`");
      _db.execSQL("DELETE FROM `ChargeEntity`");
      _db.execSQL("DELETE FROM `DischargeEntity`");
      _db.execSQL("DELETE FROM `PowerReportEntity`");
      _db.execSQL("DELETE FROM `SytaVoEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the type converter classes it needs; Room checks these against the
    // converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every list is empty because all columns are plain INTEGER, TEXT or REAL and need no
    // conversion.
    _typeConvertersMap.put(NotifyDao.class, Collections.emptyList());
    _typeConvertersMap.put(CollectNotifyAppDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChargeDao.class, Collections.emptyList());
    _typeConvertersMap.put(DischargeDao.class, Collections.emptyList());
    // The key is the interface type that chargeReportDao() returns, not the implementation class.
    _typeConvertersMap.put(ScreenOffDao.class, Collections.emptyList());
    _typeConvertersMap.put(BatteryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * The volatile read skips the lock once the DAO exists. The second null check under
   * synchronized(this) ensures racing threads build only one NotifyDaoImpl per database object.
   */
  @Override
  public NotifyDao notifyDao() {
    // Example: two threads call this while the field is null; both enter the lock in turn, the
    // first builds the object, and the second finds it non-null and returns the same instance.
    if (notifyDao != null) {
      return notifyDao;
    } else {
      synchronized(this) {
        if(notifyDao == null) {
          notifyDao = new NotifyDaoImpl(this);
        }
        // The return is inside the lock, so the value the thread returns is the one written under
        // the lock.
        return notifyDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one BatteryDaoImpl per database
   * object.
   */
  @Override
  public BatteryDao batteryDao() {
    // Reads and writes sytaVoDao, the field that holds the BatteryDao.
    if (sytaVoDao != null) {
      return sytaVoDao;
    } else {
      synchronized(this) {
        if(sytaVoDao == null) {
          // Passing this lets the DAO run its queries through this database's connection and
          // transactions.
          sytaVoDao = new BatteryDaoImpl(this);
        }
        return sytaVoDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one ChargeDaoImpl per database object.
   */
  @Override
  public ChargeDao chargeDao() {
    if (chargeDao != null) {
      return chargeDao;
    } else {
      synchronized(this) {
        if(chargeDao == null) {
          chargeDao = new ChargeDaoImpl(this);
        }
        return chargeDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one DischargeDaoImpl per database
   * object.
   */
  @Override
  public DischargeDao dischargeDao() {
    if (dischargeDao != null) {
      return dischargeDao;
    } else {
      synchronized(this) {
        if(dischargeDao == null) {
          dischargeDao = new DischargeDaoImpl(this);
        }
        return dischargeDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one CollectNotifyAppDaoImpl per database
   * object.
   */
  @Override
  public CollectNotifyAppDao notifyAppDao() {
    if (appDao != null) {
      return appDao;
    } else {
      synchronized(this) {
        if(appDao == null) {
          // Stored in appDao, which is typed CollectNotifyAppDao, although the getter is called
          // notifyAppDao.
          appDao = new CollectNotifyAppDaoImpl(this);
        }
        return appDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one PowerReportDaoImpl per database
   * object.
   */
  @Override
  public ScreenOffDao chargeReportDao() {
    if (powerReportDao != null) {
      return powerReportDao;
    } else {
      synchronized(this) {
        if(powerReportDao == null) {
          // Assigns a PowerReportDaoImpl to the ScreenOffDao-typed field.
          powerReportDao = new PowerReportDaoImpl(this);
        }
        return powerReportDao;
      }
    }
  }
}
