package battery2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 放电记录
 */
@Entity(tableName = "t_discharge")
data class DischargeEntity(
    @PrimaryKey(autoGenerate = true)
    val uid: Long = 0,
    val timestamp: Long,
    val lastTimestamp: Long,
    val level: Int,
    val lastLevel: Int,
    val isScreenOn: Int
)
