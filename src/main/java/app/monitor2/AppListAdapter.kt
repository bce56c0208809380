/*
 * Displays apps with an icon, name, last-used label, size and check mark, using ListAdapter with
 * AppDiffCallback to diff submitted lists. Selection lives in each AppUiModel's isChecked flag,
 * which row clicks flip in place. selectedCount keeps a running total, and onSelectionChanged
 * notifies the host after each change. Usage access is read once for each created view holder. It
 * decides whether the last-used text shows a time label or a permission tip, and whether the size
 * is visible.
 */
package app.monitor2

import androidx.viewbinding.ViewBindings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppRowBinding
import app.util.AppUtils
import app.util.getUsageAccessState
import app.util.loadPackage
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import java.text.SimpleDateFormat
import java.util.Locale

class AppListAdapter(host: Fragment) : ListAdapter<AppUiModel, RecyclerView.ViewHolder>(AppDiffCallback()) {
    /**
     * Taken from the fragment at construction; when it is null, the last-used text becomes an
     * empty string.
     */
    @JvmField val context = host.context
    /**
     * Changed here only by +1 or -1 per row click and never recounted from currentList, so any
     * initial value or reset comes from outside this adapter.
     */
    @JvmField var selectedCount = 0
    @JvmField var onSelectionChanged: (() -> Unit)? = null

    private val glide by lazy { Glide.with(host).asDrawable() }
    private val dateFormat by lazy { SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()) }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = holder as AppViewHolder
        val item = getItem(position)

        glide.loadPackage(item.data.packageName).into(binding.appIcon)
        binding.appName.text = item.data.appName
        // Without usage access, the permission tip replaces the time label. With it, timeTag picks
        // the label: 1, 3, 7, 30 and 90 map to app_monitor_time1 through time5, and any other
        // value, such as 0 or 14, falls to time6.
        val lastTimeStr = context?.getString(
            R.string.app_monitor_app_last_time_used,
            if (binding.hasUsageAccess) {
                when (item.data.timeTag) {
                    1 -> App.context.getString(R.string.app_monitor_time1)
                    3 -> App.context.getString(R.string.app_monitor_time2)
                    7 -> App.context.getString(R.string.app_monitor_time3)
                    30 -> App.context.getString(R.string.app_monitor_time4)
                    90 -> App.context.getString(R.string.app_monitor_time5)
                    else -> App.context.getString(R.string.app_monitor_time6)
                }
            } else {
                context.getString(R.string.permiss_no_tip)
            }
        ) ?: ""
        binding.lastUsedView.text = Html.fromHtml(lastTimeStr)

        // The size text is set either way but is only visible with usage access.
        if (binding.hasUsageAccess) {
            binding.sizeView.text = AppUtils.formatSize(item.data.appSize).toString()
            binding.sizeView.visibility = View.VISIBLE
        } else {
            binding.sizeView.text = AppUtils.formatSize(item.data.appSize).toString()
            binding.sizeView.visibility = View.GONE
        }

        if (item.isChecked) {
            binding.checkView.setImageResource(R.drawable.ic_check)
        } else {
            binding.checkView.setImageResource(R.drawable.ic_uncheck)
        }

        // The click handler looks up the item at the holder's current position. notifyItemChanged
        // rebinds only this row to redraw its check icon.
        binding.root.setOnClickListener {
            val pos = binding.bindingAdapterPosition
            // NO_POSITION means the holder is no longer tied to an adapter position, for example
            // after its item was removed; returning early keeps getItem from being called with it.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = getItem(pos)
            clicked.isChecked = !clicked.isChecked
            notifyItemChanged(pos)
            // Counted after the toggle: a row going from unchecked to checked adds 1, and the
            // reverse subtracts 1.
            selectedCount += if (clicked.isChecked) 1 else -1
            onSelectionChanged?.invoke()
        }

        val lp = binding.root.layoutParams as RecyclerView.LayoutParams
        // Only the last row gets the bottom inset; with 5 items, position 4 gets it. Margins are
        // set on every bind because recycled holders carry over the previous row's values.
        if (position == currentList.size - 1) {
            lp.setMargins(
                0,
                0,
                0,
                App.context.resources.getDimension(R.dimen.app_bottom).toInt()
            )
        } else {
            lp.setMargins(0, 0, 0, 0)
        }
    }

    /**
     * Binds views by ID by hand; id tracks the last lookup, so the exception names the first
     * missing view. The usage-access state is read here, once per holder, and a recycled holder
     * keeps the value it was created with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_app_monitor_app_item, parent, false)
        var id = R.id.app_icon_iv
        val appIconIv = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
        if (appIconIv != null) {
            id = R.id.app_last_used_tv
            val appLastUsedTv = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (appLastUsedTv != null) {
                id = R.id.app_name_tv
                val appNameTv = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (appNameTv != null) {
                    id = R.id.app_size_tv
                    val appSizeTv = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (appSizeTv != null) {
                        id = R.id.check_status_iv
                        val checkStatusIv = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                        if (checkStatusIv != null) {
                            val binding = AppRowBinding(
                                view as LinearLayout,
                                appIconIv,
                                appLastUsedTv,
                                appNameTv,
                                appSizeTv,
                                checkStatusIv
                            )
                            return AppViewHolder(binding, parent.context.getUsageAccessState() == 1)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    inner class AppViewHolder(binding: AppRowBinding, val hasUsageAccess: Boolean) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            System.currentTimeMillis()
        }

        val root: LinearLayout = binding.rootView
        val appIcon: ShapeableImageView = binding.appIconIv
        val appName: TextView = binding.appNameTv
        val lastUsedView: TextView = binding.appLastUsedTv
        val sizeView: TextView = binding.appSizeTv
        val checkView: ImageView = binding.checkStatusIv
    }

    class AppDiffCallback : DiffUtil.ItemCallback<AppUiModel>() {
        /**
         * Two items are the same app when their package names match, so a changed label or size
         * updates that row rather than replacing it.
         */
        override fun areItemsTheSame(oldItem: AppUiModel, newItem: AppUiModel): Boolean {
            return oldItem.data.packageName == newItem.data.packageName
        }

        /**
         * The displayed fields are compared. A resubmitted item with the same package but a
         * different name, size, last-used tag or check state is rebound by the diff.
         */
        override fun areContentsTheSame(oldItem: AppUiModel, newItem: AppUiModel): Boolean {
            return oldItem.data.packageName == newItem.data.packageName &&
                oldItem.data.appName == newItem.data.appName &&
                oldItem.data.appSize == newItem.data.appSize &&
                oldItem.data.timeTag == newItem.data.timeTag &&
                oldItem.isChecked == newItem.isChecked
        }
    }
}
