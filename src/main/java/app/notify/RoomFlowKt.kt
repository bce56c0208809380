package app.notify

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room's query flow: emits the callable's result again whenever one of the tables changes.
 */
fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow<R> {
    return CoroutinesRoom.createFlow(
            db,
            inTransaction,
            tableNames,
            callable
    )
}
