@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.result.animation

import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A [ContinuationImpl] for suspend function invocations
 */
internal class ShowAdNativeContinuation(
    val fragment: ResultFragment,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var fragmentA: Any? = null
    var fragmentB: Any? = null
    var adState: Any? = null
    var adLabel: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(state: Result<Any?>): Any? {
        // Stores the result so the resumed showNativeAd call can read it.
        this.adState = state
        // Setting the sign bit marks this continuation as resumed; showNativeAd then runs again
        // with it as its continuation.
        this.adLabel = this.adLabel or Integer.MIN_VALUE
        return (fragment::showNativeAd as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
