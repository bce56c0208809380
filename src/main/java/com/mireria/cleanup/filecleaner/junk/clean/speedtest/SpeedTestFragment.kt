/*
 * Runs a network speed test screen: it binds its views by hand and, each time the view is started,
 * registers a network request with SpeedTestNetworkCallback. loadNetworkInfo switches the screen
 * into its testing state, shows the Wi-Fi name and asks for a server list. pingServer sends a
 * request to baseUrl along with a start time. showResult reveals one measured value and stores it
 * in the activity-wide SharedViewModel. The shouldRun flag is shared by all of these: lifecycle
 * stops, errors and the idle state clear it, and once it is cleared the upload result no longer
 * launches the finishing task.
 */
package com.mireria.cleanup.filecleaner.junk.clean.speedtest

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import callbacks.FloatAnimatedTextListener
import speedtest.PingCallback
import speedtest.ServerPickCallback
import callbacks.SpeedTestBackCallback
import callbacks.SpeedTestFinishedTask
import callbacks.SpeedTestNetworkCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.wifiview.CircleProgressBar
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.wifiview.NumberRunningTextView
import app.ui.binding.SpeedTestBinding
import app.dialog.PermissionSheetDialog
import app.dialog.WifiDialog
import app.util.AppFlags
import drasavio.ActionClickListener
import kotlinx.coroutines.launch
import app.speedtest.PingCallback as PingRequestCallback
import app.speedtest.UrlListCallback as ServerListRequestCallback
import app.speedtest.SpeedTestClient
import okhttp3.Request
import helper.PermissionUtil
import app.util.Analytics
import app.util.AppUtils
import app.util.launchFloatAnimator
import app.util.playLottieDefault
import java.text.DecimalFormat

