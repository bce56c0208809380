package com.mireria.cleanup.filecleaner.junk.clean.notify.data.database;

import a2.e_2;

import android.content.Context;

import battery.SytaVoDao;
import battery.SytaVoDao_Impl;

import notify.AppDao;
import notify.AppDao_Impl;
import notify.NotifyDao;
import notify.NotifyDao_Impl;

import power.ChargeDao;
import power.ChargeDao_Impl;
import power.DischargeDao;
import power.DischargeDao_Impl;
import power.PowerReportDao;
import power.PowerReportDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import y1.i0_2;
import y1.j0_2;
import y1.l_2;
import y1.u_2;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile NotifyDao notifyDao;

  public volatile AppDao appDao;

  public volatile ChargeDao chargeDao;

  public volatile DischargeDao dischargeDao;

  public volatile PowerReportDao powerReportDao;

  public volatile SytaVoDao sytaVoDao;

  @Override
  public u_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These six names are the tables created in a(). Both maps stay empty because a() creates no
    // views or shadow tables.
    return new u_2(this, _shadowTablesMap, _viewTables, "Notify","CollectNotifyApp","ChargeEntity","DischargeEntity","PowerReportEntity","SytaVoEntity");
  }

  @Override
  public c2.c_2 d(final l_2 configuration) {
    // The first string after this callback is the value the create step writes into
    // room_master_table. The two must stay identical.
    final j0_2 _openCallback = new j0_2(configuration, new j0_2.a_2(13) {
      @Override
      public void a(final c2.b_2 db) {
        // AUTOINCREMENT on uid means SQLite never hands out the id of a deleted row again. The
        // same holds for ChargeEntity and DischargeEntity.
        db.D("CREATE TABLE IF NOT EXISTS `Notify` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // packageName is the whole key, so a package can appear at most once in this table.
        db.D("CREATE TABLE IF NOT EXISTS `CollectNotifyApp` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        db.D("CREATE TABLE IF NOT EXISTS `ChargeEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `lastTimestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL)");
        db.D("CREATE TABLE IF NOT EXISTS `DischargeEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `lastTimestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL, `isScreenOn` INTEGER NOT NULL)");
        // timestamp alone is the key, so two reports with the same timestamp cannot exist as
        // separate rows.
        db.D("CREATE TABLE IF NOT EXISTS `PowerReportEntity` (`timestamp` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `chargingFullTime` INTEGER NOT NULL, `startPowerLevel` INTEGER NOT NULL, `endPowerLevel` INTEGER NOT NULL, `screenOnTime` INTEGER NOT NULL, `screenOffTime` INTEGER NOT NULL, `screenOnChangeLevel` INTEGER NOT NULL, `chargingStatus` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // id is the key and has no AUTOINCREMENT. A row reusing an existing id conflicts with the
        // one already stored.
        db.D("CREATE TABLE IF NOT EXISTS `SytaVoEntity` (`id` INTEGER NOT NULL, `date` TEXT NOT NULL, `xValue` REAL NOT NULL, `yValue` REAL NOT NULL, PRIMARY KEY(`id`))");
        db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps this table to a single row. OR REPLACE overwrites that row each time
        // the tables are created again, instead of adding another.
        db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c4911a5c5f81e2bb0457881f4b5770e')");
      }

      @Override
      public void b(final c2.b_2 db) {
        // Only the six entity tables are dropped; room_master_table is left in place.
        db.D("DROP TABLE IF EXISTS `Notify`");
        db.D("DROP TABLE IF EXISTS `CollectNotifyApp`");
        db.D("DROP TABLE IF EXISTS `ChargeEntity`");
        db.D("DROP TABLE IF EXISTS `DischargeEntity`");
        db.D("DROP TABLE IF EXISTS `PowerReportEntity`");
        db.D("DROP TABLE IF EXISTS `SytaVoEntity`");
        final List<? extends i0_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          // Callbacks have nothing to do here; each one is only checked to be present.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(_callbacks.get(_i));
          }
        }
      }

      @Override
      public void c(final c2.b_2 db) {
        final List<? extends i0_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final c2.b_2 db) {
        // The database is stored and i(db) runs before any callback's b, so every callback sees
        // the field already set.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.i(db);
        final List<? extends i0_2.b_2> _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void f(final c2.b_2 db) {
        a2.c_2.a(db);
      }

      // Tables are checked in creation order, and the first mismatch returns at once. Later tables
      // then go unchecked, and only one table's Expected and Found text is reported. Each expected
      // column here must agree with its CREATE statement in a(), or this check fails.
      @Override
      public j0_2.b_2 g(final c2.b_2 db) {
        // Each table's expected schema is compared with the one found in the database.
        final HashMap<String, e_2.a_2> _columnsNotify = new HashMap<String, e_2.a_2>(5);
        // In these column descriptors the third argument is true for each NOT NULL column. The
        // fourth is 1 only for the table's PRIMARY KEY column and 0 for the rest, matching the
        // CREATE statements.
        _columnsNotify.put("uid", new e_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsNotify.put("packageName", new e_2.a_2("packageName", "TEXT", true, 0, null, 1));
        _columnsNotify.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsNotify.put("content", new e_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsNotify.put("timestamp", new e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysNotify = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesNotify = new HashSet<e_2.d_2>(0);
        final e_2 _infoNotify = new e_2("Notify", _columnsNotify, _foreignKeysNotify, _indicesNotify);
        final e_2 _existingNotify = e_2.a(db, "Notify");
        if (!_infoNotify.equals(_existingNotify)) {
          return new j0_2.b_2(false, "Notify(com.mireria.cleanup.filecleaner.junk.clean.notify.data.database.NotifyEntity).\n"
                  + " Expected:\n" + _infoNotify + "\n"
                  + " Found:\n" + _existingNotify);
        }
        final HashMap<String, e_2.a_2> _columnsCollectNotifyApp = new HashMap<String, e_2.a_2>(1);
        _columnsCollectNotifyApp.put("packageName", new e_2.a_2("packageName", "TEXT", true, 1, null, 1));
        final HashSet<e_2.b_2> _foreignKeysCollectNotifyApp = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesCollectNotifyApp = new HashSet<e_2.d_2>(0);
        final e_2 _infoCollectNotifyApp = new e_2("CollectNotifyApp", _columnsCollectNotifyApp, _foreignKeysCollectNotifyApp, _indicesCollectNotifyApp);
        final e_2 _existingCollectNotifyApp = e_2.a(db, "CollectNotifyApp");
        if (!_infoCollectNotifyApp.equals(_existingCollectNotifyApp)) {
          return new j0_2.b_2(false, "CollectNotifyApp(com.mireria.cleanup.filecleaner.junk.clean.notify.data.database.AppEntity).\n"
                  + " Expected:\n" + _infoCollectNotifyApp + "\n"
                  + " Found:\n" + _existingCollectNotifyApp);
        }
        final HashMap<String, e_2.a_2> _columnsChargeEntity = new HashMap<String, e_2.a_2>(5);
        _columnsChargeEntity.put("uid", new e_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsChargeEntity.put("timestamp", new e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsChargeEntity.put("lastTimestamp", new e_2.a_2("lastTimestamp", "INTEGER", true, 0, null, 1));
        _columnsChargeEntity.put("level", new e_2.a_2("level", "INTEGER", true, 0, null, 1));
        _columnsChargeEntity.put("lastLevel", new e_2.a_2("lastLevel", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysChargeEntity = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesChargeEntity = new HashSet<e_2.d_2>(0);
        final e_2 _infoChargeEntity = new e_2("ChargeEntity", _columnsChargeEntity, _foreignKeysChargeEntity, _indicesChargeEntity);
        final e_2 _existingChargeEntity = e_2.a(db, "ChargeEntity");
        if (!_infoChargeEntity.equals(_existingChargeEntity)) {
          return new j0_2.b_2(false, "ChargeEntity(com.mireria.cleanup.filecleaner.junk.clean.receiver.ChargeEntity).\n"
                  + " Expected:\n" + _infoChargeEntity + "\n"
                  + " Found:\n" + _existingChargeEntity);
        }
        final HashMap<String, e_2.a_2> _columnsDischargeEntity = new HashMap<String, e_2.a_2>(6);
        _columnsDischargeEntity.put("uid", new e_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsDischargeEntity.put("timestamp", new e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsDischargeEntity.put("lastTimestamp", new e_2.a_2("lastTimestamp", "INTEGER", true, 0, null, 1));
        _columnsDischargeEntity.put("level", new e_2.a_2("level", "INTEGER", true, 0, null, 1));
        _columnsDischargeEntity.put("lastLevel", new e_2.a_2("lastLevel", "INTEGER", true, 0, null, 1));
        _columnsDischargeEntity.put("isScreenOn", new e_2.a_2("isScreenOn", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysDischargeEntity = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesDischargeEntity = new HashSet<e_2.d_2>(0);
        final e_2 _infoDischargeEntity = new e_2("DischargeEntity", _columnsDischargeEntity, _foreignKeysDischargeEntity, _indicesDischargeEntity);
        final e_2 _existingDischargeEntity = e_2.a(db, "DischargeEntity");
        if (!_infoDischargeEntity.equals(_existingDischargeEntity)) {
          return new j0_2.b_2(false, "DischargeEntity(com.mireria.cleanup.filecleaner.junk.clean.receiver.DischargeEntity).\n"
                  + " Expected:\n" + _infoDischargeEntity + "\n"
                  + " Found:\n" + _existingDischargeEntity);
        }
        final HashMap<String, e_2.a_2> _columnsPowerReportEntity = new HashMap<String, e_2.a_2>(10);
        _columnsPowerReportEntity.put("timestamp", new e_2.a_2("timestamp", "INTEGER", true, 1, null, 1));
        _columnsPowerReportEntity.put("startTime", new e_2.a_2("startTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("endTime", new e_2.a_2("endTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("chargingFullTime", new e_2.a_2("chargingFullTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("startPowerLevel", new e_2.a_2("startPowerLevel", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("endPowerLevel", new e_2.a_2("endPowerLevel", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("screenOnTime", new e_2.a_2("screenOnTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("screenOffTime", new e_2.a_2("screenOffTime", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("screenOnChangeLevel", new e_2.a_2("screenOnChangeLevel", "INTEGER", true, 0, null, 1));
        _columnsPowerReportEntity.put("chargingStatus", new e_2.a_2("chargingStatus", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysPowerReportEntity = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesPowerReportEntity = new HashSet<e_2.d_2>(0);
        final e_2 _infoPowerReportEntity = new e_2("PowerReportEntity", _columnsPowerReportEntity, _foreignKeysPowerReportEntity, _indicesPowerReportEntity);
        final e_2 _existingPowerReportEntity = e_2.a(db, "PowerReportEntity");
        if (!_infoPowerReportEntity.equals(_existingPowerReportEntity)) {
          return new j0_2.b_2(false, "PowerReportEntity(com.mireria.cleanup.filecleaner.junk.clean.receiver.PowerReportEntity).\n"
                  + " Expected:\n" + _infoPowerReportEntity + "\n"
                  + " Found:\n" + _existingPowerReportEntity);
        }
        final HashMap<String, e_2.a_2> _columnsSytaVoEntity = new HashMap<String, e_2.a_2>(4);
        _columnsSytaVoEntity.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSytaVoEntity.put("date", new e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsSytaVoEntity.put("xValue", new e_2.a_2("xValue", "REAL", true, 0, null, 1));
        _columnsSytaVoEntity.put("yValue", new e_2.a_2("yValue", "REAL", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysSytaVoEntity = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesSytaVoEntity = new HashSet<e_2.d_2>(0);
        final e_2 _infoSytaVoEntity = new e_2("SytaVoEntity", _columnsSytaVoEntity, _foreignKeysSytaVoEntity, _indicesSytaVoEntity);
        final e_2 _existingSytaVoEntity = e_2.a(db, "SytaVoEntity");
        if (!_infoSytaVoEntity.equals(_existingSytaVoEntity)) {
          return new j0_2.b_2(false, "SytaVoEntity(com.mireria.cleanup.filecleaner.junk.clean.sytavo.db.SytaVoEntity).\n"
                  + " Expected:\n" + _infoSytaVoEntity + "\n"
                  + " Found:\n" + _existingSytaVoEntity);
        }
        return new j0_2.b_2(true, null);
      }

      @Override
      public void e(final c2.b_2 db) {
      }
    }, "3c4911a5c5f81e2bb0457881f4b5770e", "33a89dff66d166130aec2f5573368105");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is checked here; a null name is passed on to c2.c_2.b_2 as it is.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c2.c_2.b_2 _sqliteConfig = new c2.c_2.b_2(_context, _name, _openCallback, false);
    final c2.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    // Each of the six DAO interfaces returned by this class has an entry, and every list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotifyDao.class, Collections.emptyList());
    _typeConvertersMap.put(AppDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChargeDao.class, Collections.emptyList());
    _typeConvertersMap.put(DischargeDao.class, Collections.emptyList());
    _typeConvertersMap.put(PowerReportDao.class, Collections.emptyList());
    _typeConvertersMap.put(SytaVoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * The volatile read skips the lock once the DAO exists. The second null check under
   * synchronized(this) ensures racing threads build only one NotifyDao_Impl per database object.
   */
  @Override
  public NotifyDao notifyDao() {
    if (notifyDao != null) {
      return notifyDao;
    } else {
      // The lock is this object itself, so it is shared with every other getter here and with any
      // other code synchronizing on the database.
      synchronized(this) {
        if(notifyDao == null) {
          notifyDao = new NotifyDao_Impl(this);
        }
        return notifyDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one SytaVoDao_Impl per database
   * object.
   */
  @Override
  public SytaVoDao sytaVoDao() {
    if (sytaVoDao != null) {
      return sytaVoDao;
    } else {
      synchronized(this) {
        if(sytaVoDao == null) {
          sytaVoDao = new SytaVoDao_Impl(this);
        }
        return sytaVoDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one ChargeDao_Impl per database object.
   */
  @Override
  public ChargeDao chargeDao() {
    if (chargeDao != null) {
      return chargeDao;
    } else {
      synchronized(this) {
        if(chargeDao == null) {
          chargeDao = new ChargeDao_Impl(this);
        }
        return chargeDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one DischargeDao_Impl per database
   * object.
   */
  @Override
  public DischargeDao dischargeDao() {
    if (dischargeDao != null) {
      return dischargeDao;
    } else {
      synchronized(this) {
        if(dischargeDao == null) {
          dischargeDao = new DischargeDao_Impl(this);
        }
        return dischargeDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one AppDao_Impl per database object.
   */
  @Override
  public AppDao appDao() {
    if (appDao != null) {
      return appDao;
    } else {
      synchronized(this) {
        if(appDao == null) {
          appDao = new AppDao_Impl(this);
        }
        return appDao;
      }
    }
  }

  /**
   * Same double-checked creation as notifyDao(), yielding one PowerReportDao_Impl per database
   * object.
   */
  @Override
  public PowerReportDao powerReportDao() {
    if (powerReportDao != null) {
      return powerReportDao;
    } else {
      synchronized(this) {
        if(powerReportDao == null) {
          powerReportDao = new PowerReportDao_Impl(this);
        }
        return powerReportDao;
      }
    }
  }
}
