package com.mireria.cleanup.filecleaner.junk.clean.image

import app.util.NavControllerUtils
import app.photo.PhotoGroup
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.lazy.k_2
import java.util.Objects

class PairPreviewNavigationAction(
    private val fragment: ImageCompressionPairFragment
) : (k_2, PhotoGroup, Int) -> Unit {
    override fun invoke(
        bean: k_2,
        photoGroup: PhotoGroup,
        action: Int
    ) {
        // The bean is stored before navigating, so it is already set when the preview destination
        // opens. photoGroup and action are not used.
        fragment.viewModel.selectedBean = bean
        Objects.requireNonNull(fragment.viewModel)
        Objects.requireNonNull(fragment.viewModel)
        // Navigation is skipped when no NavController is found, but the selection stays stored.
        NavControllerUtils.findNavController(fragment)?.let { navController ->
            navController.navigateSafely(
                id = R.id.action_ImageCompressionPairFragment_to_ImageCompressionPreviewFragment
            )
        }
    }
}
