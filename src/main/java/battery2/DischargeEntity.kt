package battery2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 放电记录
 */
@Entity(tableName = "t_discharge")
data class DischargeEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val uid: Long = 0,
    @JvmField
    val timestamp: Long,
    @JvmField
    val lastTimestamp: Long,
    @JvmField
    val level: Int,
    @JvmField
    val lastLevel: Int,
    @JvmField
    val isScreenOn: Int
)
