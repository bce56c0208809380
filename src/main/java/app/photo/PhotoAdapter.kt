/*
 * Shows pairs of photos as cards in a RecyclerView: each card loads the second photo's image with
 * Glide and reports how much smaller it is than the first. Each bind also sets a click handler
 * that passes the pair and a PhotoGroup chosen from the first photo's subtype, and gives the last
 * row a bottom margin. Callers fill items and set itemClickListener; nothing here calls a notify
 * method.
 */
package app.photo

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout
import app.util.AppUtils
import app.ui.binding.ShadowImageCardBinding

class PhotoAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gets the tapped pair, its group and the position captured at bind time; while this is null,
     * taps have no effect.
     */
    var itemClickListener: ((Pair<PhotoFile, PhotoFile>, PhotoGroup, Int) -> Unit)? = null
    val items = mutableListOf<Pair<PhotoFile, PhotoFile>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.image_item_layout, parent, false)
        // The inflated root must be this layout type or the cast throws; it fills the first two
        // binding arguments.
        val layout = view as ShadowLayout

        // Fails the same way a generated view binding does when a required view is missing
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val checkView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check)
            ?: missing(R.id.iv_check)
        val preloadView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_preload)
            ?: missing(R.id.iv_preload)
        val sizeView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_size)
            ?: missing(R.id.tv_size)
        val binding = ShadowImageCardBinding(layout, layout, checkView, preloadView, sizeView)
        return PhotoViewHolder(binding)
    }

    override fun getItemCount() = items.size

    class PhotoViewHolder(val binding: ShadowImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val root = binding.root
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PhotoViewHolder

        holder.binding.leftImage.visibility = View.GONE

        val item = items[position]

        // First size minus second size, e.g. 3,000,000 and 1,200,000 bytes give 1,800,000 before
        // formatting.
        val savedSize = AppUtils.formatSize(item.first.size - item.second.size)
        holder.binding.titleText.text = context.getString(R.string.saved_size, savedSize)

        // The image is center-cropped, then its corners are rounded by margin_2dp truncated to
        // whole pixels; error_img shows while loading and on failure.
        Glide.with(context)
            .load(item.second.path)
            .apply(
                RequestOptions()
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        context.resources.getDimension(R.dimen.margin_2dp).toInt()
                    )
                )
                .placeholder(R.drawable.error_img)
                .error(R.drawable.error_img)
            ).into(holder.binding.rightImage)

        holder.binding.rightImage.setOnClickListener {
            // item and position are captured when the row is bound; the group is the one the
            // original photo was listed under.
            val group = when (item.first) {
                is PhotoFile.ScreenshotFile -> PhotoGroup.ScreenshotGroup
                is PhotoFile.LargeImageFile -> PhotoGroup.LargeImageGroup
                else -> PhotoGroup.GalleryGroup
            }
            itemClickListener?.invoke(item, group, position)
        }

        val layoutParams = holder.root.layoutParams as RecyclerView.LayoutParams
        // Rows are taken as three cards wide, so with 8 items the remainder 2 marks positions 6
        // and 7 as the last row, and with 9 items positions 6 to 8.
        val isLastRow = when (items.size % 3) {
            0 -> position == items.size - 1 || position == items.size - 2 || position == items.size - 3
            1 -> position == items.size - 1
            else -> position == items.size - 1 || position == items.size - 2
        }
        // Both branches set the bottom margin because a recycled holder may still carry 10dp from
        // a last-row bind.
        if (isLastRow) {
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                context.resources.getDimension(R.dimen.margin_10dp).toInt()
            )
        } else {
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                0
            )
        }


    }


}
