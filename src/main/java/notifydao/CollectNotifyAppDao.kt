/*
 * Room contract for the CollectNotifyApp table: add or remove one package row, and read every row
 * either as a Flow that emits again on change or as a list fetched once.
 */
package notifydao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import notifydb.NotifyAppToggleEvent

@Dao
interface CollectNotifyAppDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(app: NotifyAppToggleEvent)

    @Delete
    fun delete(app: NotifyAppToggleEvent)

    /**
     * The Flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM CollectNotifyApp")
    fun getAll(): Flow<List<NotifyAppToggleEvent>>

    /**
     * Same query as getAll, but read once and returned directly instead of being observed.
     */
    @get:Query("SELECT * FROM CollectNotifyApp")
    val disabledApps: List<NotifyAppToggleEvent>
}
