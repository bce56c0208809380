package battery2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One charge report, a row of PowerReportEntity; the constructor follows the table's column order.
 */
@Entity(tableName = "PowerReportEntity")
data class ChargeEntity2(
    @PrimaryKey
    val timestamp: Long,
    val startTime: Long,
    @ColumnInfo(name = "endTime")
    val endTime: Long,
    @ColumnInfo(name = "chargingFullTime")
    val timeFull: Long,
    @ColumnInfo(name = "startPowerLevel")
    val startLevel: Int,
    @ColumnInfo(name = "endPowerLevel")
    val level: Int,
    val screenOnTime: Long,
    val screenOffTime: Long,
    val screenOnChangeLevel: Int,
    val chargingStatus: Int
)
