/*
 * Shows one row per app in a recycler list, with the app's icon, its label and its estimated
 * available time. Each row is built by inflating one layout and looking up its three child views,
 * and it throws if any of them is missing. Binding fills those views from the item at the row's
 * position. AppDiffCallback compares the items, so a row whose package and time are unchanged is
 * not bound again.
 */
package app.battery2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.AvatarCardBinding
import app.util.getAppLabel
import app.util.loadPackage
import app.util.splitDuration
import app.util.toTwoDigits
import com.google.android.material.imageview.ShapeableImageView
import com.mireria.cleanup.filecleaner.junk.clean.R

class BatteryAppAdapter(
    fragment: Fragment
) : ListAdapter<BatteryAppItem, RecyclerView.ViewHolder>(AppDiffCallback()) {

    /**
     * Created on first access, which happens at the first bind, so no Glide request builder exists
     * for the fragment until a row is shown.
     */
    val glideLazy = lazy {
        com.bumptech.glide.Glide.with(fragment).asDrawable()
    }

    /**
     * Read once at construction and null if the fragment had no context then; the label is then
     * blank and the time text is set to null.
     */
    val context: Context? = fragment.context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_battery_analysis_app_item, parent, false)
        // Id of the view that was looked up last, reported if it is missing
        var missingId = R.id.app_icon_iv
        val appIconIv = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.app_icon_iv)
        if (appIconIv != null) {
            missingId = R.id.app_name_iv
            val appNameIv = ViewBindings.findChildViewById<TextView>(view, R.id.app_name_iv)
            if (appNameIv != null) {
                missingId = R.id.available_time_tv
                val availableTimeTv = ViewBindings.findChildViewById<TextView>(view, R.id.available_time_tv)
                if (availableTimeTv != null) {
                    return AppViewHolder(
                        binding = AvatarCardBinding(
                            view as RelativeLayout,
                            appIconIv,
                            appNameIv,
                            availableTimeTv
                        )
                    )
                }
            }
        }
        // Reached when any lookup returns null; missingId names the first missing view, for
        // example app_name_iv when only the icon was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns AppViewHolder, so any other holder is left untouched.
        if (holder is AppViewHolder) {
            val item = getItem(position)
            val binding = holder.binding
            val glide = glideLazy.value
            glide.loadPackage(item.packageName).into(binding.appIconIv)
            binding.subtitle.text = context?.let { it.getAppLabel(item.packageName) } ?: ""
            val availableTime = item.availableTime
            // A time of zero or less shows placeholders in both the hour and the minute slots of
            // the string.
            if (availableTime <= 0L) {
                binding.availableTimeTv.text =
                    context?.getString(R.string.battery_analysis_use_time, "**", "**")
            } else {
                // Fills the same two slots from splitDuration, with each part formatted by
                // toTwoDigits.
                val duration = splitDuration(availableTime)
                binding.availableTimeTv.text = context?.getString(
                    R.string.battery_analysis_use_time,
                    duration.hour.toTwoDigits(),
                    duration.minute.toTwoDigits()
                )
            }
        }
    }

    inner class AppViewHolder(val binding: AvatarCardBinding)
        : RecyclerView.ViewHolder (binding.root)

}
