package similar

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped view model of the similar-photos screens; its scope runs their background work.
 */
class SimilarViewModel : ViewModel()
