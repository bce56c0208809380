/*
 * Supplies the host activity's default ViewModel factory, so view models built with it are created
 * the same way the activity would create them.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
