/*
 * Stores the user identity; edit() returns an Editor whose setters return the Editor so calls
 * chain before commit().
 */
package analytics

interface AnalyticsStorage {

    interface Editor {

        fun setDeviceId(deviceId: String?): Editor

        fun setUserId(userId: String?): Editor

        fun applyUserProperties(properties: Map<String, Map<String, Any>>): Editor

        fun commit()
    }

    fun edit(): Editor

    fun setIdentity(identity: Identity)

}
