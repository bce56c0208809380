package com.mireria.cleanup.filecleaner.junk.clean.battery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.battery.BackCallbackFactory2
import app.battery.ChargeResultClickListener
import app.battery.NavClickHandler
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.ui.binding.ChargeReportBinding
import app.util.Variant
import app.util.pickState
import app.util.playSvga
import app.util.splitDuration
import app.util.toTwoDigits
import app.junk.scan.ChargeReportLoader
import battery2.BatteryLevelManager
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.opensource.svgaplayer.SVGAImageView
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChargeReportFragment : BaseFragment() {

    private var binding: ChargeReportBinding? = null
    private val viewModel: SharedViewModel by activityViewModels()
    /**
     * This is a plain field that is not saved in the instance state, so it starts false again
     * whenever the fragment is recreated.
     */
    private var optimizeDone = false

    companion object {
        const val DEFAULT_VALUE2 = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // from
        arguments?.getInt("from", -1)

        setFragmentResultListener("charge_report_key") { _, result ->
            val id = result.getInt("id")
            // Only id 10001 marks the optimization as done. The flag is read on the next
            // chargeReport emission and does not redraw the views by itself.
            if(id == 10001) {
                optimizeDone = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_charge_report, container, false)

        // Looks up a required child view, failing on the first one that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val titleText = requireChild<TextView>(R.id.by_tv)
        val itemOne = requireChild<ChargeReportItem1>(R.id.charge_duration_view)
        val itemTwo = requireChild<ChargeReportItem2>(R.id.charge_quantity_view)
        val sectionOne = requireChild<LinearLayout>(R.id.charge_slow_ll)
        val itemThree = requireChild<ChargeReportItem2>(R.id.charge_status_view)
        val itemFour = requireChild<ChargeReportItem2>(R.id.charged_ok_view)
        val sectionTwo = requireChild<LinearLayout>(R.id.normal_ll)
        val headerLayout = requireChild<RelativeLayout>(R.id.opt_btn)
        val animationView = requireChild<SVGAImageView>(R.id.opt_btn_svga_iv)
        val summaryText = requireChild<TextView>(R.id.opt_btn_tv)
        val sectionThree = requireChild<LinearLayout>(R.id.overcharge_ll)
        val footerText = requireChild<TextView>(R.id.overcharge_time_tv)
        val itemFive = requireChild<ChargeReportItem1>(R.id.screen_off_view)
        val itemSix = requireChild<ChargeReportItem1>(R.id.screen_on_view)
        val itemSeven = requireChild<ChargeReportItem2>(R.id.start_charge_time_view)
        val secondAnimationView = requireChild<SVGAImageView>(R.id.svga_iv)
        val detailText = requireChild<TextView>(R.id.time_tv)
        val noteText = requireChild<TextView>(R.id.tips_tv)
        val toolbar = requireChild<AppToolbar>(R.id.toolbar)
        val exLayout = requireChild<ExRelativeLayout>(R.id.top_rl)

        // The layout root must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        binding = ChargeReportBinding(
            root, titleText, itemOne, itemTwo,
            sectionOne, itemThree, itemFour, sectionTwo, headerLayout,
            animationView, summaryText, sectionThree, footerText, itemFive,
            itemSix, itemSeven, secondAnimationView, detailText, noteText,
            toolbar, exLayout
        )
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the stored result keeps it from being delivered to a later fragment that
        // listens on the same key.
        clearFragmentResult("charge_report_key")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animation must be handled before binding is nulled, because after that the view can
        // no longer be reached.
        binding?.animationNotice?.apply {
            stopAnimation(true)
            clear()
        }
        // From here on every binding?. access is skipped, so callbacks that arrive after the view
        // is gone do nothing.
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backCallback by lazy(BackCallbackFactory2(this))

        binding?.toolbar?.backBtn?.setOnClickListener(NavClickHandler(this, 0))
        // The callback is tied to viewLifecycleOwner, so it is removed together with the view. The
        // lazy value is first created here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)


        viewModel.chargeReport.observe(viewLifecycleOwner) { reports ->
            if(reports == null || reports.isEmpty()) {
                return@observe
            }
            val variant = reports.pickState()

            // Every field below comes from the first report only.
            val report = reports.first()
            when(variant) {
                Variant.Alpha -> {
                    binding?.animationNotice?.playSvga("charge_report_normal.svga")

                    binding?.apply {
                        sectionOne.visibility = View.GONE
                        sectionThree.visibility = View.GONE
                        sectionTwo.visibility = View.VISIBLE

                        toolbar.setBackgroundColor(Color.parseColor("#FF029E50"))
                        exLayout.setBackgroundColor(Color.parseColor("#FF029E50"))


                        val d = (report.entity.endTime - report.entity.startTime).splitDuration()
                        tvHighTemperature.text = getString(R.string.charge_report_duration, d.hour.toTwoDigits(), d.minute.toTwoDigits())

                        noteText.visibility = View.GONE
                        animationView.visibility = View.VISIBLE
                        animationView.startAnimation()

                        summaryText.text = getString(R.string.charge_report_btn_optimize_text)
                    }
                }

                Variant.Beta -> {
                    binding?.animationNotice?.playSvga("charge_report_warn.svga")

                    binding?.apply {
                        sectionOne.visibility = View.GONE
                        sectionTwo.visibility = View.GONE
                        sectionThree.visibility = View.VISIBLE

                        toolbar.setBackgroundColor(Color.parseColor("#FFD62D17"))
                        exLayout.setBackgroundColor(Color.parseColor("#FFD62D17"))

                        val d = (report.entity.endTime - report.entity.timeFull).splitDuration()
                        footerText.text = getString(R.string.charge_report_duration, d.hour.toTwoDigits(), d.minute.toTwoDigits())
                        noteText.setTextColor(Color.parseColor("#FFFFA71A"))
                        animationView.visibility = View.VISIBLE
                        animationView.startAnimation()

                        summaryText.text = getString(R.string.charge_report_btn_optimize_text)
                    }
                }

                Variant.Gamma -> {
                    binding?.animationNotice?.playSvga("charge_report_warn.svga")

                    binding?.apply {
                        sectionTwo.visibility = View.GONE
                        sectionThree.visibility = View.GONE
                        sectionOne.visibility = View.VISIBLE

                        toolbar.setBackgroundColor(Color.parseColor("#FFD69617"))
                        exLayout.setBackgroundColor(Color.parseColor("#FFD69617"))


                        // The Slowed branch reads a second report, so it needs at least two
                        // entries here, while only emptiness is checked above. The figure is how
                        // much smaller the estimate from the previous entity is than the one from
                        // the current entity. For example, 80 against 100 gives (1 - 0.8) * 100 =
                        // 20, and toInt truncates toward zero.
                        val current = reports[0]
                        val previous = reports[1]
                        val remaining = current.estimateRemaining(current.entity)
                        titleText.text = getString(
                            R.string.charge_report_slowed_by,
                            ((1 - current.estimateRemaining(previous.entity) * 1f / remaining) * 100).toInt().toString()
                        )

                        noteText.setTextColor(Color.parseColor("#FFE01D17"))
                        animationView.visibility = View.VISIBLE
                        animationView.startAnimation()

                        summaryText.text = getString(R.string.charge_report_btn_optimize_text)
                    }
                }
            }

            // Each emission replaces the listener, so it always carries the latest variant.
            binding?.headerLayout?.setOnClickListener(ChargeResultClickListener(variant, this))

            // 充电时长
            val d = (report.entity.endTime - report.entity.startTime).splitDuration()
            binding?.itemOne?.contentTv?.text = getString(R.string.charge_report_duration, d.hour.toTwoDigits(), d.minute.toTwoDigits())

            // 熄屏充电
            val ds = report.entity.screenOffTime.splitDuration()
            binding?.itemFive?.contentTv?.text = getString(R.string.charge_report_duration, ds.hour.toTwoDigits(), ds.minute.toTwoDigits())

            // 亮屏充电
            val ds1 = report.entity.screenOnTime.splitDuration()
            binding?.reportItem?.contentTv?.text = getString(R.string.charge_report_duration, ds1.hour.toTwoDigits(), ds1.minute.toTwoDigits())

            // 充电状态
            val isOvercharged = variant == Variant.Beta
            binding?.apply {
                if (isOvercharged) {
                    itemThree.contentTv.setTextColor(Color.parseColor("#FFCD0707"))
                    itemThree.contentTv.text = "Overcharged"
                } else {
                    itemThree.contentTv.setTextColor(Color.parseColor("#FF1A1A1A"))
                    itemThree.contentTv.text = "Normal"
                }
            }

            // 预计充满电时长
            // The manager keeps the recorded charge times per percent current as charge samples
            // arrive.
            val average = BatteryLevelManager.getInstance().chargeRates.average()
            // Kotlin's average() of an empty list is NaN, so the non-finite guard makes the
            // estimate 0 instead. For example, startLevel 30 with an average of 2.5 per percent
            // gives 70 * 2.5 = 175.0, which toLong truncates to 175.
            val s = (100 - report.entity.startLevel) * (if (average.isInfinite() || average.isNaN()) 0.0 else average)
            val d1 = s.toLong().splitDuration()
            binding?.itemFour?.contentTv?.text = getString(R.string.charge_report_duration, d1.hour.toTwoDigits(), d1.minute.toTwoDigits())

            // 充电开始时间
            val formatter = SimpleDateFormat("HH:mm")
            // The time is shown as 24-hour HH:mm (for example 14:05) in the device's default time
            // zone.
            val timeStr = formatter.format(Date(report.entity.startTime));
            binding?.itemSeven?.contentTv?.text = timeStr

            // 充电量
            binding?.itemTwo?.contentTv?.text = getString(R.string.charge_report_quantity,report.entity.startLevel.toString(), report.entity.level.toString())

            // 优化执行完成后需要结束动画
            if(optimizeDone) {
                // This block comes after the variant branch, so the green toolbar and the
                // optimized text win over whatever that branch set. The header also stops
                // accepting clicks.
                binding?.apply {
                    toolbar.setBackgroundColor(Color.parseColor("#FF029E50"))
                    exLayout.setBackgroundColor(Color.parseColor("#FF029E50"))

                    headerLayout.isClickable = false
                    animationView.visibility = View.GONE
                    summaryText.text = getString(R.string.charge_report_btn_optimized_text)
                }
            }
        }
        // The observer is registered before the load starts, so the reports reach the views
        // through chargeReport once the loader finishes on the IO dispatcher.
        lifecycleScope.launchWhenCreated {
            val model = viewModel
            withContext(Dispatchers.IO) {
                ChargeReportLoader(model).load()
            }
        }
    }
}
