/*
 * Shows a before/after comparison of an original image and its compressed version, each in a
 * zoomable view with its size below it. On view creation it reads a flag from the activity-scoped
 * shared view model. If the flag is set, it shows the pending pair of photo files held by the view
 * model, loading them from their paths with Glide. If not, it sets the flag and shows two bundled
 * raw sample images, reading their byte lengths on the IO dispatcher. Zooming either image copies
 * its zoom to the other, and both the toolbar back button and system back pop to a destination
 * chosen by the mode captured in showPair.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.activityViewModels
import kotlinx.coroutines.launch
import app.util.popBackStackSafely

class ImageCompressionPreviewFragment : androidx.fragment.app.Fragment() {
    /**
     * Scoped to the activity, so showCompressionPair and pendingPair are the same values other
     * fragments of that activity read and write.
     */
    private val viewModel: app.junk.scan.SharedViewModel by activityViewModels()
    /**
     * Lazy, so Glide.with(this) first runs on the first image load, after the fragment is
     * attached, and its requests follow this fragment's lifecycle.
     */
    private val requestManager by lazy { com.bumptech.glide.Glide.with(this) }
    /**
     * Non-null only between onCreateView and onDestroyView; code that may run outside that window
     * reads it through a null check.
     */
    private var binding: app.ui.binding.ImageViewerScreenBinding? = null
    /**
     * Copied from the view model in onViewCreated and read later by navigateByPairState, so the
     * back target matches the mode this view was built in.
     */
    private var showPair = false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view hierarchy
        // alive.
        binding = null
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        val view = inflater.inflate(
            com.mireria.cleanup.filecleaner.junk.clean.R.layout.fragment_image_compression_preview,
            container,
            false
        )
        // The layout root must be a RelativeLayout; any other root type fails here with a
        // ClassCastException.
        val openPreview = view as android.widget.RelativeLayout
        // Each required child is looked up by id, and a missing one throws at once with its
        // resource name, so a layout mismatch fails when the view is created rather than on first
        // use. The argument order must match the binding's constructor.
        binding = app.ui.binding.ImageViewerScreenBinding(
            openPreview,
            view.findViewById<android.widget.LinearLayout>(com.mireria.cleanup.filecleaner.junk.clean.R.id.compressed_bottom_ll)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(com.mireria.cleanup.filecleaner.junk.clean.R.id.compressed_bottom_ll)
                ),
            view.findViewById<android.widget.ImageView>(com.mireria.cleanup.filecleaner.junk.clean.R.id.compressed_checked_iv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(
                        com.mireria.cleanup.filecleaner.junk.clean.R.id.compressed_checked_iv
                    )
                ),
            view.findViewById<com.ortiz.touchview.TouchImageView>(com.mireria.cleanup.filecleaner.junk.clean.R.id.compressed_iv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(com.mireria.cleanup.filecleaner.junk.clean.R.id.compressed_iv)
                ),
            view.findViewById<android.widget.TextView>(com.mireria.cleanup.filecleaner.junk.clean.R.id.compressed_size_tv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(
                        com.mireria.cleanup.filecleaner.junk.clean.R.id.compressed_size_tv
                    )
                ),
            view.findViewById<android.widget.LinearLayout>(com.mireria.cleanup.filecleaner.junk.clean.R.id.origin_bottom_ll)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(com.mireria.cleanup.filecleaner.junk.clean.R.id.origin_bottom_ll)
                ),
            view.findViewById<com.ortiz.touchview.TouchImageView>(com.mireria.cleanup.filecleaner.junk.clean.R.id.origin_iv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(com.mireria.cleanup.filecleaner.junk.clean.R.id.origin_iv)
                ),
            view.findViewById<android.widget.TextView>(com.mireria.cleanup.filecleaner.junk.clean.R.id.origin_size_tv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(
                        com.mireria.cleanup.filecleaner.junk.clean.R.id.origin_size_tv
                    )
                ),
            view.findViewById<android.widget.ImageView>(com.mireria.cleanup.filecleaner.junk.clean.R.id.original_checked_iv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(
                        com.mireria.cleanup.filecleaner.junk.clean.R.id.original_checked_iv
                    )
                ),
            view.findViewById<com.mireria.cleanup.filecleaner.junk.clean.AppToolbar>(com.mireria.cleanup.filecleaner.junk.clean.R.id.tool_bar)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(com.mireria.cleanup.filecleaner.junk.clean.R.id.tool_bar)
                )
        )
        return openPreview
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        b?.toolbar?.backBtn?.setOnClickListener {
            navigateByPairState()
        }

        // Registered with viewLifecycleOwner so the callback is removed with the view, and
        // recreating the view does not stack extra callbacks.
        val backCallback = object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateByPairState()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Captured before branching, so setting the view model flag in the else branch leaves
        // showPair false, and back from the sample screen still goes to the guide.
        showPair = viewModel.showCompressionPair
        if (showPair) {
            val pair = viewModel.pendingPair
            // With no pending pair the method returns, leaving the texts and images empty while
            // the back handling set up above still works.
            if (pair == null) return
            val b = binding
            if (b == null) return

            // The right side shows pair.first as the original and the left shows pair.second as
            // the compressed copy; both casts throw if an element is not a PhotoFile.
            b.rightText.text = getString(
                com.mireria.cleanup.filecleaner.junk.clean.R.string.photo_origin_size,
                app.util.AppUtils.formatSize((pair.first as app.photo.PhotoFile).size).toString()
            )
            loadBitmap((pair.first as app.photo.PhotoFile).path) { b.rightImage.setImageBitmap(it) }

            b.leftText.text = getString(
                com.mireria.cleanup.filecleaner.junk.clean.R.string.photo_compressed_size,
                app.util.AppUtils.formatSize((pair.second as app.photo.PhotoFile).size).toString()
            )
            loadBitmap((pair.second as app.photo.PhotoFile).path) { b.leftImage.setImageBitmap(it) }

            // Each listener copies the touched view's zoom state to the other view, so pinching
            // the right image to 2x also shows the left one at 2x.
            b.rightImage.setOnTouchImageViewListener { b.leftImage.setZoom(b.rightImage) }
            b.leftImage.setOnTouchImageViewListener { b.rightImage.setZoom(b.leftImage) }
        } else {
            // Because the flag lives in the activity-scoped view model, the next view creation
            // that reads it takes the pair branch, unless it is changed in between.
            viewModel.showCompressionPair = true
            val b = binding ?: return

            // The sizes are read on the IO dispatcher, and the code after each withContext resumes
            // on the main thread, where the views are updated.
            lifecycleScope.launch {
                // Byte sizes of the bundled sample images
                val originSize = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    // The length of the raw resource's AssetFileDescriptor is the file's size in
                    // bytes, and use closes the descriptor after it is read.
                    resources.openRawResourceFd(com.mireria.cleanup.filecleaner.junk.clean.R.raw.origin).use { it.length }
                }
                val compressedSize = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    resources.openRawResourceFd(com.mireria.cleanup.filecleaner.junk.clean.R.raw.compressed).use { it.length }
                }

                b.rightText.text = getString(
                    com.mireria.cleanup.filecleaner.junk.clean.R.string.photo_origin_size,
                    app.util.AppUtils.formatSize(originSize)
                )
                // The fragment is passed in because the companion function has no receiver and
                // needs this fragment's requestManager.
                loadImageIntoView(this@ImageCompressionPreviewFragment, com.mireria.cleanup.filecleaner.junk.clean.R.raw.origin) {
                    b.rightImage.setImageBitmap(it)
                }

                b.leftText.text = getString(
                    com.mireria.cleanup.filecleaner.junk.clean.R.string.photo_compressed_size,
                    app.util.AppUtils.formatSize(compressedSize)
                )
                loadImageIntoView(this@ImageCompressionPreviewFragment, com.mireria.cleanup.filecleaner.junk.clean.R.raw.compressed) {
                    b.leftImage.setImageBitmap(it)
                }

                b.rightImage.setOnTouchImageViewListener { b.leftImage.setZoom(b.rightImage) }
                b.leftImage.setOnTouchImageViewListener { b.rightImage.setZoom(b.leftImage) }

                // These two icons are hidden only in sample mode; the pair branch leaves them as
                // the layout defines them.
                b.iconImage.visibility = android.view.View.GONE
                b.closeImage.visibility = android.view.View.GONE
            }
        }
    }

    /**
     * Pops back to the pair screen or the guide screen, depending on showPair. With inclusive
     * false that destination stays on top. If no NavController is found, it does nothing.
     */
    fun navigateByPairState() {
        if (showPair) {
            val navController = app.util.NavControllerUtils.navControllerOf(this) ?: return
            navController.popBackStackSafely(com.mireria.cleanup.filecleaner.junk.clean.R.id.ImageCompressionPairFragment, inclusive = false)
        } else {
            val navController = app.util.NavControllerUtils.navControllerOf(this) ?: return
            navController.popBackStackSafely(com.mireria.cleanup.filecleaner.junk.clean.R.id.ImageCompressionGuideFragment, inclusive = false)
        }
    }

    private fun loadBitmap(path: String, onReady: (android.graphics.Bitmap) -> Unit) {
        // Loads the file path as a Bitmap rather than into a view, so the caller decides which
        // view receives it.
        val builder = requestManager.asBitmap().load(path)
        builder.into(
            object : com.bumptech.glide.request.target.CustomTarget<android.graphics.Bitmap>() {
                override fun onResourceReady(
                    resource: android.graphics.Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in android.graphics.Bitmap>?
                ) {
                    onReady(resource)
                }

                // Left empty, so the bitmap is not removed from the view when Glide clears the
                // request.
                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
            }
        )
    }

    companion object {
        const val REQUEST_SOURCE_ID = 0

        private fun loadImageIntoView(
            fragment: ImageCompressionPreviewFragment,
            imageResId: Int,
            onImageReady: (android.graphics.Bitmap) -> Unit
        ) {
            // Loads a raw resource id instead of a path and passes the bitmap to the callback
            // through BitmapTarget.
            val builder = fragment.requestManager.asBitmap().load(imageResId)
            builder.into(
                app.imagecompress.BitmapTarget(onImageReady)
            )
        }
    }
}
