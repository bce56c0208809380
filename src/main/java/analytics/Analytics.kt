/*
 * Keeps one Analytics per name, created on first request, each owning its own storage and event
 * queue.
 */
package analytics

class Analytics {

    val storage: AnalyticsStorage = AnalyticsStorageImpl()
    val eventQueue: EventQueue = BufferedEventQueue()

    companion object {

        private val lock = Any()
        private val instances = mutableMapOf<String, Analytics>()

        fun getInstance(instanceName: String): Analytics {
            // Locking makes lookup-then-insert atomic, so concurrent callers asking for a new name
            // share one object.
            synchronized(lock) {
                var instance = instances[instanceName]
                if (instance == null) {
                    instance = Analytics()
                    instances[instanceName] = instance
                }
                return instance
            }
        }
    }
}
