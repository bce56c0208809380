/*
 * Room row in t_charge pairing a timestamp and level with the previous ones; uid 0 lets Room
 * assign a key.
 */
package battery2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_charge")
data class ChargeEntity(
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
    val lastLevel: Int
)
