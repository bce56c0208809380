/*
 * Keeps events in a 512-slot bounded queue; setting a handler drains them all to it.
 */
package analytics

import java.util.concurrent.ArrayBlockingQueue

class BufferedEventQueue : EventQueue {

    private val lock = Any()
    private var handler: ((AnalyticsEvent) -> Unit)? = null
    private val queue = ArrayBlockingQueue<AnalyticsEvent>(512)

    override fun setHandler(handler: (AnalyticsEvent) -> Unit) {
        val events = mutableListOf<AnalyticsEvent>()
        synchronized(lock) {
            this.handler = handler
            queue.drainTo(events)
        }
        // Events are replayed after the lock is released, so the handler runs unlocked.
        for (event in events) {
            handler(event)
        }
    }

}
