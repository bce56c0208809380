/*
 * Handles scan results: when no item has a name it navigates on to MireRiaFragment with the
 * fragment's arguments; otherwise it rebuilds the fragment's list as a top summary row carrying
 * the view model's total size followed by the results, copies the results into JunkRepository,
 * removes rows matched by JunkNotGroupedFilter and submits the list.
 */
package app.junk

import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

class ScanResultFilter(private val fragment: JunkScanFragment) : Function1<List<@JvmSuppressWildcards JunkInfo>, Unit> {
    override fun invoke(items: List<@JvmSuppressWildcards JunkInfo>) {
        val validItems = items.filter { it.name.isNotEmpty() }
        if (validItems.isEmpty()) {
            val navController = NavControllerUtils.findNavController(fragment)
            navController?.navigateSafely(R.id.action_JunkFragment_to_MireRiaFragment, fragment.arguments)
        } else {
            try {
                fragment.junkItems.clear()
                fragment.junkItems.add(
                    JunkInfo(
                        totalSize = fragment.viewModel.totalJunkSize,
                        isTop = true
                    )
                )
                // All items are added, unnamed ones included; the filtered list only decides the
                // branch.
                fragment.junkItems.addAll(items)
                JunkRepository.items.clear()
                JunkRepository.items.addAll(items)
                // This runs after the repository copy, so JunkRepository keeps any rows removed
                // here.
                fragment.junkItems.removeAll(JunkNotGroupedFilter)
                fragment.junkAdapter?.submitList(fragment.junkItems)
                JunkScanFragment.updateCleanButton(fragment)
            } catch (e: Exception) {
            }
        }
    }
}
