/*
 * Supplies the host activity's ViewModelStore, so ViewModels are shared at activity scope; it
 * throws if the fragment is detached.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val fragment: Fragment) :
  () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
