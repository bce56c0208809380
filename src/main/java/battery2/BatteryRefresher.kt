/*
 * Suspending contract for refreshing battery state from a coroutine.
 */
package battery2

/**
 * 电池状态刷新器
 */
interface BatteryRefresher {
    suspend fun refresh()
}
