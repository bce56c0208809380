/*
 * Drives a RecyclerView of similar-image rows, each either a group or a single image, chosen per
 * item by its viewType. onCreateViewHolder inflates and binds the views for the type,
 * onBindViewHolder delegates to the holder's bind with this adapter and its listener, and
 * onViewRecycled clears the holder's item. Group holders build a nested SimilarAdapter from the
 * same context and columnWidth, so one class serves both the outer list and each group's image
 * grid.
 */
package similar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CheckableCardBinding
import app.ui.binding.TextListBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout

class SimilarAdapter(
    val context: Context,
    view: RecyclerView?,
    val columnWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to every bind, so changing it affects only rows bound afterwards.
     */
    var listener: ItemListener? = null
    /**
     * Callers mutate this list directly and nothing here notifies the RecyclerView, so the owner
     * must call the notify methods after changes.
     */
    var items = mutableListOf<SimilarItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The item's own viewType decides which layout onCreateViewHolder inflates; 2 gives a
        // group row.
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SimilarViewHolder<*, *>
        holder.bind(this, position, listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // view type 2 is a group of similar images, anything else a single image
        if (viewType == 2) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_similar, parent, false)
            var missingId = R.id.imageName
            val imageName = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.imageName)
            if (imageName != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(itemView, R.id.recyclerView)
                if (recyclerView != null) {
                    return GroupViewHolder(TextListBinding(itemView as ConstraintLayout, imageName, recyclerView))
                }
            }
            // The exception names whichever of imageName or recyclerView was looked up and not
            // found.
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_image, parent, false)
            var missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(itemView, R.id.image)
            if (image != null) {
                missingId = R.id.imageCheck
                val imageCheck = ViewBindings.findChildViewById<MaterialCheckBox>(itemView, R.id.imageCheck)
                if (imageCheck != null) {
                    missingId = R.id.tv_image_size
                    val imageSize = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_image_size)
                    if (imageSize != null) {
                        // The single-image layout's root must be a ShadowLayout for this cast to
                        // succeed.
                        return ImageViewHolder(CheckableCardBinding(itemView as ShadowLayout, image, imageCheck, imageSize))
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as SimilarViewHolder<*, *>
        super.onViewRecycled(holder)
        // Clearing item makes a recycled holder drop its reference to the data item until it is
        // bound again.
        holder.item = null
    }

    interface ItemListener {
        fun onPathSelected(path: String)
        fun onItemClick(position: Int, item: ImageItem)
    }
}
