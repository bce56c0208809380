package similar

import androidx.lifecycle.ViewModel

/**
 * Counts of the last similar-photos clean: images looked at and images selected for deletion.
 */
class SimilarCleanViewModel : ViewModel() {
    var selectedCount = 0
    var totalCount = 0
}
