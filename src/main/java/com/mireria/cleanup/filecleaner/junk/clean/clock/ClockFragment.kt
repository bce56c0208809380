/*
 * Shows a full-screen flip clock and the controls around it. onCreateView finds every required
 * view and builds ClockBinding. onViewCreated seeds the six flip views from the calendar, starts a
 * one-second Timer running ClockTickTask, builds the fade and tip animators, wires the click
 * handlers, writes the date line and wraps the window callback. Sound comes from a SoundPool
 * loaded with one clip while the clockPlaySound setting is on; onStop and onDestroy release it and
 * onResume reloads it. onDestroyView clears the keep-screen-on flag, cancels the timer and
 * restores the saved window callback, undoing what onViewCreated set up.
 */
package com.mireria.cleanup.filecleaner.junk.clean.clock

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.scan.FragmentActionClickListener
import app.ui.binding.ClockBinding
import app.ui.click.BackCallbackFactory
import app.ui.click.BackIconAlphaListener
import app.ui.click.ClockAnimationEndListener
import app.ui.click.ClockTickTask
import app.ui.click.FragmentClickHandler
import app.ui.click.HideAfterDelayCoroutine
import app.ui.click.HourIconAlphaListener
import app.ui.click.IconHideListener
import app.ui.click.MoreIconAlphaListener
import app.ui.click.ToggleClickHandler
import app.ui.click.TouchActivityWrapper
import app.ui.click.ViewHideListener
import app.util.NavControllerUtils.findNavController
import app.util.Analytics
import app.util.popBackStackSafely
import java.util.Calendar
import java.util.Timer

