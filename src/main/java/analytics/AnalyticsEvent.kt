/*
 * Holds one tracked event: a type plus optional event properties and a nested user-property map,
 * compared by value.
 */
package analytics

data class AnalyticsEvent(

    val eventType: String,

    val eventProperties: Map<String, String>? = null,

    val userProperties: Map<String, Map<String, Any>>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent) return false
        if (eventType != other.eventType) return false
        if (eventProperties != other.eventProperties) return false
        if (userProperties != other.userProperties) return false

        return true
    }

    /**
     * Null maps hash as 0, so the result stays consistent with equals, which treats two null maps
     * as equal.
     */
    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + (eventProperties?.hashCode() ?: 0)
        result = 31 * result + (userProperties?.hashCode() ?: 0)
        return result
    }

}
