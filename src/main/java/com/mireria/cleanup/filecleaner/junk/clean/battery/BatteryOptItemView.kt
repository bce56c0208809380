/*
 * Custom row view for a battery optimisation list that inflates its own layout, binds four child
 * views and applies XML attributes. It then plays SVGA animations in suspend steps. A caller runs
 * showScanning, then optionally showProcessing, then updateStatus; their delays make each row
 * finish one step before the next begins. updateStatus appends a reading to the title text.
 * release stops and clears the animation once the row is no longer needed.
 */
package com.mireria.cleanup.filecleaner.junk.clean.battery

import battery2.ChargingState
import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.getIntOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings
import battery2.BatteryLevelManager
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.SvgaOverlayBinding
import kotlinx.coroutines.delay
import app.battery.UnknownStatusLabel
import app.util.getBatteryStatusIntent
import app.util.playSvga
import kotlin.random.Random

class BatteryOptItemView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {
    val binding: SvgaOverlayBinding
    /**
     * Text shown in place of a reading that is missing or not positive; formatChange and the
     * voltage branch of updateStatus both use it.
     */
    private val noDataLazy = lazy(UnknownStatusLabel(context))
    private val noDataString get() = noDataLazy.value

    /**
     * Backed directly by the title TextView, so updateStatus appends a reading by getting this
     * text and setting it again.
     */
    var title: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    /**
     * Turns a rate into signed text. Zero or a negative value gives the placeholder; otherwise the
     * value is truncated toward zero and signed by charging state, so 12.7 while charging gives
     * "+12" and 12.7 otherwise gives "-12".
     */
    fun formatChange(chargingStatus: ChargingState, value: Double): String {
        val el: String

        if (value <= 0.0) {
            el = noDataString
        } else {
            el = when (chargingStatus) {
                ChargingState.CHARGING -> "+${value.toLong()}"
                else -> "-${value.toLong()}"
            }
        }

        return el
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_battery_opt_item_view, this)
        // Each lookup sets missingId before it runs, so the exception names the first child that
        // is absent; a layout without the line view fails with that view's id.
        binding = run {
            var missingId = R.id.icon_iv
            val iconView: ImageView? = ViewBindings.findChildViewById(this, R.id.icon_iv)
            if (iconView != null) {
                missingId = R.id.line
                val lineView: View? = ViewBindings.findChildViewById(this, R.id.line)
                if (lineView != null) {
                    missingId = R.id.svga_iv
                    val svgaView: SVGAImageView? = ViewBindings.findChildViewById(this, R.id.svga_iv)
                    if (svgaView != null) {
                        missingId = R.id.title_tv
                        val titleView: TextView? = ViewBindings.findChildViewById(this, R.id.title_tv)
                        if (titleView != null) {
                            return@run SvgaOverlayBinding(this, iconView, lineView, svgaView, titleView)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        // Each attribute is read in its own try, so a missing one is only logged and the others
        // still apply; index 2 is the title, 0 the icon resource and 1 the overlay visibility.
        context.obtainStyledAttributes(attrs, R.styleable.BatteryOptItemView).apply {
            try {
                title = getStringOrThrow(2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                binding.imageView.setImageResource(getResourceIdOrThrow(0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                binding.overlay.visibility = getIntOrThrow(1)
            } catch (e: Exception) {
                // Without the visibility attribute, the overlay stays shown.
                binding.overlay.visibility = View.VISIBLE
                e.printStackTrace()
            }
            // The TypedArray must be recycled once all reads are done.
            recycle()
        }
    }

    suspend fun showScanning() {
        binding.svgaIv.playSvga("battery_opt_item_scan.svga")
        // Suspends for a fixed second so the scan animation is seen before the caller moves on.
        delay(1000)
    }

    suspend fun showProcessing(duration: Long) {
        binding.svgaIv.playSvga("battery_opt_item_process.svga")
        delay(duration)
    }

    fun release() {
        binding.svgaIv.apply {
            stopAnimation(true)
            clear()
        }
    }

    /**
     * Works on the view passed in rather than on this, and appends to that view's title, so
     * calling it twice adds the text twice; a kind outside 1 to 4 only plays the finish animation
     * and waits.
     */
    suspend fun updateStatus(view: BatteryOptItemView, kind: Int) {
        view.binding.svgaIv.playSvga("battery_opt_item_finish.svga", 1, false)

        when (kind) {
            // Charging status
            1 -> {
                // Registering a null receiver for the sticky battery broadcast returns its last
                // intent without subscribing to updates.
                val intent = App.context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
                // A plugged value of 0 means the device runs on battery; if no intent comes back,
                // the comparison is null != 0, which is true, so the row reads as charging.
                val isConnect = intent?.getIntExtra("plugged", -1) != 0

                view.title = view.title + view.context.getString(when (isConnect) {
                    true -> R.string.battery_opt_charging_status_charging
                    else -> R.string.battery_opt_charging_status_not_charging
                })
            }

            // Power consumption
            2 -> {
                // A random whole number from 10 to 49, not a measured value.
                val number = Random.nextInt(10, 50)
                view.title += view.context.getString(R.string.battery_opt_consumption_content, number)
            }

            // Voltage in volts
            3 -> {
                // The voltage extra is in millivolts; a missing intent or extra gives 0 and so the
                // placeholder, while 4200 gives "4.2".
                val voltage = getBatteryStatusIntent(view.context)?.getIntExtra("voltage", 0) ?: 0
                val voltageText = if (voltage <= 0) {
                    view.noDataString
                } else {
                    view.context.getString(R.string.battery_opt_view_voltage_content, "%.1f".format(voltage * 1.0f / 1000))
                }
                view.title += voltageText
            }

            // Charge or discharge rate
            4 -> {
                val battery = BatteryLevelManager.getInstance().getStatus()
                // Charge rate while charging, estimated rate otherwise; formatChange then adds the
                // matching sign.
                val value = when (battery.chargingStatus) {
                    ChargingState.CHARGING -> BatteryLevelManager.getInstance().chargeRate
                    else -> BatteryLevelManager.getInstance().estimatedRate
                }.let {
                    view.formatChange(battery.chargingStatus, it)
                }
                view.title += value
            }
        }
        // Short pause so the finished state stays visible before the next row starts.
        delay(500)
    }
}
