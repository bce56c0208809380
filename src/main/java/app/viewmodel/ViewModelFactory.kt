package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory that builds ViewModels from the given [ViewModelInitializer] objects.
 */
class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    /**
     * The last initializer registered for [modelClass] creates the ViewModel; if its result is not a
     * [ViewModel], or no initializer matches, an [IllegalArgumentException] is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The loop has no early exit. A later match overwrites an earlier one, so the last
        // matching initializer wins.
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                // A null or non-ViewModel result becomes null here. If no later match replaces it,
                // the exception below is thrown.
                viewModel = initializer.initializer.invoke(extras) as? ViewModel
            }
        }
        return viewModel as T? ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    /**
     * Not supported: this factory needs [CreationExtras].
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method.")
}
