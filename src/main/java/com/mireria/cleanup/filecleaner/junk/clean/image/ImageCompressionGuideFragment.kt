/*
 * Shows a guide screen comparing an original and a compressed sample image, both bundled as raw
 * resources. onCreateView looks up each required child view, failing fast on any missing one, and
 * wraps them in a binding that later steps read through the nullable field. onViewCreated logs a
 * page event and wires the back icon, the action button and system back handling. It then loads
 * both images through Glide into two zoomable previews and, on a coroutine, measures each raw
 * file's byte size to fill the two size labels.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.ortiz.touchview.TouchImageView
import app.ui.binding.ImagePreviewBinding
import app.dialog.GuideClickListener
import app.imagecompress.GuideBackCallbackFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.scan.NavigationClickListener
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.util.Analytics
import app.util.AppUtils

class ImageCompressionGuideFragment : BaseFragment() {

    private val viewModel: SharedViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * onViewCreated reaches it only through ?. or let.
     */
    private var binding: ImagePreviewBinding? = null
    /**
     * Created on first use, so Glide.with runs only once the fragment is in use; requests made
     * through it follow this fragment's lifecycle.
     */
    private val glideRequestManager by lazy { Glide.with(this@ImageCompressionGuideFragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_image_compression_guide, container, false)
        // Every child view is required; report the first one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val backIv = ViewBindings.findChildViewById<ImageView>(rootView, R.id.back_iv)
            ?: missingView(R.id.back_iv)
        val compressedIv = ViewBindings.findChildViewById<TouchImageView>(rootView, R.id.compressed_iv)
            ?: missingView(R.id.compressed_iv)
        val compressedSizeTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.compressed_size_tv)
            ?: missingView(R.id.compressed_size_tv)
        val optBtn = ViewBindings.findChildViewById<Button>(rootView, R.id.opt_btn)
            ?: missingView(R.id.opt_btn)
        val originIv = ViewBindings.findChildViewById<TouchImageView>(rootView, R.id.origin_iv)
            ?: missingView(R.id.origin_iv)
        val originSizeTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.origin_size_tv)
            ?: missingView(R.id.origin_size_tv)
        val rlImage = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.rl_image)
            ?: missingView(R.id.rl_image)
        val rlImageTitle = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.rl_image_title)
            ?: missingView(R.id.rl_image_title)
        val rlTitleText = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.rl_title_text)
            ?: missingView(R.id.rl_title_text)

        // The root is cast to RelativeLayout, so a layout whose root has any other type fails here
        // with ClassCastException; arguments follow the constructor's positional order.
        binding = ImagePreviewBinding(
            rootView as RelativeLayout, backIv, compressedIv,
            compressedSizeTv, optBtn, originIv,
            originSizeTv, rlImage, rlImageTitle,
            rlTitleText
        )
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself may still live, for example on the back stack.
        binding = null
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("COM_GUIDE_PAGE")
        binding?.previewIcon?.setOnClickListener(NavigationClickListener(this, 1))
        // The factory is the lazy initializer, so the callback object is built when the next line
        // first reads it.
        val callback by lazy(GuideBackCallbackFactory(this@ImageCompressionGuideFragment))
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // re-creating the view does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding?.let { binding ->
            binding.actionButton.setOnClickListener(GuideClickListener(this, 1))
            // lifecycleScope runs on the main dispatcher, so the two IO reads run one after the
            // other and the text views are updated back on the main thread.
            lifecycleScope.launch {
                val initOrigin = getRawResourceSize(R.raw.origin)
                val initCompressed = getRawResourceSize(R.raw.compressed)
                binding.subtitleText.text = getString(R.string.photo_origin_size, AppUtils.formatSize(initOrigin).toString())
                binding.titleText.text = getString(R.string.photo_compressed_size, AppUtils.formatSize(initCompressed).toString())
            }
            glideRequestManager.asDrawable().load(R.raw.origin)
                .into(OriginImageTarget(binding))
            glideRequestManager.asDrawable().load(R.raw.compressed)
                .into(CompressedImageTarget(binding))

            // Keep both previews at the same zoom while either one is moved
            binding.zoomImageB.setOnTouchImageViewListener { binding.zoomImageA.setZoom(binding.zoomImageB) }
            binding.zoomImageA.setOnTouchImageViewListener { binding.zoomImageB.setZoom(binding.zoomImageA) }
        }
    }

    /**
     * Reads the whole raw file into memory on the IO dispatcher and returns its length in bytes;
     * for example, a 150,000-byte file gives 150000L. use closes the stream even if reading
     * throws.
     */
    private suspend fun getRawResourceSize(resId: Int): Long = withContext(Dispatchers.IO) {
        resources.openRawResource(resId).use { it.readBytes().size.toLong() }
    }

    private class OriginImageTarget(private val binding: ImagePreviewBinding) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.zoomImageB.setImageDrawable(resource)
        }

        /**
         * Nothing is removed from the view here, so the last drawable stays shown after Glide
         * clears the request.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    private class CompressedImageTarget(private val binding: ImagePreviewBinding) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.zoomImageA.setImageDrawable(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
