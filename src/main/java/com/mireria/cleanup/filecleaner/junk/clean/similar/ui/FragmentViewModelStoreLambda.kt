/*
 * Supplies the host activity's ViewModelStore, so view models kept through it outlive the fragment
 * and are shared with that activity.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreLambda(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
