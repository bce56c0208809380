/*
 * Room contract for the Notify table of collected notifications: add a row, delete one row by uid
 * or all rows, and observe the rows newest first or the row count, each as a Flow; getCount reads
 * the count once from a coroutine.
 */
package notifydao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import notifydb.NotifyEntity

@Dao
interface NotifyDao {

    @Insert
    fun insert(notify: NotifyEntity)

    /**
     * Newest first; the Flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM Notify ORDER BY timestamp DESC")
    fun getAll(): Flow<List<NotifyEntity>>

    @Query("SELECT * FROM Notify ORDER BY timestamp DESC LIMIT :limit")
    fun getRecent(limit: Int): Flow<List<NotifyEntity>>

    @Query("SELECT COUNT(*) FROM Notify")
    suspend fun getCount(): Int

    @Query("SELECT COUNT(*) FROM Notify")
    fun countFlow(): Flow<Int>

    @Query("DELETE FROM Notify WHERE uid = :uid")
    fun deleteById(uid: Int)

    @Query("DELETE FROM Notify")
    fun clearAll()
}
