@file:JvmName("g_2")

package fg

/**
 * Creates a lazy value computed by [initializer], using the implementation that matches [mode].
 */
fun <T> a(mode: h_2, initializer: () -> T): f_2<T> = when (mode) {
    h_2.SYNCHRONIZED -> n_2(initializer)
    // PUBLICATION may run the initializer on several threads; NONE uses no locking.
    h_2.PUBLICATION -> m_2(initializer)
    h_2.NONE -> r(initializer)
}

/**
 * Creates a lazy value computed by [initializer] under a lock.
 */
fun <T> b(initializer: () -> T): f_2<T> =
    n_2(initializer)
