/*
 * Builds the settings screen. onCreateView inflates the layout and gathers the required child
 * views into a HomeGridBinding. onViewCreated wires the click handlers and chooses the VIP or
 * non-VIP layout. binding is assigned only when every lookup succeeds; otherwise onCreateView
 * throws, so onViewCreated sees a filled binding. Navigation goes through findNavControllerOrNull,
 * and a null controller skips the move. RestoreCallback receives this fragment and a binding, and
 * later changes the same views to the VIP state.
 */
package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.battery2.ClickHandler
import app.ui.binding.HomeGridBinding
import android.content.Intent
import app.dialog.RatingDialog
import app.util.BillingManager
import app.util.findNavControllerOrNull
import app.util.navigateSafely
import com.google.android.material.card.MaterialCardView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView2
import com.mireria.cleanup.filecleaner.junk.clean.web.WebViewActivity

class SettingsFragment : Fragment() {
    /**
     * Snapshot of App.settings.isVip() taken in onViewCreated; RestoreCallback changes the views
     * but not this field.
     */
    var vip = false
    /**
     * Null until onCreateView has found every required view.
     */
    var binding: HomeGridBinding? = null
    /**
     * Read by RestoreCallback.onError.
     */
    val logTag: String = "SettingsFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        val rootView = inflater.inflate(R.layout.fragment_profile, container, false)
        // id always holds the view being looked up, so a missing one can be reported
        var id = R.id.cl_go_vip
        // A null lookup leaves this block with id still naming the view that was not found, which
        // leads to the throw below. A full set returns rootLayout from onCreateView itself.
        run lookup@{
            val clGoVip = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = R.id.cl_is_vip
            val clIsVip = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            // The inflated root must be a LinearLayout; otherwise a ClassCastException is thrown
            // here instead of the exception below.
            val rootLayout = rootView as LinearLayout
            id = R.id.iv_icon
            val ivIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.iv_tool_vip
            val ivToolVip = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.language_view
            val languageView = ViewBindings.findChildViewById<HomeItemView2>(rootView, id) ?: return@lookup
            id = R.id.mc_go_vip
            val mcGoVip = ViewBindings.findChildViewById<MaterialCardView>(rootView, id) ?: return@lookup
            id = R.id.privacy_view
            val privacyView = ViewBindings.findChildViewById<HomeItemView2>(rootView, id) ?: return@lookup
            id = R.id.rate_view
            val rateView = ViewBindings.findChildViewById<HomeItemView2>(rootView, id) ?: return@lookup
            id = R.id.restore_view
            val restoreView = ViewBindings.findChildViewById<HomeItemView2>(rootView, id) ?: return@lookup
            id = R.id.title_tv
            val titleTv = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@lookup
            id = R.id.tv_vip_expiry_date
            val tvVipExpiryDate = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@lookup
            id = R.id.unsubscribe_view
            val unsubscribeView = ViewBindings.findChildViewById<HomeItemView2>(rootView, id) ?: return@lookup
            binding = HomeGridBinding(
                rootLayout, clGoVip, clIsVip, rootLayout, ivIcon, ivToolVip,
                languageView, mcGoVip, privacyView, rateView, restoreView, titleTv, tvVipExpiryDate, unsubscribeView
            )
            return rootLayout
        }
        // Example: if iv_tool_vip is absent, the message ends with the full resource name, in the
        // form "package:id/iv_tool_vip".
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.itemThree.setOnItemClickListener { RatingDialog().showSafely(parentFragmentManager) }
            it.itemTwo.setOnItemClickListener {
                // Opens WebViewActivity and passes the page to load as the "url" extra.
                startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("url", "https://docs.example/info"))
            }
            it.itemOne.setOnItemClickListener { findNavControllerOrNull()?.navigateSafely(R.id.LanguageFragment) }
            // These two views are not among those bound in onCreateView, so they are looked up
            // here and may be absent; the safe call then skips wiring them.
            view.findViewById<HomeItemView2>(R.id.reminder_view)
                ?.setOnItemClickListener { findNavControllerOrNull()?.navigateSafely(R.id.ReminderSettingFragment) }
            view.findViewById<HomeItemView2>(R.id.test_notification_view)
                ?.setOnItemClickListener { findNavControllerOrNull()?.navigateSafely(R.id.TestNotificationFragment) }
            it.leftPanel.setOnClickListener(ClickHandler(this, 1))
            // Read once per view creation; the branch below is not re-run when the VIP state
            // changes later.
            vip = App.settings.isVip()
            if (vip) {
                // A VIP user sees the renewal date and the item behind itemFive, and cardView is
                // removed.
                it.cardView.visibility = View.GONE
                it.itemFive.visibility = View.VISIBLE
                it.rightPanel.visibility = View.VISIBLE
                it.titleText.text = resources.getString(R.string.expiry_date, BillingManager.getRenewalDate())
                it.iconView.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's layout space, while GONE on contentView collapses it.
                it.iconView.visibility = View.INVISIBLE
                // For a non-VIP user itemFive is removed, so its listener below can only fire for
                // VIP users.
                it.itemFive.visibility = View.GONE
            }
            // itemFour gets a new ActionClickListener tied to this fragment and its binding, while
            // itemFive shares a single listener instance.
            it.itemFour.setOnItemClickListener(ActionClickListener(this, it, 0))
            it.itemFive.setOnItemClickListener(UnsubscribeClickListener.instance)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
