/*
 * Value record of one notification: uid, package, text, time and type.
 */
package notifydata

data class NotifyItem(
    val uid: Int,
    val packageName: String,
    val title: String,
    val content: String,
    val timestamp: Long,
    val type: Int
)
