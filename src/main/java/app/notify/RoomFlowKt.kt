package app.notify

import fh.j0_2
import java.util.concurrent.Callable
import y1.i0_2

/**
 * Arguments go on in a different order: table names, transaction flag, database, callable.
 */
fun createFlow(db: i0_2, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<Any?>): fh.e_2<Any?> {
    return j0_2(
        y1.k_2(
            tableNames,
            inTransaction,
            db,
            callable,
            null
        )
    )
}
