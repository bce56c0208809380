/*
 * Tracks battery level changes, stores charge and discharge samples in a database and estimates
 * time left from rolling per-percent durations. One shared instance registers a receiver for
 * battery-changed broadcasts. Each broadcast is handled on an IO coroutine under a mutex; it
 * writes a row only when the level has moved, then refreshes listeners on the main thread.
 * Database flows feed the rows back into chargeRates and, through updateEstimatedDurations, into
 * the discharge list. The averages of these lists, in milliseconds per percent, drive the
 * remaining-time methods and the rate properties.
 */
package battery2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import app.power.batteryStatus
import app.util.BatteryTimeSpec
import app.util.BatteryUtils
import app.util.getBatteryCapacity
import app.util.getBatteryStatusIntent
import app.util.splitDuration
import com.mireria.cleanup.filecleaner.junk.clean.App
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class BatteryLevelManager {

  companion object {

    // Status values reported by batteryStatus()
    private const val STATUS_CHARGING = 1
    private const val STATUS_UNPLUGGED = 3

    /**
     * The synchronized lazy gives concurrent first callers the same instance, so the receiver is
     * registered once.
     */
    private val lazyInstance : BatteryLevelManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
      BatteryLevelManager()
    }

    fun getInstance() : BatteryLevelManager {
      return lazyInstance
    }
  }

  /**
   * Holds the screen state for the current unplugged sample and is cleared after each one.
   */
  private var combinedFlags = false

  /**
   * Stays 0 until the first level change, and a sample is written only when both this and
   * previousLevel are set.
   */
  @Volatile
  private var previousUpdateTime = 0L

  private val context = App.context

  private val listeners = CopyOnWriteArrayList<BatteryRefresher>()

  private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

  private val batteryCapacity by lazy { getBatteryCapacity(context) }

  private val scope = CoroutineScope(Job() + Dispatchers.IO)

  private val mutex = Mutex()

  val estimatedDurations = CopyOnWriteArrayList<Long>()
  /**
   * Both names refer to the same list.
   */
  val dischargeRates get() = estimatedDurations

  val chargeRates = CopyOnWriteArrayList<Long>()

  // Newest row each list has counted: the flows send their newest 16 rows on every change, and
  // each row is one sample, counted once.
  var lastDischargeUid = 0L
  private var lastChargeUid = 0L

  /**
   * A value of -1 means no level has been seen yet, so the first broadcast only records a
   * baseline.
   */
  @Volatile
  private var previousLevel = -1

  private inner class PowerEventReceiver : BroadcastReceiver() {

    override fun onReceive(context : Context?, intent : Intent?) {
      // The mutex makes handlers run one at a time, so previousLevel and previousUpdateTime are
      // read and written in broadcast order.
      scope.launch { 
        mutex.lock()
        if (context != null) {
          if (intent != null) {
            when (intent.action) {

              Intent.ACTION_BATTERY_CHANGED -> dispatchChangeEvent(intent)
            }
          }
        }
        mutex.unlock()
      }
    }
  }

  private suspend fun dispatchChangeEvent(intent : Intent) {
    val status = intent.batteryStatus()
    val level = BatteryUtils.getBatteryLevel()

    // Repeated broadcasts at an unchanged level write nothing and notify no one.
    if (previousLevel != level) {

      if (status == STATUS_CHARGING) {

        // For example, a level of 50 at t=1000 followed by 51 at t=61000 stores a row that the
        // charge flow turns into 60000 ms per percent.
        if (previousUpdateTime != 0L && previousLevel != -1) {
          App.database.chargeDao().insertCharge(ChargeEntity(
              timestamp = System.currentTimeMillis(),
              lastTimestamp = previousUpdateTime,
              level = level, lastLevel = previousLevel))
        }
      } else {

        if (status == STATUS_UNPLUGGED) {
          // combinedFlags is false on entry, so this captures isInteractive at the moment of the
          // change.
          combinedFlags = if (combinedFlags) true else powerManager.isInteractive
          if (previousUpdateTime != 0L && previousLevel != -1) {
            App.database.dischargeDao().insertDischarge(DischargeEntity(
                timestamp = System.currentTimeMillis(),
                lastTimestamp = previousUpdateTime,
                level = level, lastLevel = previousLevel,
                isScreenOn = if (combinedFlags) 1 else 0))
          }

          combinedFlags = false
        }
      }

      previousUpdateTime = System.currentTimeMillis()

      withContext (Dispatchers.Main) {
        listeners.forEach { it.refresh() }
      }
    }

    previousLevel = level
  }

  fun getStatus() : BatteryStatus {
    val level = BatteryUtils.getBatteryLevel()
    // When no status intent is available this falls back to 4, which uses the discharge estimate.
    val status = App.context.getBatteryStatusIntent()?.batteryStatus() ?: 4
    val spec : BatteryTimeSpec
    when (status) {
      STATUS_CHARGING -> spec = getInstance().getRemainingChargeTime()
      2, STATUS_UNPLUGGED, 4 -> spec = getInstance().getRemainingDischargeTime()
      else -> {
        throw NoWhenBranchMatchedException()
      }
    }
    return BatteryStatus(ChargingStatus.of(status), level, spec.hour, spec.minute)
  }

  val chargeRate : Double get() {
    val rate = chargeRates.average()
    // Dividing the capacity per percent by the hours per percent gives capacity per hour. For
    // example, 4000 / 100 / (36000 ms = 0.01 h) = 4000.
    return if (rate.isInfinite() || rate.isNaN() || rate <= 0.0) 0.0
    else batteryCapacity / 100 / (rate / 1000 / 60 / 60)
  }

  fun getRemainingChargeTime() : BatteryTimeSpec {
    val rates = chargeRates.average()
    val remaining = 100 - BatteryUtils.getBatteryLevel()
    val fullChargeTime = if (rates.isInfinite() || rates.isNaN()) 0.0 else rates
    // For example, at a level of 80 with an average of 60000 ms, the result is 20 × 60000 =
    // 1,200,000 ms. A negative remainder is clamped to 0.
    return (fullChargeTime * if (remaining < 0) 0 else remaining).toLong().splitDuration()
  }

  val estimatedRate : Double get() {
    val rate = dischargeRates.average()
    return if (rate.isInfinite() || rate.isNaN() || rate <= 0.0) 0.0
    else batteryCapacity / 100 / (rate / 1000 / 60 / 60)
  }

  init {

    val receiver = PowerEventReceiver()
    val filtr = IntentFilter()
    filtr.addAction(Intent.ACTION_BATTERY_CHANGED)
    context.registerReceiver(receiver, filtr)

    // Seeds both lists so the averages have values before any rows arrive.
    for (a in 0..9) chargeRates.add(108000)

    // The discharge seed scales with the battery capacity.
    val millis = ((getBatteryCapacity(App.context) / 100) * 0.308 * 60 * 1000).toLong()
    for (a in 0..9) dischargeRates.add(millis)

    scope.launch {

      launch (Dispatchers.IO) {
        App.database.dischargeDao().observeDischargeEntities(16).collect { items ->
          withContext (Dispatchers.Main) {
            updateEstimatedDurations(this@BatteryLevelManager, items)
          }
        }
      }

      launch (Dispatchers.IO) {
        App.database.chargeDao().queryChargeEntities(16).collect { resources ->
          val results = resources.reversed().filter { it.uid > lastChargeUid && it.level - it.lastLevel > 0 }
              .map { (it.timestamp - it.lastTimestamp) / (it.level - it.lastLevel) }
          // The first row is the newest, so storing its uid means re-emitted rows are skipped.
          resources.firstOrNull()?.let { lastChargeUid = it.uid }
          chargeRates.addAll(results)
          // Caps the list at 16 by removing entries from the front.
          if (chargeRates.size > 16) {
            val remainder = chargeRates.size - 16
            repeat(remainder) { chargeRates.removeAt(0) }
          }

          val resources2 = ArrayList(chargeRates)
          resources2.sort()
          chargeRates.clear()
          chargeRates.addAll(resources2)

          // Drop the smallest and the largest samples
          when (chargeRates.size) {
            in 10..12 -> {
              // With 16 samples, three are removed from each end, leaving 10. Lists with fewer
              // than 10 samples are kept whole.
              chargeRates.removeFirst()
              chargeRates.removeLast()
            }
            in 13..15 -> repeat(2) {
              chargeRates.removeFirst()
              chargeRates.removeLast()
            }
            else -> if (chargeRates.size >= 16) repeat(3) {
              chargeRates.removeFirst()
              chargeRates.removeLast()
            }
          }
        }
      }
    }

    // Keeps the first broadcast as a baseline only.
    previousLevel = -1
  }

  fun getRemainingDischargeTime() : BatteryTimeSpec {
    val item = dischargeRates.average()
    val level = BatteryUtils.getBatteryLevel()
    val dischargeDuration = if (item.isInfinite() || item.isNaN()) 0.0 else item
    // For example, 60000 ms per percent at a level of 50 gives 3,000,000 ms.
    return (dischargeDuration * level).toLong().splitDuration()
  }

  suspend fun removeChangeListener(instance : BatteryRefresher) {
    withContext (Dispatchers.Main) {
      try {
        // Runs on the main thread, like the refresh loop in dispatchChangeEvent.
        listeners.remove(instance)
      } catch (failure : Exception) {
        failure.printStackTrace()
      }
    }
  }

  suspend fun addChangeListener(instance : BatteryRefresher) {
    withContext (Dispatchers.Main) {
      try {
        listeners.add(instance)
        // Refreshes the new listener at once instead of waiting for the next level change.
        instance.refresh()
      } catch (failure : Exception) {
        failure.printStackTrace()
      }
    }
  }
}
