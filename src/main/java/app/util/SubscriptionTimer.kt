/*
 * Decides whether timed tasks are due by comparing the clock with timestamps kept in App.settings,
 * and writes timestamps and purchase results back there. Each check compares elapsed milliseconds
 * with a fixed window, and several treat a stored 0 as due at once. The mark methods restart their
 * check's window by storing the current time.
 */
package app.util

import com.android.billingclient.api.Purchase
import com.mireria.cleanup.filecleaner.junk.clean.App
import java.util.concurrent.TimeUnit

object SubscriptionTimer {
    /** The object itself, under the name callers read it by. */
    val instance: SubscriptionTimer get() = this
    val settings: BatteryPrefs = App.settings
    fun isRefreshDue(): Boolean {
        return System.currentTimeMillis() - settings.lastSubCheck > TimeUnit.MINUTES.toMillis(15)
    }

    fun isSyncDue(): Boolean {
        return settings.lastSyncTime == 0L || System.currentTimeMillis() - settings.lastSyncTime > TimeUnit.MINUTES.toMillis(5)
    }

    fun isPollDue(): Boolean {
        return System.currentTimeMillis() - settings.lastFcmPush > TimeUnit.MINUTES.toMillis(5)
    }

    fun isPromoDue(): Boolean {
        return settings.mireRiaTime == 0L || System.currentTimeMillis() - settings.mireRiaTime > TimeUnit.MINUTES.toMillis(5)
    }

    fun isBackupDue(): Boolean {
        // Uses the same mireRiaTime as isPromoDue with a 4-hour window, so whenever this is true,
        // isPromoDue is true too.
        return settings.mireRiaTime == 0L || System.currentTimeMillis() - settings.mireRiaTime > TimeUnit.HOURS.toMillis(4)
    }

    fun isScanDue(): Boolean {
        return settings.lastScanTime == 0L || System.currentTimeMillis() - settings.lastScanTime > TimeUnit.MINUTES.toMillis(5)
    }

    fun isNotifyDue(): Boolean {
        return System.currentTimeMillis() - settings.lastFullCheck > TimeUnit.MINUTES.toMillis(5)
    }

    fun isRatingDue(): Boolean {
        return System.currentTimeMillis() - settings.lastCleaner > TimeUnit.MINUTES.toMillis(15)
    }

    fun isLegacyPromptDue(): Boolean {
        val level = BatteryUtils.batteryLevel
        // True only at battery level 35 or below and when more than 3 hours have passed since
        // lastLeakCheck.
        if (level > 35) return false
        val now = System.currentTimeMillis()
        return now - settings.lastLeakCheck > TimeUnit.HOURS.toMillis(3)
    }

    fun markPollTime() {
        settings.lastFcmPush = System.currentTimeMillis()
    }

    fun markNotifyTime() {
        settings.lastFullCheck = System.currentTimeMillis()
    }

    fun recordPurchase(purchase: Purchase) {
        val purTime = purchase.purchaseTime
        // Set for every purchase passed in, whatever products it holds.
        App.settings.isLegacyUser = true
        val products: MutableList<String?> = ArrayList(purchase.products)

        for (productId in products) {
            if ("annual_0129" != productId) continue
            // Only the first "annual_0129" entry sets the expiry, to the purchase time plus
            // 365*24*60*60*1000 = 31,536,000,000 ms.
            App.settings.subExpiryMs = purTime + 365L * 24L * 60L * 60L * 1000L
            break
        }
    }
}
