/*
 * Renders notification rows in a RecyclerView and picks one of three layouts from each item's
 * type. Type 1 is a top image, type 2 is a row whose root forwards clicks to onTopClick, and any
 * other value is a notification entry. Clicks go through nullable callback fields that the owner
 * assigns; if one is unset, the click does nothing. Entries show an app icon loaded through one
 * shared Glide request, plus a title, content and an HH:mm time. The view type and the bind step
 * both read item.type, so the casts in onBindViewHolder always match the holder created for that
 * position.
 */
package notify

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.GoButtonBinding
import app.ui.binding.NotifyItemBinding
import app.ui.binding.PlainRootBinding
import com.bumptech.glide.Glide
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import notifydata.NotifyItem
import app.util.loadPackage
import java.text.SimpleDateFormat
import java.util.Date

class NotifyAdapter(fragment: Fragment) :
    ListAdapter<NotifyItem, RecyclerView.ViewHolder>(
        NotifyDiffCallback()
    ) {

    var onItemClick: ((View, NotifyItem) -> Unit)? = null
    var onTopClick: (() -> Unit)? = null
    var onCloseClick: ((View) -> Unit)? = null

    /**
     * Formats with the default locale and time zone. Example: a timestamp at quarter past two in
     * the afternoon shows as 14:15.
     */
    private var timeFormat = SimpleDateFormat("HH:mm")

    /**
     * Built on first use and then reused for every entry. RoundedCorners takes its radius in
     * pixels and is applied after centerCrop.
     */
    private val glide by lazy {
        Glide
            .with(fragment)
            .asDrawable()
            .centerCrop()
            .transform(RoundedCorners(8))
    }

    /**
     * The item's type doubles as the view type, which onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_notify_top_image, parent, false)
                TopImageViewHolder(PlainRootBinding(view as RelativeLayout))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_top_item, parent, false)
                val binding = GoButtonBinding.bind(view)
                TopItemViewHolder(binding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_notify_item, parent, false)
                // missingId is advanced before each lookup. When a child is absent, the exception
                // then names the first ID that was not found.
                var missingId = R.id.app_icon_iv
                val appIconIv = ViewBindings.findChildViewById<ImageView>(view, R.id.app_icon_iv)
                if (appIconIv != null) {
                    missingId = R.id.content_tv
                    val contentTv = ViewBindings.findChildViewById<TextView>(view, R.id.content_tv)
                    if (contentTv != null) {
                        missingId = R.id.sh_icon
                        val shIcon = ViewBindings.findChildViewById<ShadowLayout>(view, R.id.sh_icon)
                        if (shIcon != null) {
                            missingId = R.id.time_tv
                            val timeTv = ViewBindings.findChildViewById<TextView>(view, R.id.time_tv)
                            if (timeTv != null) {
                                missingId = R.id.title_tv
                                val titleTv = ViewBindings.findChildViewById<TextView>(view, R.id.title_tv)
                                if (titleTv != null) {
                                    val binding = NotifyItemBinding(
                                        view as ShadowLayout,
                                        appIconIv,
                                        contentTv,
                                        shIcon,
                                        timeTv,
                                        titleTv
                                    )
                                    return ItemViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child is missing. The code fails here at once
                // rather than building a holder with absent views.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val item = getItem(position)

        when (item.type) {
            1 -> {
                // Tag 1 marks the top image row; the other two branches tag their rows 0.
                holder.itemView.tag = 1
            }

            2 -> {
                (holder as TopItemViewHolder).root.setOnClickListener {
                    onTopClick?.invoke()
                }
                holder.itemView.tag = 0
            }

            else -> {
                holder.itemView.tag = 0
                holder as ItemViewHolder
                // The shared request receives the item's packageName, and its result loads into
                // this holder's icon view.
                glide.loadPackage(item.packageName)
                    .into(holder.icon)
                holder.title.text = item.title
                holder.content.text = item.content
                holder.time.text = timeFormat.format(Date(item.timestamp))

                // The lambda captures the item bound here, so a recycled holder reports its
                // current item, not an old one.
                holder.layout.setOnClickListener {
                    onItemClick?.invoke(holder.itemView, item)
                }
            }
        }

    }

    inner class TopImageViewHolder(
        binding: PlainRootBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class TopItemViewHolder(
        binding: GoButtonBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val root = binding.root
    }

    inner class ItemViewHolder(binding: NotifyItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val layout = binding.root
        val icon = binding.appIconIv
        val title = binding.titleTv
        val content = binding.contentTv
        val time = binding.timeTv
    }
}
