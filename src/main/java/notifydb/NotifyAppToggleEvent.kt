package notifydb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One package in the CollectNotifyApp table; the package name is the whole key.
 */
@Entity(tableName = "CollectNotifyApp")
data class NotifyAppToggleEvent(
    @PrimaryKey
    val packageName: String
)
