package com.mireria.cleanup.filecleaner.junk.clean.notify.data.database

import androidx.room.RoomDatabase
import battery.BatteryDao
import notifydao.CollectNotifyAppDao
import notifydao.NotifyDao
import powerdao.ChargeDao
import powerdao.DischargeDao
import battery2.ScreenOffDao

/**
 * The accessor names do not match the DAO types they return, so pick an accessor by its return
 * type.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun notifyDao(): NotifyDao

    abstract fun fileDao(): BatteryDao

    abstract fun settingDao(): DischargeDao

    abstract fun historyDao(): ChargeDao

    abstract fun cacheDao(): CollectNotifyAppDao

    abstract fun scanDao(): ScreenOffDao
}
