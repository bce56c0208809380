/*
 * Room DAO for t_discharge rows.
 */
package battery2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DischargeDao {

    @Insert
    fun insertDischarge(batteryEntity: DischargeEntity)

    /**
     * Returns the newest 20 rows by uid for one screen state as a Flow; the next query returns the
     * same rows blocking.
     */
    @Query("SELECT * FROM t_discharge where isScreenOn = :screenOnType ORDER BY uid DESC LIMIT 20")
    fun observeDischargeEntities(screenOnType: Int): Flow<List<DischargeEntity>>

    @Query("SELECT * FROM t_discharge where isScreenOn = :screenOnType ORDER BY uid DESC LIMIT 20")
    fun queryDischargeEntities(screenOnType: Int): List<DischargeEntity>

    /**
     * Returns rows whose gap is under 30 minutes, with timestamp in (startTime, endTime], oldest
     * first.
     */
    @Query("SELECT * FROM t_discharge WHERE (timestamp - lastTimestamp) < 30 * 60 * 1000 AND timestamp > :startTime AND timestamp <= :endTime ORDER BY timestamp ASC")
    fun queryDischargeBetween(startTime: Long, endTime: Long): List<DischargeEntity>
}
