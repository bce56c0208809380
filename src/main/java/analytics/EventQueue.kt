package analytics

/**
 * A queue of [AnalyticsEvent]s that can be processed.
 */
interface EventQueue {

    /**
     * Sets a callback to handle each [AnalyticsEvent] in the queue.
     */
    fun setHandler(handler: (AnalyticsEvent) -> Unit)

}
