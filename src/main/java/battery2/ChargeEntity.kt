package battery2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each row pairs a level reading with the previous one.
 */
@Entity(tableName = "t_charge")
data class ChargeEntity(
    @PrimaryKey(autoGenerate = true)
    val uid: Long = 0,
    val timestamp: Long,
    val lastTimestamp: Long,
    val level: Int,
    val lastLevel: Int
)
