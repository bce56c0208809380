/*
 * Room DAO for t_charge rows.
 */
package battery2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ChargeDao {

    @Insert
    fun insertCharge(batteryEntity: ChargeEntity)

    /**
     * Returns rows newest first by uid, at most limit of them; Room's Flow re-emits when the table
     * changes.
     */
    @Query("SELECT * FROM t_charge ORDER BY uid DESC LIMIT :limit")
    fun queryChargeEntities(limit: Int): Flow<List<ChargeEntity>>
}
