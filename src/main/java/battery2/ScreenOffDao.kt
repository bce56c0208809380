/*
 * Reads up to 10 t_charge rows matching isScreenOn, in unspecified order.
 */
package battery2

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ScreenOffDao {
    @Query("SELECT * FROM t_charge where isScreenOn = :screenOnType LIMIT 10")
    fun queryScreenOff(screenOnType: Int): List<ChargeEntity2>
}
