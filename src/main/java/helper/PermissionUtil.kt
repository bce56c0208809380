package helper

import java.util.UUID

/**
 * Random tokens for the speed test's URLs: the test's guid and a value that keeps each request
 * from being answered from a cache.
 */
object PermissionUtil {
    @JvmStatic
    fun getUUID(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun cacheBuster(): String = UUID.randomUUID().toString()
}
