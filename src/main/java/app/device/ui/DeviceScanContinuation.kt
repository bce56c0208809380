/*
 * Keeps the suspended state for DeviceInfoScanFragment.scanAndNavigate. When resumed, it stores
 * the incoming result in scanState, flags scanLabel, and calls scanAndNavigate again with itself
 * so the function continues where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device.ui

import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoScanFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A [ContinuationImpl] for suspend function invocations
 */
class DeviceScanContinuation(
    val fragment: DeviceInfoScanFragment,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var savedValue: Any? = null
    var scanState: Any? = null
    var scanLabel: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(state: Result<Any?>): Any? {
        this.scanState = state
        // ORing in Integer.MIN_VALUE sets the top bit, so for example label 1 becomes 0x80000001.
        this.scanLabel = this.scanLabel or Integer.MIN_VALUE
        return DeviceInfoScanFragment.scanAndNavigate(fragment, this as Continuation<Any>)
    }
}
