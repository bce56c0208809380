/*
 * Binds the notification app list: a top master switch, section headers, and one switch row per
 * social or third-party app. getItemViewType maps each ListItem subtype to one of three view
 * types. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by holder
 * class and item subtype. The master switch writes the collecting setting, flips the masked flag
 * on every app item in currentList, then rebinds the rows below it. Each app row's switch updates
 * its item's checked flag and runs a database action on the adapter's IO scope, while firstAppItem
 * and firstThirdPartyItem, set from outside, pick which rows get rounded corners.
 */
package notifyapp

import kotlinx.coroutines.SupervisorJob
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.NotifyAppHeaderBinding
import app.ui.binding.ShadowSwitchBinding
import app.ui.binding.ShadowTextBinding
import app.util.dpToPx
import app.util.loadPackage
import com.bumptech.glide.Glide
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notifydata.ListItem

class NotifyAppAdapter(fragment: Fragment) : ListAdapter<ListItem, RecyclerView.ViewHolder>(
    NotifyAppDiffCallback()
) {

    /**
     * Taken once at construction, so the adapter must be created while the fragment is attached,
     * since requireContext throws otherwise. It is used for inflation, strings and dp conversion.
     */
    val appContext = fragment.requireContext()

    /**
     * Glide request shared by all app rows and built on first access, which is the first app row
     * bound. RoundedCorners(8) rounds by 8 pixels.
     */
    val glideLazy = lazy {
        Glide.with(fragment)
            .asDrawable()
            .centerCrop().transform(RoundedCorners(8))
    }

    /**
     * Compared by equals against each bound social item; the matching row gets the rounded corners
     * and no bottom divider. While null, no row matches.
     */
    var firstAppItem: ListItem? = null
    /**
     * Same role for third-party rows, where the matching row also gets an 18dp bottom margin.
     */
    var firstThirdPartyItem: ListItem? = null

    /**
     * Runs the toggle actions off the main thread; the SupervisorJob keeps one failed write from
     * cancelling later ones.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun getItemViewType(position: Int): Int {
        // This when must stay exhaustive over ListItem, so a new subtype needs a branch here and a
        // case in onCreateViewHolder. Both headers share type 1 and both app kinds share type 2,
        // so holders are recycled across them.
        return when (getItem(position)) {
            is ListItem.TopHeader -> 0
            is ListItem.SocialHeader, is ListItem.ThirdPartyHeader -> 1
            is ListItem.SocialItem, is ListItem.ThirdPartyItem -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0, and any unknown type through the else branch, gets the master switch header.
            0 -> SwitchViewHolder(
                NotifyAppHeaderBinding.inflate(
                    LayoutInflater.from(appContext), parent, false
                )
            )

            1 -> {
                val view = LayoutInflater.from(appContext)
                    .inflate(R.layout.layout_notify_app_item_header, parent, false)
                // Throws, naming the id, if the header layout lacks title_tv; the root must also
                // be a ShadowLayout or the cast below fails.
                val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.title_tv)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.title_tv)
                    )
                HeaderViewHolder(
                    ShadowTextBinding(view as ShadowLayout, labelText)
                )
            }

            2 -> {
                val view = LayoutInflater.from(appContext)
                    .inflate(R.layout.layout_notify_app_item, parent, false)
                // Id of the child view being looked up, reported if it is missing
                var missingId = R.id.app_icon_iv
                // Each lookup is nested in the previous one's success, with missingId advanced
                // first, so the exception names the first view not found. For example, if the icon
                // and name exist but switch_btn does not, the message names switch_btn.
                val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.app_icon_iv)
                if (iconView != null) {
                    missingId = R.id.app_name_tv
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.app_name_tv)
                    if (titleText != null) {
                        missingId = R.id.switch_btn
                        val switchView = ViewBindings.findChildViewById<Switch>(view, R.id.switch_btn)
                        if (switchView != null) {
                            missingId = R.id.switch_btn_mask
                            val topDivider = ViewBindings.findChildViewById<View>(view, R.id.switch_btn_mask)
                            if (topDivider != null) {
                                missingId = R.id.view_div
                                val bottomDivider = ViewBindings.findChildViewById<View>(view, R.id.view_div)
                                if (bottomDivider != null) {
                                    // Inflated layout params, restored when a social row is bound.
                                    view.tag = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                        // A copy, so the saved values do not change with whatever
                                        // layoutParams the view holds later.
                                        ViewGroup.MarginLayoutParams(it)
                                    }
                                    return AppViewHolder(
                                        ShadowSwitchBinding(
                                            view as ShadowLayout,
                                            iconView,
                                            titleText,
                                            switchView,
                                            topDivider,
                                            bottomDivider
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> SwitchViewHolder(
                NotifyAppHeaderBinding.inflate(
                    LayoutInflater.from(appContext), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SwitchViewHolder -> {
                holder.binding.switchButton.apply {
                    // Reflects the stored setting on every bind.
                    isChecked = (App.settings.isNotifyEnabled())
                    setOnCheckedChangeListener { _, isChecked ->
                        // The master switch turns collecting on or off and masks every app row.
                        App.settings.isNotifyCollectEnable = isChecked
                        // Items are mutated in place rather than submitted as a new list, so the
                        // DiffUtil callback is not involved and the rows are refreshed by the
                        // range call below.
                        currentList.forEach {
                            if (it is ListItem.SocialItem) it.masked = !isChecked
                            if (it is ListItem.ThirdPartyItem) it.masked = !isChecked
                        }
                        // Rebinds every position after 0; with 12 items that is positions 1 to 11,
                        // so each app row shows its new masked state.
                        notifyItemRangeChanged(1, itemCount - 1)
                    }
                }
            }

            is HeaderViewHolder -> {
                // The two header kinds differ only in their title string.
                when (item) {
                    is ListItem.SocialHeader -> {
                        holder.binding.labelText.text =
                            appContext.getString(R.string.notify_app_list_social_title)
                    }

                    is ListItem.ThirdPartyHeader -> {
                        holder.binding.labelText.text =
                            appContext.getString(R.string.notify_app_list_third_party_title)
                    }

                    else -> Unit
                }
            }

            is AppViewHolder -> {
                when (item) {
                    is ListItem.SocialItem -> {
                        val appData = item.appData
                        val binding = holder.binding
                        // Corners and divider are set in both branches because a recycled holder
                        // keeps the previous row's values.
                        if (firstAppItem == item) {
                            binding.root.setSpecialCorner(
                                0,
                                0,
                                appContext.dpToPx(16f).toInt(),
                                appContext.dpToPx(16f).toInt()
                            )
                            binding.bottomDivider.visibility = View.GONE
                        } else {
                            binding.root.setSpecialCorner(0, 0, 0, 0)
                            binding.bottomDivider.visibility = View.VISIBLE
                        }
                        (binding.root.tag as? ViewGroup.MarginLayoutParams)?.let {
                            // Restores the inflated size and margins, undoing the fixed 73dp
                            // height a third-party bind may have left on this holder. This is
                            // skipped if the tag is null.
                            binding.root.layoutParams = LinearLayout.LayoutParams(it)
                        }

                        // loadPackage is keyed by package name; the icon is loaded into
                        // iconView.
                        glideLazy.value.loadPackage(appData.packageName).into(binding.iconView)
                        binding.titleText.text = appData.appName
                        binding.switchView.apply {
                            // Row switches can be used only while notifications are enabled in
                            // settings.
                            isEnabled = App.settings.isNotifyEnabled()
                            // Setting isChecked here can fire the listener a previous bind left on
                            // this switch; the position check inside that listener makes it ignore
                            // the change.
                            isChecked = item.checked
                            setOnCheckedChangeListener { _, isChecked ->
                                // An app switched off goes into the CollectNotifyApp table, whose
                                // packages the listener service leaves alone. A recycled row
                                // still holding this listener is ignored.
                                if (holder.adapterPosition < 0 || getItem(holder.adapterPosition) !== item) return@setOnCheckedChangeListener
                                item.checked = isChecked
                                // When the row is switched off, !isChecked makes the action insert
                                // a toggle event for the package; switched on, it deletes it.
                                scope.launch { NotifyAppEnableAction(!isChecked, appData).execute() }
                            }
                        }

                        // The switch_btn_mask view is visible only while the item is masked, which
                        // the master switch sets when turned off.
                        if (item.masked) {
                            binding.topDivider.visibility = View.VISIBLE
                        } else {
                            binding.topDivider.visibility = View.GONE
                        }
                    }

                    is ListItem.ThirdPartyItem -> {
                        val appData = item.appData
                        val binding = holder.binding
                        // Same rule as social rows, but the layout params are rebuilt on every
                        // bind instead of restored from the tag.
                        if (firstThirdPartyItem == item) {
                            binding.root.setSpecialCorner(
                                0,
                                0,
                                appContext.dpToPx(16f).toInt(),
                                appContext.dpToPx(16f).toInt()
                            )
                            // The row is full width and 73dp tall, with 10dp side margins and an
                            // 18dp bottom margin.
                            binding.root.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                appContext.dpToPx(73f).toInt()
                            ).apply {
                                setMargins(
                                    appContext.dpToPx(10f).toInt(),
                                    0,
                                    appContext.dpToPx(10f).toInt(),
                                    appContext.dpToPx(18f).toInt()
                                )
                            }
                        } else {
                            binding.root.setSpecialCorner(0, 0, 0, 0)
                            binding.root.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                appContext.dpToPx(73f).toInt()
                            ).apply {
                                // Other rows get the same size with no bottom margin.
                                setMargins(
                                    appContext.dpToPx(10f).toInt(),
                                    0,
                                    appContext.dpToPx(10f).toInt(),
                                    0
                                )
                            }
                        }
                        // Third-party rows always show the bottom divider, the matched row
                        // included.
                        binding.bottomDivider.visibility = View.VISIBLE

                        glideLazy.value.loadPackage(appData.packageName).into(binding.iconView)
                        binding.titleText.text = appData.appName
                        binding.switchView.apply {
                            isEnabled = App.settings.isNotifyEnabled()
                            isChecked = item.checked
                            setOnCheckedChangeListener { _, isChecked ->
                                if (holder.adapterPosition < 0 || getItem(holder.adapterPosition) !== item) return@setOnCheckedChangeListener
                                item.checked = isChecked
                                // Same mapping as social rows, through NotifyAppBulkEnableAction.
                                scope.launch { NotifyAppBulkEnableAction(!isChecked, appData).execute() }
                            }
                        }
                        if (item.masked) {
                            binding.topDivider.visibility = View.VISIBLE
                        } else {
                            binding.topDivider.visibility = View.GONE
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Holder for both app row kinds; onBindViewHolder picks the layout by item subtype.
     */
    inner class AppViewHolder(val binding: ShadowSwitchBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: ShadowTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for the master switch header.
     */
    inner class SwitchViewHolder(val binding: NotifyAppHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
