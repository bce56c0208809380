/*
 * Declares the Room database's DAO accessors; Room generates the concrete subclass, so callers
 * obtain each DAO from a database instance instead of constructing one.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify.data.database

import androidx.room.RoomDatabase
import battery.BatteryDao
import notifydao.CollectNotifyAppDao
import notifydao.NotifyDao
import battery2.ChargeDao
import battery2.DischargeDao
import battery2.ScreenOffDao

/**
 * One accessor per DAO; AppDatabase_Impl builds each DAO once per database object.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun notifyDao(): NotifyDao
    /**
     * Alias of notifyDao(), so both names return the same accessor's result.
     */
    fun notificationDao(): NotifyDao = notifyDao()

    abstract fun batteryDao(): BatteryDao

    abstract fun dischargeDao(): DischargeDao

    abstract fun chargeDao(): ChargeDao

    abstract fun notifyAppDao(): CollectNotifyAppDao

    abstract fun chargeReportDao(): ScreenOffDao
}
