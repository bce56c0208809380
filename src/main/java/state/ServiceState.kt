package state

/**
 * In-memory state of the resident NotificationService for this process: set when the service
 * starts, read by the splash and loading screens so they do not start it again.
 */
object ServiceState {
    @JvmField
    var isRunning = false
}
