/*
 * Binds ImageUiItem tiles into ShadowCardView holders. Each tile is either a "more" tile with a
 * single icon or a file tile with its size, check icon and thumbnail. Thumbnails come from one
 * lazily made Glide manager whose defaults center-crop and take video frames at 4,000,000
 * microseconds, which is four seconds. The owner sets the click callbacks as public vars.
 * ItemClickListener and ChildClickListener receive this adapter and the holder.
 */
package app.adapter

import com.bumptech.glide.request.RequestOptions
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util.postAdjust
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.FileTypeChecker

class ImageListAdapter(
    fragment: Fragment,
) : ListAdapter<ImageUiItem, RecyclerView.ViewHolder>(
    ImageDiffCallback()
) {
    private val context = fragment.context
    /**
     * The manager is created on the first getRequestManager call and reused for every later bind.
     */
    private val requestManagerLazy = lazy {
        Glide.with(fragment).applyDefaultRequestOptions(RequestOptions().frame(4000000).centerCrop())
    }

    /**
     * These stay null until the owner assigns them; with onRetryClick null, a tap on the "more"
     * icon does nothing.
     */
    var onItemClick: ((String) -> Unit)? = null
    var onMoreClick: (() -> Unit)? = null
    var onPreviewClick: ((String) -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null


    fun getRequestManager(): RequestManager {
        return requestManagerLazy.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder_ = holder as ImageViewHolder
        // The item is read at the holder's current adapter position, not at the position argument.
        val item = getItem(holder_.absoluteAdapterPosition)

        holder_.binding.run {
            // A "more" tile shows only the more icon, and a tap calls onRetryClick without a path.
            if (item.haveMore) {
                bottomLayout.isVisible = false
                iconImage.isVisible = false
                rightImage.isVisible = false

                leftImage.setImageResource(R.drawable.ic_more)
                leftImage.setOnClickListener {
                    onRetryClick?.invoke()
                }
                leftImage.isVisible = true
                descriptionText.isGone = true

            } else {
                // Holders are recycled, so this branch hides leftImage and shows the two views
                // that a "more" tile may have hidden.
                leftImage.isVisible = false
                iconImage.isVisible = true
                rightImage.isVisible = true
                titleText.text = AppUtils.formatSize(item.data.size).fullText()
                // Video paths go through the same call, and the frame option in the default
                // request options picks which frame is shown.
                getRequestManager().asDrawable().centerCrop()
                    .load(item.data.path)
                    .into(rightImage)

                iconImage.setImageResource(
                    if (item.isChecked) R.drawable.ic_check else R.drawable.ic_image_uncheck
                )

                // Video tiles show contentFrame and hide the size bar, and image tiles do the
                // reverse, so each rebind resets both views.
                if(FileTypeChecker.isVideo(item.data.mimeType)){
                    contentFrame.isVisible = true
                    bottomLayout.isGone = true
                }else{
                    contentFrame.isGone = true
                    bottomLayout.isVisible = true
                }

                // The check icon toggles the tile through ItemClickListener, and the thumbnail goes
                // to ChildClickListener, which previews or opens it.
                iconImage.setOnClickListener(ItemClickListener(this@ImageListAdapter, holder_))

                rightImage.setOnClickListener(ChildClickListener(this@ImageListAdapter, holder_, item))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The context is captured when the adapter is built, so this throws if the fragment had no
        // context at that moment.
        val view = ShadowCardView(context!!)
        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(view: ShadowCardView) : RecyclerView.ViewHolder(view) {
        val binding = view.binding

        init {
            // This runs once per holder at creation, not on every bind.
            binding.iconImage.postAdjust(20f)
        }

    }

}
