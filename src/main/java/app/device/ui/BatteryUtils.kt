/*
 * Groups battery helpers that read the charge broadcast through a lazily obtained application
 * context. getBatteryIntent goes through getContext, which reads contextLazy; that in turn calls
 * AppContextProvider once, on first use.
 */
package app.device.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.mireria.cleanup.filecleaner.junk.clean.App

object BatteryUtils {
    /**
     * Seven marker objects that carry no data, so a `when` over them must cover all seven cases.
     */
    sealed class BatteryState {
        object BatteryStateFirst : BatteryState()

        object BatteryStateSecond : BatteryState()

        object BatteryStateThird : BatteryState()

        object BatteryStateFourth : BatteryState()

        object BatteryStateFifth : BatteryState()

        object BatteryStateSixth : BatteryState()

        object BatteryStateSeventh : BatteryState()
    }

    fun getContext(): Context {
        return contextLazy.value
    }

    // A null receiver returns the current sticky battery broadcast without registering anything.
    fun getBatteryIntent(): Intent? {
        return getContext().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    object AppContextProvider : () -> Context {
        override fun invoke(): Context = App.context
    }

    /**
     * App.context is read on the first getContext call and the same value is returned after that,
     * so it must be ready by then.
     */
    val contextLazy: Lazy<Context> = lazy(initializer = BatteryUtils.AppContextProvider)
}
