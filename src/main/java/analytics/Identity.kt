/*
 * Immutable user identity; missing IDs are null and properties default to empty.
 */
package analytics

data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any> = emptyMap(),
)
