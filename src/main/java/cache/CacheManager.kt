/*
 * Holds a scan configuration together with a TransformState and an ObjectPool of CacheEntry
 * objects sized to the config's item count, with a minimum of one.
 */
package cache

import app.math.ObjectPool
import app.math.TransformState
import app.scan.ScanConfig
import app.widget.ScanListView
import kotlin.math.max

open class CacheManager(
    val config: ScanConfig
) {
    val tracker = TransformState()
    val entryCache: ObjectPool<CacheEntry>

    init {
        val cacheSize = max(1, config.items.size)
        entryCache = ObjectPool(cacheSize)
    }

    inner class CacheEntry(
        var name: String? = null,
        var value: String? = null,
        var source: ScanListView? = null
    ) {
        /**
         * Throws NullPointerException if source is unset.
         */
        fun requireSource(): ScanListView = source!!
    }
}
