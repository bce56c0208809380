package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A class that creates an initializer for a given [viewModelClass] type.
 */
class ViewModelInitializer<T : ViewModel?>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
