package listener

/**
 * Receives the speed test's network results on the main thread: a ping time, a speed sample
 * (-1.0 ends a phase) or the server list; onError gets the failure's message.
 */
interface SpeedTestListener {
    fun onResult(value: Any?)

    fun onError(message: String)
}
