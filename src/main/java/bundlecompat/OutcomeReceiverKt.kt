@file:RequiresApi(31)

package bundlecompat

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import kotlin.coroutines.Continuation

/**
 * Converts a [Continuation] into an [OutcomeReceiver], which can be used as a callback-type parameter
 * in system APIs.
 */
@RequiresApi(Build.VERSION_CODES.S)
@Suppress("NOTHING_TO_INLINE")
public inline fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> {
    // Each call creates a new receiver. It resumes this continuation only once, on the first
    // outcome.
    return ContinuationOutcomeReceiver(this)
}
