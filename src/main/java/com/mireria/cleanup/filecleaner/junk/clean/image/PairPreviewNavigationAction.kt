package com.mireria.cleanup.filecleaner.junk.clean.image

import app.util.NavControllerUtils
import app.photo.PhotoGroup
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.photo.PhotoFile
import java.util.Objects

class PairPreviewNavigationAction(
    private val fragment: ImageCompressionPairFragment
) : (Pair<PhotoFile, PhotoFile>, PhotoGroup, Int) -> Unit {
    override fun invoke(
        bean: Pair<PhotoFile, PhotoFile>,
        photoGroup: PhotoGroup,
        action: Int
    ) {
        // The bean is stored, and the preview switched to showing it, before navigating, so both
        // are set when the preview destination opens. photoGroup and action are not used.
        fragment.viewModel.pendingPair = bean
        fragment.viewModel.showCompressionPair = true
        Objects.requireNonNull(fragment.viewModel)
        // Navigation is skipped when no NavController is found, but the selection stays stored.
        NavControllerUtils.findNavController(fragment)?.let { navController ->
            navController.navigateSafely(
                id = R.id.action_ImageCompressionPairFragment_to_ImageCompressionPreviewFragment
            )
        }
    }
}
