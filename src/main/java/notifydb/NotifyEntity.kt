package notifydb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One collected notification, a row of the Notify table.
 */
@Entity(tableName = "Notify")
data class NotifyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uid")
    val id: Int = 0,
    val packageName: String,
    val title: String,
    val content: String,
    @ColumnInfo(name = "timestamp")
    val time: Long
)
