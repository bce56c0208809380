/*
 * Callback that stores each received ResultData in AppFlags.lastResult, replacing the previous
 * value.
 */
package app.junk.scan

import app.util.AppFlags
import app.result.ResultData

object StoreResultCallback : (ResultData) -> Unit {
    override fun invoke(it: ResultData) {
        AppFlags.lastResult = it
    }
}