class SpeedTestFragment : BaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set only in onCreateView, once every view is found; pingServer, showResult and the setup in
     * onViewCreated skip their work when it is null.
     */
    var binding: SpeedTestBinding? = null
    /**
     * Read by showResult: upload for any metric other than 1 or 2, download for 2; both are copied
     * to the view model as Float, so 12.5 becomes 12.5f.
     */
    var uploadSpeed = 0.0
    var downloadSpeed = 0.0
    var pingValue = 0L
    var isTesting = false
    var mode = 0
    var wasStarted = false
    /**
     * Replaced with a new UUID each time the view reaches STARTED and sent in every ping query, so
     * all pings of one started session carry the same value.
     */
    var guid = ""
    /**
     * The default is only a scheme; pingServer appends "hello?..." directly, so this must hold the
     * server's address, ending in a slash, before a ping is sent.
     */
    var baseUrl = "http://"
    /**
     * Gate for the finishing step: showResult launches SpeedTestFinishedTask after the upload
     * result only while this is true. onStop, onDestroy, showIdleState and showErrorDialog clear
     * it; resetViews sets it again.
     */
    var shouldRun = true
    val pingSamples = LongArray(10)
    val decimalFormat = DecimalFormat("0.00")
    val viewModel: SharedViewModel by activityViewModels()

    /**
     * Built on first access only; the user can cancel it, and its result goes to a
     * SpeedTestDismissListener that holds this fragment.
     */
    val progressDialog: PermissionSheetDialog by lazy {
        PermissionSheetDialog().apply {
            setCancelable(true)
            onResult = SpeedTestDismissListener(this@SpeedTestFragment)
        }
    }

    /**
     * A single instance is kept, so the isAdded check in showErrorDialog can stop a second copy
     * from being shown.
     */
    val errorDialog: WifiDialog by lazy {
        WifiDialog().apply {
            actionCallback = SpeedTestConfirmListener(this@SpeedTestFragment)
        }
    }

    /**
     * Takes the fragment as a parameter and reads its baseUrl, guid and binding; nothing is sent
     * when the binding is null. The nocache value is a fresh UUID on each call, so no two request
     * URLs are the same.
     */
    fun pingServer(fragment: SpeedTestFragment) {
        val url = fragment.baseUrl + "hello?nocache=${PermissionUtil.getUUID()}&guid=${fragment.guid}"
        val b = fragment.binding
        if (b != null) {
            val client = SpeedTestClient.getInstance()
            val callback = PingCallback(fragment, b)
            val request = Request.Builder()
                .url(url)
                .method("GET", null)
                .build()
            val call = client.httpClient.newCall(request)
            // Taken after the request and call are built and just before enqueue; it goes to the
            // request callback together with the PingCallback.
            val startTime = System.currentTimeMillis()
            call.enqueue(PingRequestCallback(client, startTime, callback))
        }
    }

    // i: 1 = ping, 2 = download, anything else = upload
    suspend fun showResult(i: Int) {
        // Picks the icon, text view and value for the requested metric. For ping the Double stays
        // 0.0, and for the speeds the Long stays 0, so only one of value and value2 matters on
        // each call.
        val b = binding
        if (b != null) {
            val value: Double
            val value2: Long
            val result: NumberRunningTextView
            val icon: ImageView
            when (i) {
                1 -> {
                    b.ivPing.clearAnimation()
                    result = b.tvPing
                    value2 = pingValue
                    icon = b.ivPing
                    value = 0.0
                }
                2 -> {
                    b.ivDownload.clearAnimation()
                    result = b.tvDownload
                    value = downloadSpeed
                    icon = b.ivDownload
                    value2 = 0
                }
                else -> {
                    b.ivUpload.clearAnimation()
                    result = b.tvUpload
                    value = uploadSpeed
                    icon = b.ivUpload
                    value2 = 0
                }
            }
            // The branch above already cleared the icon's animation, which ends the ping blink;
            // the icon is then hidden and the text view takes its place.
            icon.visibility = View.GONE

            result.visibility = View.VISIBLE

            // Runs a float animation from 0 to 1 over 1000 ms on the result view through
            // FloatAnimatedTextListener.
            launchFloatAnimator(
                from = 0.0f,
                to = 1.0f,
                duration = 1000L,
                onUpdate = FloatAnimatedTextListener(result),
            )
            // Example: showResult(1) with pingValue 35 shows "35" and stores 35 in viewModel.ping;
            // showResult(2) with downloadSpeed 12.5 shows "12.5" and stores 12.5f.
            if (i == 1) {
                result.text = "$value2"
                viewModel.ping = value2
            } else {

                result.text = "$value"
                if (i == 2) {
                    viewModel.downloadSpeed = value.toFloat()
                } else {
                    viewModel.uploadSpeed = value.toFloat()
                    // Only the upload branch logs success and may finish the test; ping and
                    // download only store their values.
                    Analytics.logEvent2("ST_SUC")
                    // Skipped when onStop, onDestroy, the idle state or the error dialog has
                    // stopped the run in the meantime.
                    if (shouldRun) {
                        lifecycleScope.launch(block = SpeedTestFinishedTask(this))
                    }
                }
            }
        }
    }

    /**
     * Switches the card from the start button and animation to the status rows, then names the
     * network and asks for servers. The SSID is resolved in up to three steps: the Wi-Fi
     * connection info, then the active network's extra info, then the saved configuration with the
     * current network id. If all three fail, the label shows "<unknown ssid>".
     */
    fun loadNetworkInfo(fragment: SpeedTestFragment, b: SpeedTestBinding) {
        b.llSpeedTestStatus.visibility = View.VISIBLE
        b.llBtn.visibility = View.GONE
        b.llTvCenterMain.visibility = View.VISIBLE
        b.lottieView.visibility = View.GONE
        val context = fragment.requireContext()
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        var ssid = if (wifiManager != null) {
            wifiManager.connectionInfo.ssid
        } else {
            ""
        }
        var ssid2: String? = "<unknown ssid>"
        // The platform reports "<unknown ssid>" when it cannot give the name; the comparison
        // ignores case and surrounding spaces.
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid.trim(), ignoreCase = true)) {
            var activeNetworkInfo: NetworkInfo? = null
            // Any failure reaching the connectivity service leaves activeNetworkInfo null, so this
            // fallback is skipped instead of aborting the method.
            try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    activeNetworkInfo = connectivityManager.activeNetworkInfo
                }

            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            // Only this source has its double quotes removed; names from the other two sources
            // keep whatever quoting the platform gives.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.extraInfo != null) {
                ssid = activeNetworkInfo.extraInfo.replace("\"", "")
            }
        }
        if (!TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid.trim(), ignoreCase = true)) {
            ssid2 = ssid
        } else {
            // Last fallback: finds the saved configuration whose networkId matches the current
            // connection. Any exception is printed, and ssid2 keeps its default.
            try {
                val wifiManager2 =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (wifiManager2 != null) {
                    val wifiInfo1 = wifiManager2.connectionInfo
                    if (wifiInfo1 != null) {
                        val netId = wifiInfo1.networkId
                        val cfg1 = wifiManager2.configuredNetworks.find { it.networkId == netId }
                        if (cfg1 != null) {
                            ssid2 = cfg1.SSID
                        }
                    }
                }
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
        }

        b.wifiId.text = fragment.getString(R.string.wifi_id, ssid2)
        // Turns on the circular progress and blinks the ping icon until showResult(1) or
        // resetViews clears its animation.
        b.progressBar.showProgress = true
        fragment.startBlinkAnimation(b.ivPing)
        // Labels above were set through b; the server list is requested only when the fragment's
        // own binding is also non-null.
        val fragmentBinding = fragment.binding
        if (fragmentBinding != null) {
            fragmentBinding.valueLabel.text = fragment.getString(R.string.speed_test_mbps)
            val client = SpeedTestClient.getInstance()
            val callback = ServerPickCallback(fragment)
            // The server list's base URL is the speedtest.base.url setting (a system property),
            // by default the real speedtest.net.
            val request = Request.Builder()
                .url(System.getProperty("speedtest.base.url", "https://www.speedtest.net") + "/api/js/servers?engine=js&https_functional=true&limit=3")
                .method("GET", null)
                .build()
            // The response goes through ServerListRequestCallback to a ServerPickCallback that
            // holds this fragment; limit=3 asks for at most three servers.
            val call = client.httpClient.newCall(request)
            call.enqueue(ServerListRequestCallback(client, callback))
        }
    }

    /**
     * Returns the result rows to their pre-test look so a new run can begin: every icon is visible
     * with its value hidden, and the center reading is back to "0" with the Mbps unit. INVISIBLE
     * rather than GONE keeps the hidden values' space, so the rows do not shift when showResult
     * reveals them. All running animations, including the ping blink, are cleared.
     */
    fun resetViews(fragment: SpeedTestFragment, b: SpeedTestBinding) {
        fragment.shouldRun = true
        fragment.isTesting = false
        b.label3.text = "0"
        b.valueLabel.text = fragment.getString(R.string.speed_test_mbps)
        b.ivPing.visibility = View.VISIBLE
        b.tvPing.visibility = View.INVISIBLE
        b.ivDownload.visibility = View.VISIBLE
        b.tvDownload.visibility = View.INVISIBLE
        b.ivUpload.visibility = View.VISIBLE
        b.tvUpload.visibility = View.INVISIBLE
        b.ivPing.clearAnimation()
        b.ivUpload.clearAnimation()
        b.ivDownload.clearAnimation()
        b.label3.clearAnimation()
        b.llTvCenterMain.clearAnimation()
    }

    /**
     * Stops the run and shows the start button and animation in place of the status card;
     * onViewCreated uses it when no network is available.
     */
    fun showIdleState(b: SpeedTestBinding, showToast: Boolean) {
        shouldRun = false
        b.progressBar.apply {
            showProgress = false
            // invalidate makes the bar redraw at once with progress off and the new angle.
            progressAngle = 141
            invalidate()
        }
        b.llSpeedTestStatus.visibility = View.GONE
        b.llBtn.visibility = View.VISIBLE
        b.llTvCenterMain.visibility = View.GONE
        b.lottieView.visibility = View.VISIBLE
        // The toast appears only while the fragment is attached, since requireContext would throw
        // otherwise.
        if (showToast && isAdded && context != null) {
            Toast.makeText(requireContext(), getString(R.string.speed_test_no_network), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Logs the failure and clears shouldRun before any UI check, so the run stops even when the
     * fragment is detached and no dialog can appear. Any exception from show is printed and
     * ignored.
     */
    fun showErrorDialog() {
        Analytics.logEvent2("ST_FAIL")
        shouldRun = false
        if (context != null && isAdded) {
            val dialog = errorDialog
            val fragmentManager = parentFragmentManager
            try {
                if (!dialog.isAdded) {
                    dialog.show(fragmentManager, dialog.dialogTag)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A 500 ms fade from 0 to 1 that reverses forever makes the view fade in and out once per
     * second, after a 5 ms start delay. It runs until clearAnimation is called on the view.
     */
    fun startBlinkAnimation(view: View) {
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 500
        animation.startOffset = 5
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        view.startAnimation(animation)
    }

    /**
     * Inflates the layout and looks up each required view. The first lookup that returns null
     * leaves the run block early, and the NullPointerException then names that view, because id is
     * updated before every lookup. Only when all views are found is binding set and the view
     * returned; the root must be a RelativeLayout for the cast.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =
            inflater.inflate(R.layout.fragment_speed_test, container, false)

        // Id of the view being looked up, reported when it is missing from the layout
        var id = R.id.cv_test_pro
        run bind@{
            val cvTestPro = ViewBindings.findChildViewById<CircleProgressBar>(view, id) ?: return@bind
            id = R.id.iv_download
            val ivDownload = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_ping
            val ivPing = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_upload
            val ivUpload = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.level_0
            val level0 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.level_10
            val level10 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.level_200
            val level200 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.level_50
            val level50 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.ll_btn
            val llBtn = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@bind
            id = R.id.ll_speed_test_status
            val llSpeedTestStatus = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@bind
            id = R.id.ll_tv_center_main
            val llTvCenterMain = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.lottie_view
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@bind
            id = R.id.main_center_unit
            val mainCenterUnit = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.rl_center
            val rlCenter = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, id) ?: return@bind
            id = R.id.turn_on_btn
            val turnOnBtn = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_download
            val tvDownload = ViewBindings.findChildViewById<NumberRunningTextView>(view, id) ?: return@bind
            id = R.id.tv_main_center
            val tvMainCenter = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_ping
            val tvPing = ViewBindings.findChildViewById<NumberRunningTextView>(view, id) ?: return@bind
            id = R.id.tv_upload
            val tvUpload = ViewBindings.findChildViewById<NumberRunningTextView>(view, id) ?: return@bind
            id = R.id.wifi_id
            val wifiId = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind

            binding = SpeedTestBinding(
                view as RelativeLayout,
                cvTestPro,
                ivDownload,
                ivPing,
                ivUpload,
                level0,
                level10,
                level200,
                level50,
                llBtn,
                llSpeedTestStatus,
                llTvCenterMain,
                lottieView,
                mainCenterUnit,
                rlCenter,
                toolbar,
                turnOnBtn,
                tvDownload,
                tvMainCenter,
                tvPing,
                tvUpload,
                wifiId
            )
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // Clearing shouldRun before the base call keeps any later result from starting the
        // finishing task.
        shouldRun = false
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // A result that arrives while the view is stopped still stores its value but does not
        // launch SpeedTestFinishedTask.
        shouldRun = false
    }

    /**
     * Marks the screen as shown, wires the toolbar and system back actions, then starts the
     * lifecycle-bound network request. The back callback is registered with the view's lifecycle
     * owner, so it is removed when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppFlags.speedTestShown = true

        Analytics.logEvent2("ST_PAGE")
        binding?.toolbar?.backBtn?.setOnClickListener {
            findNavController().navigateUp()
        }
        val backCallback by lazy {
            SpeedTestBackCallback(this)
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        val b = binding
        if (b != null) {
            b.toolbar.setColorResId(R.color.black_2c)
            b.lottieView.playLottieDefault("speed_test_loading.json")
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle reruns this block every time the view reaches STARTED. Each
            // restart gets a new guid, sets shouldRun back to true after onStop cleared it, and
            // registers another network request.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                guid = PermissionUtil.getUUID()
                shouldRun = true
                // Handed to SpeedTestClient before the network request is made.
                SpeedTestClient.appContext = context
                // Any failure is caught, including a failed cast when context is null; the error
                // dialog appears only when the exception carries a message.
                try {
                    (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).requestNetwork(
                        NetworkRequest.Builder().build(), SpeedTestNetworkCallback(this@SpeedTestFragment)
                    )
                } catch (e: Exception) {
                    if (e.message != null) {
                        showErrorDialog()
                    }
                }
            }

        }
        // The network check runs once per view creation; without a network the screen starts in
        // its idle state with a toast.
        binding?.let { fragmentBinding ->
            if (context != null && isAdded && !AppUtils.isNetworkAvailable(requireContext())) {
                showIdleState(fragmentBinding, true)
            }
            // Opens the Wi-Fi settings (ActionClickListener's speed-test branch).
            fragmentBinding.turnOnBtn.setOnClickListener(ActionClickListener(this, 4))
        }
    }
}