class ClockFragment : BaseFragment() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Set in onCreateView and nulled only in onDestroy, not onDestroyView, so later code checks it
     * for null before every use.
     */
    var binding: ClockBinding? = null
    var soundPool: SoundPool? = null
    /**
     * Sample ID returned by SoundPool.load for the clock clip; stays 0 until a load call succeeds.
     */
    var everySound = 0
    /**
     * Created in onViewCreated; onDestroyView and onDestroy both cancel it and set it to null.
     */
    var timer: Timer? = null
    var tick: Int = 0
    /**
     * Wall-clock milliseconds taken in onViewCreated; navigateToMain measures the time spent on
     * screen from it.
     */
    var startTime: Long = 0
    /**
     * This is captured when the fragment object is built and is not refreshed before the initial
     * flip values are read from it in onViewCreated. ClockTickTask replaces it on every tick.
     */
    var calendar: Calendar = Calendar.getInstance()
    /**
     * These start as empty animators so the cancel calls in onDestroy are valid even when
     * onViewCreated never replaced them.
     */
    var fadeInAnimator: ValueAnimator = ValueAnimator()
    var fadeOutAnimator: ValueAnimator = ValueAnimator()
    var tipAnimator: ValueAnimator = ValueAnimator()

    /**
     * Copy of App.settings.clockPlaySound as last read by initSound; it decides whether onResume
     * reloads the pool and whether onStop and onDestroy release it.
     */
    var soundIsOpen: Boolean = true

    /**
     * An instance field, so the tip animation runs only on the first onViewCreated of this
     * fragment object, not after each view rebuild.
     */
    var showTip: Boolean = true
    var clockVisible: Boolean = true
    /**
     * The activity's own Window.Callback, saved when TouchActivityWrapper is installed and put
     * back in onDestroyView.
     */
    private var windowCallback: Window.Callback? = null

    /**
     * Logs the exit, then logs the time on screen as one of five buckets, then pops the back stack
     * down to MainFragment and keeps MainFragment itself. Any exception is printed and swallowed,
     * so a failed pop leaves the user on this screen.
     */
    fun navigateToMain() {
        try {
            Analytics.logEvent("CS_RT")
            // Converts to seconds as a float. For example, 7500 ms gives 7.5, which is not below 5
            // but is below 10, so the bucket is "1"; 60 s or more gives "4".
            val timeSpent = (System.currentTimeMillis() - startTime) / 1000f
            val cid = when {
                timeSpent < 5 -> "0"
                timeSpent < 10 -> "1"
                timeSpent < 30 -> "2"
                timeSpent < 60 -> "3"
                else -> "4"
            }
            val eventParams = arrayOf(Pair("time", cid))
            Analytics.logEvent("CS_TIME", *eventParams)

            // When no NavController is found, the events are still logged but nothing navigates.
            findNavController(this)?.let {
                it.popBackStackSafely(R.id.MainFragment, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-reads the setting on every call. When sound is on, it releases any earlier pool before
     * building a new one, so repeated calls from onResume replace the pool rather than piling
     * pools up. When the setting is off, an existing pool is left as it is.
     */
    fun initSound() {
        soundIsOpen = App.settings.clockPlaySound
        if (soundIsOpen) {
            try {
                soundPool?.release()
                // Up to 10 streams at once, played on the system audio stream.
                soundPool = SoundPool(10, AudioManager.STREAM_SYSTEM, 5)
                // SoundPool.load works asynchronously; only the returned sample ID is kept here
                // for later play calls.
                everySound = soundPool!!.load(context, R.raw.clock, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks for a zero fractional part: 3.0 gives true and 3.5 gives false.
     */
    fun isWholeNumber(value: Float): Boolean {
        return value % 1 == 0f
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach so that the value is already false while the base attach
        // code runs.
        portraitOnly = false
        super.onAttach(context)
    }

    /**
     * Applies the same panel choice as onViewCreated: landscape shows topPanel (ll_land) and hides
     * middlePanel, and portrait does the reverse.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (this.binding != null) {
            if (getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.binding!!.topPanel.visibility = View.VISIBLE
                this.binding!!.middlePanel.visibility = View.GONE
            } else {
                this.binding!!.middlePanel.visibility = View.VISIBLE
                this.binding!!.topPanel.visibility = View.GONE
            }
        }
    }

    /**
     * Looks up each required view in a fixed order, setting id before each lookup. When a lookup
     * returns null, control falls through to the throw with id still naming that view. For
     * example, a missing ll_pop produces a message naming ll_pop.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(R.layout.fragment_clock, container, false)
        var id = R.id.bit_flip_land_hour

        val bitFlipLandHour = ViewBindings.findChildViewById<FlipLayoutLand>(root, id)
        if (bitFlipLandHour != null) {
            id = R.id.bit_flip_land_min
            val bitFlipLandMin = ViewBindings.findChildViewById<FlipLayoutLand>(root, id)
            if (bitFlipLandMin != null) {
                id = R.id.bit_flip_land_sec
                val bitFlipLandSec = ViewBindings.findChildViewById<FlipLayoutLand>(root, id)
                if (bitFlipLandSec != null) {
                    id = R.id.bit_flip_pop_hour
                    val bitFlipPopHour = ViewBindings.findChildViewById<FlipLayoutPop>(root, id)
                    if (bitFlipPopHour != null) {
                        id = R.id.bit_flip_pop_min
                        val bitFlipPopMin = ViewBindings.findChildViewById<FlipLayoutPop>(root, id)
                        if (bitFlipPopMin != null) {
                            id = R.id.bit_flip_pop_sec
                            val bitFlipPopSec = ViewBindings.findChildViewById<FlipLayoutPop>(root, id)
                            if (bitFlipPopSec != null) {
                                id = R.id.clock_tips
                                val tipText = ViewBindings.findChildViewById<TextView>(root, id)
                                if (tipText != null) {
                                    id = R.id.ll_land
                                    val llLand = ViewBindings.findChildViewById<RelativeLayout>(root, id)
                                    if (llLand != null) {
                                        id = R.id.ll_land_top
                                        val llLandTop = ViewBindings.findChildViewById<RelativeLayout>(root, id)
                                        if (llLandTop != null) {
                                            id = R.id.ll_pop
                                            val llPop = ViewBindings.findChildViewById<RelativeLayout>(root, id)
                                            if (llPop != null) {
                                                // The layout root must be a RelativeLayout or this
                                                // cast throws. It is passed twice to ClockBinding:
                                                // as the root and as the tap area (bottomPanel);
                                                // ll_land is the landscape panel (topPanel).
                                                val rootLayout = root as RelativeLayout
                                                id = R.id.toolbar
                                                val toolbar = ViewBindings.findChildViewById<ClockToolbar>(root, id)
                                                if (toolbar != null) {
                                                    binding = ClockBinding(
                                                        rootLayout,
                                                        bitFlipLandHour,
                                                        bitFlipLandMin,
                                                        bitFlipLandSec,
                                                        bitFlipPopHour,
                                                        bitFlipPopMin,
                                                        bitFlipPopSec,
                                                        tipText,
                                                        rootLayout,
                                                        llLandTop,
                                                        llPop,
                                                        llLand,
                                                        toolbar
                                                    )
                                                    // Only this path returns. Every other path ends in
                                                    // the NullPointerException below.
                                                    return rootLayout
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val missingId: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus((missingId)))
    }

    override fun onDestroy() {
        // Cleanup also runs here because the timer and animators can outlive the view; the null
        // check on timer covers the usual case where onDestroyView already cancelled it.
        super.onDestroy()

        if (soundIsOpen) {
            soundPool?.release()
        }
        fadeInAnimator.cancel()
        fadeOutAnimator.cancel()
        tipAnimator.cancel()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        // Cleared last, after the view is gone, which is why code elsewhere treats binding as
        // nullable.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the keep-screen-on effect that onViewCreated set.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        timer?.cancel()
        timer = null
        // The callback is put back only if onViewCreated managed to wrap it, and it is cleared
        // afterwards so a second call cannot restore it twice.
        if (windowCallback != null) {
            activity?.window?.setCallback(windowCallback)
            windowCallback = null
        }
    }

    override fun onResume() {
        // Set again before super.onResume so the base class sees false on every resume, not just
        // on attach.
        portraitOnly = false
        super.onResume();
        // Uses the value from the last initSound call, so turning sound on while it was last read
        // as off does not take effect here; it takes effect the next time onViewCreated calls
        // initSound.
        if (soundIsOpen) {
            initSound()
        }
    }

    override fun onStop() {
        super.onStop();
        // Frees the sound resources whenever the screen stops; onResume rebuilds the pool when
        // sound is on.
        if (soundIsOpen) {
            soundPool?.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("CS_PAGE")
        // Starting point for the time-on-screen bucket in navigateToMain.
        startTime = System.currentTimeMillis()
        if (binding != null) {
            val toolbar = binding!!.toolbar
            toolbar.colorResId = R.color.white
        }
        // The lazy value is read straight away. The cast requires the factory to produce an
        // OnBackPressedCallback. Registering the callback with viewLifecycleOwner removes it when
        // the view is destroyed.
        val backCallback = lazy(BackCallbackFactory(this@ClockFragment))
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            backCallback.value as OnBackPressedCallback
        )

        // Keeps the display awake while the clock is showing; onDestroyView clears the flag.
        activity!!.window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        // Any exception here, such as binding being null, is swallowed, so both panels then keep
        // their layout visibility.
        try {
            if (getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.binding!!.topPanel.visibility = View.VISIBLE
                this.binding!!.middlePanel.visibility = View.GONE
            } else {
                this.binding!!.middlePanel.visibility = View.VISIBLE
                this.binding!!.topPanel.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
        initSound()
        if (binding != null) {
            // Both the landscape and portrait sets get the same start values and ranges (24 for
            // hours, 60 for minutes and seconds), so whichever panel is visible is correct.
            binding!!.hourFlip.setTimeValue(calendar[Calendar.HOUR_OF_DAY], 24, "HOUR")
            binding!!.minuteFlip.setTimeValue(calendar[Calendar.MINUTE], 60, "MINUTE")
            binding!!.secondFlip.setTimeValue(calendar[Calendar.SECOND], 60, "SECOND")
            binding!!.hourPop.setTimeValue(calendar[Calendar.HOUR_OF_DAY], 24, "HOUR")
            binding!!.minutePop.setTimeValue(calendar[Calendar.MINUTE], 60, "MINUTE")
            binding!!.secondPop.setTimeValue(calendar[Calendar.SECOND], 60, "SECOND")
        }
        timer = Timer()
        val tth = ClockTickTask(this)
        // Runs on the Timer's own thread, first after 1000 ms and then every 1000 ms, until
        // onDestroyView or onDestroy cancels it.
        timer!!.schedule(tth, 1000, 1000)
        if (binding != null) {
            // Two 600 ms linear fades: fade-in goes 0 to 1 and drives BackIconAlphaListener, and
            // fade-out goes 1 to 0 and drives MoreIconAlphaListener. Only their setup happens
            // here.
            this@ClockFragment.fadeInAnimator = ValueAnimator.ofFloat(0f, 1f)
            this@ClockFragment.fadeInAnimator.setDuration(600)
            this@ClockFragment.fadeInAnimator.setInterpolator(LinearInterpolator())
            this@ClockFragment.fadeInAnimator.addUpdateListener(BackIconAlphaListener(binding!!))
            this@ClockFragment.fadeInAnimator.addListener(ClockAnimationEndListener(this@ClockFragment))
            this@ClockFragment.fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
            this@ClockFragment.fadeOutAnimator.setDuration(600)
            this@ClockFragment.fadeOutAnimator.setInterpolator(LinearInterpolator())
            this@ClockFragment.fadeOutAnimator.addUpdateListener(
                MoreIconAlphaListener(
                    binding!!
                )
            )
            this@ClockFragment.fadeOutAnimator.addListener(IconHideListener(binding!!))
        }
        if (binding != null) {
            // bottomPanel is the root layout, so a tap anywhere on the screen reaches
            // ToggleClickHandler.
            binding!!.bottomPanel.setOnClickListener(ToggleClickHandler(binding!!, this, 0))
            binding!!.toolbar.getBackIcon().setOnClickListener(FragmentClickHandler(this, 0))
            binding!!.toolbar.getMoreIcon().setOnClickListener(FragmentActionClickListener(this, 1))
        }
        if (binding != null) {
            // Tied to the fragment's lifecycleScope rather than the view's, so it is cancelled
            // when the fragment is destroyed.
            lifecycleScope.launch { HideAfterDelayCoroutine(binding!!)() }
            // The date line is written once, when the view is created, and stays as written while
            // the view lives.
            if (App.settings.clockShowDate) {
                binding!!.toolbar.clockDate.setVisibility(View.VISIBLE)
                // A fresh local Calendar that shadows the field, so the date reflects the current
                // moment rather than the field's value.
                var calendar: Calendar = Calendar.getInstance()
                val year: String = calendar[Calendar.YEAR].toString()
                // Calendar.MONTH counts from 0, so adding 1 maps January to "1" and December to
                // "12" for the name lookup below.
                val month: String = (calendar[Calendar.MONTH] + 1).toString()
                val day: String = calendar[Calendar.DAY_OF_MONTH].toString()
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the
                // order the branches below follow.
                val week: String = calendar[Calendar.DAY_OF_WEEK].toString()
                var weekStr: String = ""
                if (TextUtils.equals("1", week)) {
                    weekStr = getString(R.string.clock_time_day_week_sunday)
                } else if (TextUtils.equals("2", week)) {
                    weekStr = getString(R.string.clock_time_day_week_monday)
                } else if (TextUtils.equals("3", week)) {
                    weekStr = getString(R.string.clock_time_day_week_tuesday)
                } else if (TextUtils.equals("4", week)) {
                    weekStr = getString(R.string.clock_time_day_week_wednesday)
                } else if (TextUtils.equals("5", week)) {
                    weekStr = getString(R.string.clock_time_day_week_thursday)
                } else if (TextUtils.equals("6", week)) {
                    weekStr = getString(R.string.clock_time_day_week_friday)
                } else if (TextUtils.equals("7", week)) {
                    weekStr = getString(R.string.clock_time_day_week_saturday)
                }
                var monthStr: String = ""
                if (TextUtils.equals("1", month)) {
                    monthStr = getString(R.string.clock_time_day_month_jan)
                } else if (TextUtils.equals("2", month)) {
                    monthStr = getString(R.string.clock_time_day_month_feb)
                } else if (TextUtils.equals("3", month)) {
                    monthStr = getString(R.string.clock_time_day_month_mar)
                } else if (TextUtils.equals("4", month)) {
                    monthStr = getString(R.string.clock_time_day_month_apr)
                } else if (TextUtils.equals("5", month)) {
                    monthStr = getString(R.string.clock_time_day_month_may)
                } else if (TextUtils.equals("6", month)) {
                    monthStr = getString(R.string.clock_time_day_month_jun)
                } else if (TextUtils.equals("7", month)) {
                    monthStr = getString(R.string.clock_time_day_month_jul)
                } else if (TextUtils.equals("8", month)) {
                    monthStr = getString(R.string.clock_time_day_month_aug)
                } else if (TextUtils.equals("9", month)) {
                    monthStr = getString(R.string.clock_time_day_month_sept)
                } else if (TextUtils.equals("10", month)) {
                    monthStr = getString(R.string.clock_time_day_month_oct)
                } else if (TextUtils.equals("11", month)) {
                    monthStr = getString(R.string.clock_time_day_month_nov)
                } else if (TextUtils.equals("12", month)) {
                    monthStr = getString(R.string.clock_time_day_month_dec)
                }
                // The format is month name, day, a comma, the year, then the weekday name. If a
                // lookup matched nothing, that name is an empty string.
                val now: String = "$monthStr $day, $year $weekStr"
                binding!!.toolbar.clockDate.setText(now)
            } else {
                binding!!.toolbar.clockDate.setVisibility(View.GONE)
            }
            // Clearing the flag before starting the animation keeps the tip from running again on
            // this fragment object.
            if (showTip) {
                showTip = false
                this@ClockFragment.tipAnimator = ValueAnimator.ofFloat(1f, 0f)
                // Fades over 3 seconds from 1 to 0 through HourIconAlphaListener; dateText is made
                // visible just before start, and ViewHideListener runs when the fade ends.
                this@ClockFragment.tipAnimator.setDuration(3000)
                this@ClockFragment.tipAnimator.setInterpolator(LinearInterpolator())
                this@ClockFragment.tipAnimator.addUpdateListener(
                    HourIconAlphaListener(
                        binding!!
                    )
                )
                this@ClockFragment.tipAnimator.addListener(ViewHideListener(binding!!))
                binding!!.dateText.setVisibility(View.VISIBLE)
                this@ClockFragment.tipAnimator.start()
            }
        }
        // Saves the current window callback through also before wrapping it, so onDestroyView can
        // restore it. Any failure, such as a null activity, is swallowed and leaves windowCallback
        // null.
        try {
            activity!!.window.setCallback(
                TouchActivityWrapper(
                    this,
                    activity!!.window.callback.also { windowCallback = it }
                )
            )
        } catch (e: java.lang.Exception) {
        }
    }

}
