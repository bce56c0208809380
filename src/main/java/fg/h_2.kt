package fg

/**
 * Selects how a lazy value is initialized when accessed from several threads.
 */
enum class h_2 {
    SYNCHRONIZED,
    PUBLICATION,
    /**
     * Maps to r, which reads and writes without any locking.
     */
    NONE
}
